/*
 * Flattens order sections into one row list for a ListView, placing each section's nested colspan
 * entries as child rows right after their parent. The constructor does this once, copying each
 * entry's underline flag, name, and value and description text, colour and size into a new section
 * bean marked as child. getView picks the parent or child layout by that flag, shows description
 * as key and value as value, and applies colour and size unless they are "0".
 */
package com.draderel.androidvpos.billmanagement.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.billmanagement.bean.BillDetailBean;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易详情列表展示
 */
public class BillDetailOrderSectionAdapter extends BaseAdapter {

    private Context context;
    /**
     * Flattened rows, with parents and children interleaved; it is a new list, so the caller's
     * list is left as it was.
     */
    private List<BillDetailBean.OrderSectionBean> list;

    public BillDetailOrderSectionAdapter(Context context, List<BillDetailBean.OrderSectionBean> list) {
        this.context = context;
        this.list = new ArrayList<>();
        // Each parent goes in before its children, so a section with two colspan entries takes
        // three consecutive positions, e.g. 0, 1 and 2.
        for (BillDetailBean.OrderSectionBean orderSection : list) {
            this.list.add(orderSection);
            if (orderSection.getFieldColspanModel() != null && orderSection.getFieldColspanModel().size() > 0) {
                // Each nested entry needs non-null field value and description objects, since
                // their parts are read without checks.
                for (BillDetailBean.OrderSectionBean.FieldColspanModelBean bean : orderSection.getFieldColspanModel()) {
                    BillDetailBean.OrderSectionBean orderSectionBean = new BillDetailBean.OrderSectionBean();
                    orderSectionBean.setIsUnderLine(bean.isIsUnderLine());
                    orderSectionBean.setFieldName(bean.getFieldName());
                    BillDetailBean.OrderSectionBean.FieldValueBean fieldValueBean = new BillDetailBean.OrderSectionBean.FieldValueBean();
                    fieldValueBean.setValue(bean.getFieldValue().getValue());
                    fieldValueBean.setFontColor(bean.getFieldValue().getFontColor());
                    fieldValueBean.setFontSize(bean.getFieldValue().getFontSize());
                    orderSectionBean.setFieldValue(fieldValueBean);
                    BillDetailBean.OrderSectionBean.FieldDescBean fieldDescBean = new BillDetailBean.OrderSectionBean.FieldDescBean();
                    fieldDescBean.setValue(bean.getFieldDesc().getValue());
                    fieldDescBean.setFontColor(bean.getFieldDesc().getFontColor());
                    fieldDescBean.setFontSize(bean.getFieldDesc().getFontSize());
                    orderSectionBean.setFieldDesc(fieldDescBean);
                    orderSectionBean.setChild(true);
                    this.list.add(orderSectionBean);
                }
            }
        }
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

        BillDetailBean.OrderSectionBean bean = list.get(position);

        // A new row is inflated on each call, so a row never inherits the other layout or a
        // divider left visible by an earlier row.
        convertView = LayoutInflater.from(context).inflate(bean.isChild() ? R.layout.billdetail_list_paid_item_child
                : R.layout.billdetail_list_paid_item, null);

        TextView key = ViewHolderUtils.get(convertView, R.id.billdetail_item_key);
        TextView valule = ViewHolderUtils.get(convertView, R.id.billdetail_item_value);

        key.setText(bean.getFieldDesc().getValue());

        // "0" keeps the layout's default colour; any other value must be a form Color.parseColor
        // accepts, such as "#FF0000", or it throws IllegalArgumentException.
        if (!bean.getFieldDesc().getFontColor().equals("0"))
            key.setTextColor(Color.parseColor(bean.getFieldDesc().getFontColor()));

        // A non-"0" size is parsed as a float in scaled pixels; a non-numeric string throws
        // NumberFormatException.
        if (!bean.getFieldDesc().getFontSize().equals("0"))
            key.setTextSize(Float.parseFloat(bean.getFieldDesc().getFontSize()));

        valule.setText(bean.getFieldValue().getValue());

        if (!bean.getFieldValue().getFontColor().equals("0"))
            valule.setTextColor(Color.parseColor(bean.getFieldValue().getFontColor()));

        if (!bean.getFieldValue().getFontSize().equals("0"))
            valule.setTextSize(Float.parseFloat(bean.getFieldValue().getFontSize()));

        // The divider is only ever switched on here; otherwise it keeps the layout's own
        // visibility.
        if (bean.isIsUnderLine())
            convertView.findViewById(R.id.divider1).setVisibility(View.VISIBLE);

        return convertView;
    }
}
