/*
 * Supplies a ListView of past shift hand-overs. Each row shows the period from start to end time,
 * the user account and the total paid. addList appends more records to the held list, and setList
 * swaps in a new list. Both call notifyDataSetChanged so the view redraws.
 */
package com.draderel.androidvpos.menu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.menu.bean.ShiftNoteListBean;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

public class HandOverListAdapter extends BaseAdapter {

    private Context context;
    private List<ShiftNoteListBean.ShiftHistoryBean> list;

    public HandOverListAdapter(Context context, List<ShiftNoteListBean.ShiftHistoryBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends into the list object given to the constructor or to setList, so that list must be
     * mutable; addAll on an unmodifiable list throws UnsupportedOperationException.
     */
    public void addList(List<ShiftNoteListBean.ShiftHistoryBean> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.handoverlist_item, null);
        }

        TextView tv_time = ViewHolderUtils.get(convertView, R.id.handoverlist_item_tv_time);
        TextView tv_userAccount = ViewHolderUtils.get(convertView, R.id.handoverlist_item_tv_userAccount);
        TextView tv_money = ViewHolderUtils.get(convertView, R.id.handoverlist_item_tv_money);

        // Start and end times are joined with "至" exactly as stored; no date parsing happens here.
        tv_time.setText(list.get(position).getStartTime() + " 至 " + list.get(position).getEndTime());
        tv_userAccount.setText(list.get(position).getUserAccount());
        tv_money.setText("¥ " + list.get(position).getTotalPaid());

        return convertView;
    }

    /**
     * Returns the held list itself, not a copy; changes made through it show only after
     * notifyDataSetChanged.
     */
    public List<ShiftNoteListBean.ShiftHistoryBean> getList() {
        return list;
    }

    public void setList(List<ShiftNoteListBean.ShiftHistoryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
