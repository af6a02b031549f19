/*
 * Backs a list of record-detail rows from the item list passed to the constructor. For each
 * position it inflates a fresh row and shows or hides the row's sections according to the item's
 * type. Type 1 shows a title and value, type 2 shows only a divider line inside the info area, and
 * type 3 shows only the top and bottom sections. The list is kept by reference, so the adapter
 * reads whatever the caller's list holds at each call.
 */
package com.draderel.androidvpos.deductcount.record.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.deductcount.record.detail.bean.DeductCountRecordDetailBean;

import java.util.List;

/**
 * 消费记录详情的adapter
 */
public class DeductCountRecordDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored without copying; getCount, getItem and getView all index into it, so it must be
     * non-null.
     */
    private List<DeductCountRecordDetailBean.itemBean> list;

    public DeductCountRecordDetailAdapter(Context context, List<DeductCountRecordDetailBean.itemBean> list) {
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
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeductCountRecordDetailBean.itemBean itemBean = list.get(position);
        ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.list_deductcountrecorddetail_item, null);
        convertView.setTag(holder);

        holder.titleText = (TextView) convertView.findViewById(R.id.deductcountrecorddetail_text_title);
        holder.valueText = (TextView) convertView.findViewById(R.id.deductcountrecorddetail_text_value);
        holder.line = convertView.findViewById(R.id.deductcountrecorddetail_tv_line);
        holder.topView = (RelativeLayout) convertView.findViewById(R.id.deductcountrecorddetail_topview);
        holder.bottomView = (RelativeLayout) convertView.findViewById(R.id.deductcountrecorddetail_bottomview);
        holder.infoView = (RelativeLayout) convertView.findViewById(R.id.deductcountrecorddetail_info);

        // Each branch sets the visibility of all six views, so a row's look depends only on its
        // type. A type other than 1, 2 or 3 leaves the layout's own visibilities. Items default to
        // type 1.
        if (itemBean.getType() == 1) {
            holder.topView.setVisibility(View.GONE);
            holder.bottomView.setVisibility(View.GONE);
            holder.infoView.setVisibility(View.VISIBLE);
            holder.titleText.setVisibility(View.VISIBLE);
            holder.valueText.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.GONE);
            holder.titleText.setText(itemBean.getGoodItemName());
            // The value is set only for non-empty text. For a null or "" number, the value view
            // keeps whatever text the layout gives it.
            if (!TextUtils.isEmpty(itemBean.getNumber()))
                holder.valueText.setText(itemBean.getNumber());
        } else if (itemBean.getType() == 2) {
            // The info area stays visible but holds only the divider line, with no text bound.
            holder.topView.setVisibility(View.GONE);
            holder.bottomView.setVisibility(View.GONE);
            holder.infoView.setVisibility(View.VISIBLE);
            holder.titleText.setVisibility(View.GONE);
            holder.valueText.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
        } else if (itemBean.getType() == 3) {
            // The info area is hidden and the top and bottom sections are shown, with no item data
            // bound.
            holder.topView.setVisibility(View.VISIBLE);
            holder.bottomView.setVisibility(View.VISIBLE);
            holder.infoView.setVisibility(View.GONE);
            holder.titleText.setVisibility(View.GONE);
            holder.valueText.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Groups the six views of one row, found by id in getView.
     */
    class ViewHolder {
        TextView titleText;
        TextView valueText;
        View line;
        RelativeLayout topView;
        RelativeLayout bottomView;
        RelativeLayout infoView;
    }
}
