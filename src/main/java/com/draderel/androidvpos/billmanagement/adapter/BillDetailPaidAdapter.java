/*
 * Flattens payment detail entries into one row list, inserting each entry's nested T items as
 * child rows directly after it, then shows each row as a key and value pair using a parent or
 * child layout.
 */
package com.draderel.androidvpos.billmanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.billmanagement.bean.BillOldDetailBean;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易详情支付明细
 */
public class BillDetailPaidAdapter extends BaseAdapter {

    private Context context;
    /**
     * A flattened copy; the caller's list is not changed.
     */
    private List<BillOldDetailBean.PaidDetailBean> list;

    public BillDetailPaidAdapter(Context context, List<BillOldDetailBean.PaidDetailBean> list) {
        this.context = context;
        this.list = new ArrayList<>();

        for (BillOldDetailBean.PaidDetailBean paidDetailBean : list) {
            this.list.add(paidDetailBean);
            // getT() must be non-null for every entry; an empty list adds no children.
            if (paidDetailBean.getT().size() > 0) {
                for (BillOldDetailBean.PaidDetailBean.TBeanX tbean : paidDetailBean.getT()) {
                    // Child rows carry only key name, value and the child flag.
                    BillOldDetailBean.PaidDetailBean t = new BillOldDetailBean.PaidDetailBean();
                    t.setKeyName(tbean.getKeyName());
                    t.setValue(tbean.getValue());
                    t.setChild(true);
                    this.list.add(t);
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

        BillOldDetailBean.PaidDetailBean bean = list.get(position);

        // Inflated on each call because the layout depends on the row's child flag, so a recycled
        // view could be of the other type.
        convertView = LayoutInflater.from(context).inflate(bean.isChild() ? R.layout.billolddetail_list_paid_item_child
                : R.layout.billolddetail_list_paid_item, null);

        TextView key = ViewHolderUtils.get(convertView, R.id.billolddetail_item_key);
        TextView valule = ViewHolderUtils.get(convertView, R.id.billolddetail_item_value);

        key.setText(bean.getKeyName());
        valule.setText(bean.getValue());

        return convertView;
    }
}
