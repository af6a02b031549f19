/*
 * Shows one oil gun's unpaid orders as list rows. Each row repeats the gun name and gas name from
 * the bean given to the constructor and adds its order's amount, prefixed with ¥ and passed
 * through Utils.deductZeroAndPoint, and its time. The order list is taken from the bean once and
 * then read by getCount and getView.
 */
package com.draderel.androidvpos.licenseplatepayment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGunBean;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

public class CheckoutOrderAdapter extends BaseAdapter {
    private final Context context;
    private final List<OilGunBean.OilGunNoPayOrdersBean> list;
    private final OilGunBean oilGunBean;

    public CheckoutOrderAdapter(Context context, OilGunBean oilGunBean) {
        this.context = context;
        this.oilGunBean = oilGunBean;
        // Keeps the bean's own list object, so the row count follows that list; if it is null,
        // getCount throws.
        list = oilGunBean.getOilGunNoPayOrders();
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
        // The position doubles as the row id, so ids are not stable if the list changes.
        return position;
    }

    @SuppressLint({"ViewHolder", "ResourceAsColor"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and no parent is passed, so every call inflates a new row.
        convertView = LayoutInflater.from(context).inflate(R.layout.checkout_order_item, null);
        TextView checkout_order_tv_gun = ViewHolderUtils.get(convertView,R.id.checkout_order_tv_gun);
        TextView checkout_order_tv_money = ViewHolderUtils.get(convertView,R.id.checkout_order_tv_money);
        TextView checkout_order_tv_gas = ViewHolderUtils.get(convertView,R.id.checkout_order_tv_gas);
        TextView checkout_order_tv_time = ViewHolderUtils.get(convertView,R.id.checkout_order_tv_time);

        OilGunBean.OilGunNoPayOrdersBean oilGunNoPayOrdersBean = list.get(position);
        // Gun and gas names come from the shared bean, so every row shows the same two values.
        checkout_order_tv_gun.setText(oilGunBean.getGunName());
        checkout_order_tv_gas.setText(oilGunBean.getGasName());
        checkout_order_tv_money.setText(String.format("¥%s", Utils.deductZeroAndPoint(oilGunNoPayOrdersBean.getMoney())));
        checkout_order_tv_time.setText(oilGunNoPayOrdersBean.getTime());



        return convertView;
    }


}
