package com.draderel.androidvpos.deductcount.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.deductcount.record.bean.DeductCountRecordBean;

import java.util.List;

/**
 * Rows of the count-deduction history. The list is the screen's own, so rows follow it after
 * notifyDataSetChanged().
 */
public class DeductCountRecordAdapter extends BaseAdapter {

    private Context context;
    private List<DeductCountRecordBean.BillListBean> list;

    public DeductCountRecordAdapter(Context context, List<DeductCountRecordBean.BillListBean> list) {
        this.context = context;
        this.list = list;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.deductcountrecord_item, null);
            holder = new ViewHolder();
            holder.tvBillNumber = convertView.findViewById(R.id.deductcountrecord_item_billnumber);
            holder.tvMember = convertView.findViewById(R.id.deductcountrecord_item_member);
            holder.tvCount = convertView.findViewById(R.id.deductcountrecord_item_count);
            holder.tvTime = convertView.findViewById(R.id.deductcountrecord_item_time);
            holder.tvUndo = convertView.findViewById(R.id.deductcountrecord_item_undo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DeductCountRecordBean.BillListBean bean = list.get(position);
        holder.tvBillNumber.setText(bean.getBillNumber());
        holder.tvMember.setText((bean.getTrueName() == null ? "" : bean.getTrueName() + " ") + "NO." + bean.getCardId());
        holder.tvCount.setText("扣除 " + bean.getTotalCount() + " 次");
        holder.tvTime.setText(bean.getOperateTime());
        // A revoked bill stays in the list, marked.
        holder.tvUndo.setVisibility(bean.isUndo() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class ViewHolder {
        TextView tvBillNumber;
        TextView tvMember;
        TextView tvCount;
        TextView tvTime;
        TextView tvUndo;
    }
}
