/*
 * Shows coupon details as list rows. Each row gives the coupon's value prefixed with ¥ and passed
 * through Utils.deductZeroAndPoint, its name, and its count prefixed with X. Row backgrounds cycle
 * through yellow, blue and green by position.
 */
package com.draderel.androidvpos.licenseplatepayment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.licenseplatepayment.bean.CouponDetailBean;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

public class CouponDetailListAdapter extends BaseAdapter {
    private Context context;
    private List<CouponDetailBean> list;

    public CouponDetailListAdapter(Context context,  List<CouponDetailBean> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates and fills a new row.
        convertView = LayoutInflater.from(context).inflate(R.layout.coupondetail_item, null);
        RelativeLayout coupondetail_ll_item = ViewHolderUtils.get(convertView, R.id.coupondetail_ll_item);
        TextView coupondetail_tv_key = ViewHolderUtils.get(convertView, R.id.coupondetail_tv_key);
        TextView coupondetail_tv_value = ViewHolderUtils.get(convertView, R.id.coupondetail_tv_value);
        TextView coupondetail_tv_number = ViewHolderUtils.get(convertView, R.id.coupondetail_tv_number);
        CouponDetailBean couponDetailBean = list.get(position);
        // Position modulo 3 picks the color: positions 0, 3 and 6 are yellow, 1 and 4 blue, 2 and
        // 5 green, so every non-negative position gets one.
        if (position % 3 == 0) {
            coupondetail_ll_item.setBackground(context.getResources().getDrawable(R.drawable.coupondetail_yellow));
        } else if (position % 3 == 1) {
            coupondetail_ll_item.setBackground(context.getResources().getDrawable(R.drawable.coupondetail_blue));
        } else if (position % 3 == 2) {
            coupondetail_ll_item.setBackground(context.getResources().getDrawable(R.drawable.coupondetail_green));
        }
        coupondetail_tv_key.setText("¥" + Utils.deductZeroAndPoint(couponDetailBean.getValue()));
        coupondetail_tv_value.setText(couponDetailBean.getCouponName());
        // The count is appended as text, so a count of 2 shows as X2.
        coupondetail_tv_number.setText("X" + couponDetailBean.getNumber());

        return convertView;
    }

}
