/*
 * Supplies a ListView with one row per payment type of a shift hand-over. Each row shows an icon
 * chosen by the payment type's name, its description, and the amount after a yuan sign. Rows whose
 * amount string is exactly zero are hidden by collapsing their inner layout. The list is held by
 * reference, so changes to it show only after the owner calls notifyDataSetChanged.
 */
package com.draderel.androidvpos.menu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.menu.bean.ShiftNotePayTypeBean;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

public class HandOverAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared with the caller; getCount and getView read it on each call.
     */
    private List<ShiftNotePayTypeBean> list;

    public HandOverAdapter(Context context, List<ShiftNotePayTypeBean> list) {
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
        // The position doubles as the id, so an id follows the row's place in the list, not its
        // record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflate only when no recycled row is offered; a reused row keeps its old state, so every
        // value below must be set again.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.handover_item, null);
        }

        RelativeLayout rl = ViewHolderUtils.get(convertView, R.id.handover_item_rl);
        ImageView img = ViewHolderUtils.get(convertView, R.id.handover_item_img);
        TextView tv_left = ViewHolderUtils.get(convertView, R.id.handover_item_tv_left);
        TextView tv_right = ViewHolderUtils.get(convertView, R.id.handover_item_tv_right);

        // Must be non-null, since a switch on a null String throws NullPointerException.
        String payTypeName = list.get(position).getPayTypeName();

        // Each listed name maps to one drawable. Names with no case leave the image's background
        // as it was, which for a recycled row is its earlier icon.
        switch (payTypeName) {
            case "CashPay":
                img.setBackground(UIUtils.getDrawable(R.drawable.shift_cashpayment));
                break;
            case "BankCardPay":
                img.setBackground(UIUtils.getDrawable(R.drawable.shift_bankcardpayment));
                break;
            case "CouponPay":
                img.setBackground(UIUtils.getDrawable(R.drawable.shift_couponpayment));
                break;
            case "Alipay":
                img.setBackground(UIUtils.getDrawable(R.drawable.shift_alipay));
                break;
            case "CreditPay":
                img.setBackground(UIUtils.getDrawable(R.drawable.shift_installmentpayment));
                break;
            case "BestPay":
                img.setBackground(UIUtils.getDrawable(R.drawable.shift_wingpayment));
                break;
            case "UnionPay":
                img.setBackground(UIUtils.getDrawable(R.drawable.shift_unionpay));
                break;
            case "Other":
                img.setBackground(UIUtils.getDrawable(R.drawable.shift_otherpayment));
                break;
            case "WechatPay":
                img.setBackground(UIUtils.getDrawable(R.drawable.shift_wechatpayment));
                break;
            case "ValuePay":
                img.setBackground(UIUtils.getDrawable(R.drawable.shift_valuepayment));
                break;
            case "PointPay":
                img.setBackground(UIUtils.getDrawable(R.drawable.shift_integralpayment));
                break;
            case "QuickPass":
                img.setBackground(UIUtils.getDrawable(R.drawable.quick_pass));
                break;
            case "ElecHealthCodePay":
                img.setBackground(UIUtils.getDrawable(R.drawable.health));
                break;
            case "ElecSocialSecurityCodePay":
                img.setBackground(UIUtils.getDrawable(R.drawable.security));
                break;
        }

        tv_left.setText(list.get(position).getPayTypeDesc());
        // The value is shown as given, with no number formatting; for example, 12.50 becomes "¥
        // 12.50".
        tv_right.setText("¥ " + list.get(position).getPayWayValue());

        // Exact string comparison: "0" and "0.00" hide the row, but "0.0" or "0.000" stay visible.
        // Both branches set visibility because the row may be recycled from a hidden one.
        if (list.get(position).getPayWayValue().equals("0") || list.get(position).getPayWayValue().equals("0.00")) {
            rl.setVisibility(View.GONE);
        } else {
            rl.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
