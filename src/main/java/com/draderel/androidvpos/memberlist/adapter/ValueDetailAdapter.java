/*
 * Shows stored-value changes in the shared detail row layout, putting the way in the bill-number
 * slot and the signed paid amount in the money slot. Undone records are greyed and stamped. The
 * sign is + when the type equals 增加 and - for any other type, so getType must not return null. The
 * amount goes through ArithHelper.strDown with a scale of 2. A row click passes the record's bill
 * number, not its way, to an optional OnItemClickLitener. The list is held by reference and
 * changed through addList or setList.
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
import com.draderel.androidvpos.memberlist.bean.ValueDetailBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

public class ValueDetailAdapter extends BaseAdapter {
    private Context context;
    private List<ValueDetailBean.ListBean> list;
    /**
     * Null until setOnItemClickLitener is called; checked when a row is clicked.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public ValueDetailAdapter(Context context, List<ValueDetailBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends into the held list object itself, so the caller's list changes as well.
     */
    public void addList(List<ValueDetailBean.ListBean> list) {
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
        // The id is just the position, so it shifts when rows are inserted above.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Inflated only when no recycled row is handed in; otherwise the old row is rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.memberdetail_item, null);
        }
        //拿控件
        TextView tv_billNumber = ViewHolderUtils.get(convertView, R.id.memberdetail_item_billnumber);
        TextView tv_money = ViewHolderUtils.get(convertView, R.id.memberdetail_item_money);
        TextView tv_time = ViewHolderUtils.get(convertView, R.id.memberdetail_item_time);
        TextView tv_store = ViewHolderUtils.get(convertView, R.id.memberdetail_item_store);
        ImageView iv_status = ViewHolderUtils.get(convertView, R.id.memberdetail_item_chargeback);
        int visible;

        // Both branches set the same two colours and the stamp visibility, so a recycled row never
        // keeps an undone record's grey text or stamp.
        if (list.get(position).isIsUndo()) {
            int color = UIUtils.getColor(R.color.grayText);

            tv_billNumber.setTextColor(color);
            tv_money.setTextColor(color);

            visible = View.VISIBLE;
        } else {
            tv_billNumber.setTextColor(UIUtils.getColor(R.color.blackText));
            tv_money.setTextColor(UIUtils.getColor(R.color.orangeText));

            visible = View.GONE;
        }

        iv_status.setVisibility(visible);

        //赋值
        tv_money.setText((list.get(position).getType().equals("增加") ? "+" : "-") + ArithHelper.strDown(String.valueOf(list.get(position).getPaidMoney()), 2));
        // The bill-number view shows the way here; the bill number itself is used only by the
        // click listener.
        tv_billNumber.setText(list.get(position).getWay());
        tv_time.setText(list.get(position).getOperateTime());
        tv_store.setText(list.get(position).getStoreName());
        // A new listener replaces the one from the row's earlier position on every bind and reads
        // the bill number only when clicked.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(list.get(position).getBillNumber());
                }
            }
        });
        return convertView;
    }


    /**
     * Replaces the reference without copying; later addList calls append to this new list.
     */
    public void setList(List<ValueDetailBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Receives the bill number of the clicked record.
     */
    public interface OnItemClickLitener {
        void onItemClick(String billNumber);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
