/*
 * Feeds consumption records into a list view, one row per record, each drawn from the detail row
 * layout. The adapter holds the caller's list by reference: addList appends to that same list and
 * setList swaps in another, and both then call notifyDataSetChanged so the view asks getCount and
 * getView again. getView greys out and stamps undone records and writes the paid total after a ¥
 * sign, passed through ArithHelper.strDown with a scale of 2.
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
import com.draderel.androidvpos.memberlist.bean.ConsumeDetailBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

public class ConsumeDetailAdapter extends BaseAdapter {
    private Context context;
    private List<ConsumeDetailBean.ListBean> list;

    public ConsumeDetailAdapter(Context context, List<ConsumeDetailBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends into the list object passed to the constructor or to setList, so the caller's list
     * grows too and must support addAll.
     */
    public void addList(List<ConsumeDetailBean.ListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ConsumeDetailBean.ListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes when rows are inserted before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // A fresh row is inflated only when no recycled row is handed in; otherwise the old
            // row is rebound below.
            convertView = LayoutInflater.from(context).inflate(R.layout.memberdetail_item, null);
        }
        //拿控件
        TextView tv_billNumber = ViewHolderUtils.get(convertView, R.id.memberdetail_item_billnumber);
        TextView tv_money = ViewHolderUtils.get(convertView, R.id.memberdetail_item_money);
        TextView tv_time = ViewHolderUtils.get(convertView, R.id.memberdetail_item_time);
        TextView tv_store = ViewHolderUtils.get(convertView, R.id.memberdetail_item_store);
        ImageView iv_status = ViewHolderUtils.get(convertView, R.id.memberdetail_item_chargeback);

        int visible;

        // Both branches set the same two text colours and the stamp visibility, so a recycled row
        // never keeps an earlier undone record's grey text or stamp.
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
        tv_money.setText("¥ " + ArithHelper.strDown(String.valueOf(list.get(position).getTotalPaid()), 2));
        tv_billNumber.setText(list.get(position).getBillNumber());
        tv_time.setText(list.get(position).getOperateTime());
        tv_store.setText(list.get(position).getWay());
        return convertView;
    }


    /**
     * Replaces the reference without copying, so later addList calls append to this new list.
     */
    public void setList(List<ConsumeDetailBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
