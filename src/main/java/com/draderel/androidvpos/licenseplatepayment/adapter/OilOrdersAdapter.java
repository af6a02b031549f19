package com.draderel.androidvpos.licenseplatepayment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGunBean;
import com.draderel.androidvpos.utils.Utils;

import java.util.List;

/**
 * The unpaid dispenser orders of one gun for the order chooser: amount, litres and time.
 */
public class OilOrdersAdapter extends BaseAdapter {
    private final Context context;
    private final List<OilGunBean.OilGunNoPayOrdersBean> list;

    public OilOrdersAdapter(Context context, List<OilGunBean.OilGunNoPayOrdersBean> list) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_oil_orders, parent, false);
        }
        TextView tvMoney = convertView.findViewById(R.id.oil_orders_tv_money);
        TextView tvNumber = convertView.findViewById(R.id.oil_orders_tv_number);
        TextView tvTime = convertView.findViewById(R.id.oil_orders_tv_time);
        OilGunBean.OilGunNoPayOrdersBean order = list.get(position);
        tvMoney.setText(String.format("¥%s", Utils.deductZeroAndPoint(order.getMoney())));
        tvNumber.setText(String.format("%sL", Utils.deductZeroAndPoint(order.getNumber())));
        tvTime.setText(order.getTime());
        return convertView;
    }
}
