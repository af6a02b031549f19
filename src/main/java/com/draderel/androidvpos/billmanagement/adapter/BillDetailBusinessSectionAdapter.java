/*
 * Shows one business section as a list whose first row is a header built from the section's header
 * text and whose later rows are its colspan entries. The constructor wraps the header in a
 * colspans bean so both kinds share one list and one layout. getView hides the detail block for
 * position 0 and the header text for every later row. Each text's color and size follow the same
 * rule as the other bill sections: the string "0" keeps the layout default.
 */
package com.draderel.androidvpos.billmanagement.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.billmanagement.bean.BillDetailBean;

import java.util.ArrayList;
import java.util.List;

public class BillDetailBusinessSectionAdapter extends BaseAdapter {
    private Context context;
    /**
     * Position 0 holds the header built in the constructor; the section's own entries start at 1,
     * so getCount is their number plus one.
     */
    private List<BillDetailBean.BusinessSectionBean.BusinessSectionColspansBean> list;

    public BillDetailBusinessSectionAdapter(Context context, BillDetailBean.BusinessSectionBean bean) {
        super();
        this.context = context;
        list = new ArrayList<>();
        // The header is copied field by field into a FieldGroupBean so position 0 can read it
        // through getFieldGroup like the other rows.
        BillDetailBean.BusinessSectionBean.BusinessSectionColspansBean colspansBean = new BillDetailBean.BusinessSectionBean.BusinessSectionColspansBean();
        // The header row's underline comes from the section's own isUnderLine flag.
        colspansBean.setIsUnderLine(bean.isIsUnderLine());
        BillDetailBean.BusinessSectionBean.BusinessSectionColspansBean.FieldGroupBean fieldGroupBean = new BillDetailBean.BusinessSectionBean.BusinessSectionColspansBean.FieldGroupBean();
        fieldGroupBean.setValue(bean.getHeaderText().getValue());
        fieldGroupBean.setFontColor(bean.getHeaderText().getFontColor());
        fieldGroupBean.setFontSize(bean.getHeaderText().getFontSize());
        colspansBean.setFieldGroup(fieldGroupBean);
        list.add(colspansBean);
        list.addAll(bean.getBusinessSectionColspans());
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
        // Header and detail rows share one layout, so a recycled view can serve either position;
        // both branches below set the header and detail visibility again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.billdetail_list_business, null);
        }
        TextView tvHeadtext = convertView.findViewById(R.id.billdetail_tv_headtext);
        RelativeLayout rlDetail = convertView.findViewById(R.id.billdetail_rl_detail);
        TextView tvName = convertView.findViewById(R.id.billdetail_tv_name);
        TextView tvNumber = convertView.findViewById(R.id.billdetail_tv_number);
        TextView tvMoney = convertView.findViewById(R.id.billdetail_tv_money);
        BillDetailBean.BusinessSectionBean.BusinessSectionColspansBean colspansBean = list.get(position);
        // The header layout is used only for position 0, and its text is hidden when empty; other
        // rows take the detail branch, which reads field desc and value.
        if (position == 0) {
            tvHeadtext.setText(colspansBean.getFieldGroup().getValue());
            if (!colspansBean.getFieldGroup().getFontColor().equals("0")) {
                tvHeadtext.setTextColor(Color.parseColor(colspansBean.getFieldGroup().getFontColor()));
            }
            if (!colspansBean.getFieldGroup().getFontSize().equals("0")) {
                tvHeadtext.setTextSize(Float.parseFloat(colspansBean.getFieldGroup().getFontSize()));
            }
            // An empty header value hides the header text, leaving position 0 with only its
            // optional divider.
            tvHeadtext.setVisibility(TextUtils.isEmpty(colspansBean.getFieldGroup().getValue()) ? View.GONE : View.VISIBLE);
            tvName.setVisibility(View.GONE);
            rlDetail.setVisibility(View.GONE);
            if (colspansBean.isIsUnderLine()){
                convertView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
            }
        } else {
            // An entry may have no field group; then the name view is hidden and only the desc and
            // value appear.
            if (colspansBean.getFieldGroup() != null && !TextUtils.isEmpty(colspansBean.getFieldGroup().getValue())) {
                tvName.setText(colspansBean.getFieldGroup().getValue());
                if (!colspansBean.getFieldGroup().getFontColor().equals("0")) {
                    tvName.setTextColor(Color.parseColor(colspansBean.getFieldGroup().getFontColor()));
                }
                if (!colspansBean.getFieldGroup().getFontSize().equals("0")) {
                    tvName.setTextSize(Float.parseFloat(colspansBean.getFieldGroup().getFontSize()));
                }
                tvName.setVisibility(View.VISIBLE);
            } else {
                tvName.setVisibility(View.GONE);
            }

            // Field desc fills the number view and field value the money view; both are read for
            // every entry after the header.
            tvNumber.setText(colspansBean.getFieldDesc().getValue());
            if (!colspansBean.getFieldDesc().getFontColor().equals("0")) {
                tvNumber.setTextColor(Color.parseColor(colspansBean.getFieldDesc().getFontColor()));
            }
            if (!colspansBean.getFieldDesc().getFontSize().equals("0")) {
                tvNumber.setTextSize(Float.parseFloat(colspansBean.getFieldDesc().getFontSize()));
            }

            tvMoney.setText(colspansBean.getFieldValue().getValue());
            if (!colspansBean.getFieldValue().getFontColor().equals("0")) {
                tvMoney.setTextColor(Color.parseColor(colspansBean.getFieldValue().getFontColor()));
            }
            if (!colspansBean.getFieldValue().getFontSize().equals("0")) {
                tvMoney.setTextSize(Float.parseFloat(colspansBean.getFieldValue().getFontSize()));
            }
            tvHeadtext.setVisibility(View.GONE);
            rlDetail.setVisibility(View.VISIBLE);
            if (colspansBean.isIsUnderLine()){
                // Detail rows use divider1 while the header uses divider, so each kind draws its
                // own line.
                convertView.findViewById(R.id.divider1).setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }
}
