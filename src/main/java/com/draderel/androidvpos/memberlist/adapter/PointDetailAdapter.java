/*
 * Shows point-change records in the same detail row layout as the consumption list, putting the
 * way in the bill-number slot and the signed points in the money slot. Undone records are greyed
 * and stamped. The sign is + when the record's type equals 增加 and - for any other type, so getType
 * must not return null. Each row gets a click listener that passes the record's id to an optional
 * OnItemClickLitener. The list is held by reference and changed through addList or setList.
 */
package com.draderel.androidvpos.memberlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.memberlist.bean.PointDetailBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

public class PointDetailAdapter extends BaseAdapter {
    private Context context;
    private List<PointDetailBean.ListBean> list;
    /**
     * Null until setOnItemClickLitener is called; it is checked at click time, so it may be set
     * after rows are drawn.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public PointDetailAdapter(Context context, List<PointDetailBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends into the held list object itself, so the caller's list grows too and must support
     * addAll.
     */
    public void addList(List<PointDetailBean.ListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Inflated only when no recycled row is handed in; otherwise the old row is rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.memberdetail_item, null);
        }
        //拿控件
        TextView tv_way = ViewHolderUtils.get(convertView, R.id.memberdetail_item_billnumber);
        TextView tv_point = ViewHolderUtils.get(convertView, R.id.memberdetail_item_money);
        TextView tv_time = ViewHolderUtils.get(convertView, R.id.memberdetail_item_time);
        TextView tv_store = ViewHolderUtils.get(convertView, R.id.memberdetail_item_store);
        ImageView iv_status = ViewHolderUtils.get(convertView, R.id.memberdetail_item_chargeback);

        int visibility;


        // Both branches set the same two colours and the stamp visibility, so a recycled row never
        // keeps an undone record's grey text or stamp.
        if (list.get(position).isIsUndo()) {
            int color = UIUtils.getColor(R.color.grayText);
            tv_way.setTextColor(color);
            tv_point.setTextColor(color);

            visibility = View.VISIBLE;
        } else {
            tv_way.setTextColor(UIUtils.getColor(R.color.blackText));
            tv_point.setTextColor(UIUtils.getColor(R.color.orangeText));

            visibility = View.GONE;
        }

        iv_status.setVisibility(visibility);


        //赋值
        tv_point.setText((list.get(position).getType().equals("增加") ? "+" : "-") + ArithHelper.strDown(list.get(position).getPoint(), 2));
        tv_way.setText(list.get(position).getWay());
        tv_time.setText(list.get(position).getOperateTime());
        tv_store.setText(list.get(position).getStoreName());
        // A new listener is set on every bind, replacing the one left from the row's earlier
        // position; it reads the id from the list only when clicked.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(list.get(position).getId());
                }
            }
        });
        return convertView;
    }


    /**
     * Replaces the reference without copying; later addList calls append to this new list.
     */
    public void setList(List<PointDetailBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Receives the clicked record's id.
     */
    public interface OnItemClickLitener {
        void onItemClick(String id);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


}
