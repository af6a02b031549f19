/*
 * Shows one row per bill, with a payment type icon, the checkout description as a tag, the bill
 * number, the operation time and the total paid prefixed with "¥". The list is held by reference,
 * so changes the caller makes to it appear after notifyDataSetChanged. getView picks the icon by
 * matching the checkout type string exactly against a fixed set of names, and any other non-empty
 * value falls back to a generic icon.
 */
package com.draderel.androidvpos.billmanagement.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.billmanagement.bean.BillBean;

import java.util.List;

/**
 * 交易管理
 */
public class BillMangerAdapter extends BaseAdapter  {

    private Context context;
    /**
     * Shared with the caller, not copied.
     */
    private List<BillBean.BillListBean> list;

    public BillMangerAdapter(Context context, List<BillBean.BillListBean> list) {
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

    //<editor-fold desc="getView">
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        BillBean.BillListBean billListBean = list.get(position);
        // A holder is created and set as the tag on every call, but a new row is inflated each
        // time, so the tag is never read back.
        ViewHolder holder = new ViewHolder();

        // With a null parent, the root's layout parameters from XML are not resolved against the
        // ListView.
        view = LayoutInflater.from(context).inflate(R.layout.list_bill_item_new, null);
        view.setTag(holder);
        holder.paytypeIma = (ImageView) view.findViewById(R.id.detialitem_imag_paytype);
        holder.orderText = (TextView) view.findViewById(R.id.detialitem_text_order);
        holder.datetext = (TextView) view.findViewById(R.id.detialitem_text_date);
        holder.moneyText = (TextView) view.findViewById(R.id.detialitem_text_money);
        holder.tagText = (TextView) view.findViewById(R.id.detialitem_text_tag);
        holder.statusImag = (ImageView) view.findViewById(R.id.detialitem_imag_status);

        // A null or empty checkout type skips the matching, and the icon keeps the layout's own
        // background.
        if (!TextUtils.isEmpty(billListBean.getCheckOutType())) {
            // Matching uses case-sensitive equals, so "cashpay" falls through to the generic icon,
            // not the cash one.
            if (billListBean.getCheckOutType().equals("CashPay")) {
                // setBackground needs API 16, which the SuppressLint and TargetApi annotations on
                // this method account for.
                holder.paytypeIma.setBackground(context.getResources().getDrawable(R.drawable.accounts_btn_cash));
            } else if (billListBean.getCheckOutType().equals("ValuePay")) {
                holder.paytypeIma.setBackground(context.getResources().getDrawable(R.drawable.accounts_btn_valuecard));
            } else if (billListBean.getCheckOutType().equals("BankCardPay")) {
                holder.paytypeIma.setBackground(context.getResources().getDrawable(R.drawable.accounts_btn_bankcard));
            } else if (billListBean.getCheckOutType().equals("AliPay")) {
                holder.paytypeIma.setBackground(context.getResources().getDrawable(R.drawable.accounts_btn_alipay));
            } else if (billListBean.getCheckOutType().equals("WeChatPay")) {
                holder.paytypeIma.setBackground(context.getResources().getDrawable(R.drawable.accounts_btn_wechat));
            } else if (billListBean.getCheckOutType().equals("MixedPay")) {
                holder.paytypeIma.setBackground(context.getResources().getDrawable(R.drawable.accounts_btn_mix));
            } else if (billListBean.getCheckOutType().equals("CouponPay")) {
                holder.paytypeIma.setBackground(context.getResources().getDrawable(R.drawable.accounts_btn_hui));
            } else if (billListBean.getCheckOutType().equals("PointPay")) {
                holder.paytypeIma.setBackground(context.getResources().getDrawable(R.drawable.accounts_btn_point));
            } else if (billListBean.getCheckOutType().equals("UnionPay")) {
                holder.paytypeIma.setBackground(context.getResources().getDrawable(R.drawable.order_unionpay));
            } else if (billListBean.getCheckOutType().equals("BestPay")) {
                holder.paytypeIma.setBackground(context.getResources().getDrawable(R.drawable.order_wing_payment));
            } else if (billListBean.getCheckOutType().equals("CreditPay")) {
                holder.paytypeIma.setBackground(context.getResources().getDrawable(R.drawable.order_by_stages));
            } else if (billListBean.getCheckOutType().equals("ElecSocialSecurityCodePay")) {
                holder.paytypeIma.setBackground(context.getResources().getDrawable(R.drawable.security));
            } else if (billListBean.getCheckOutType().equals("ElecHealthCodePay")) {
                holder.paytypeIma.setBackground(context.getResources().getDrawable(R.drawable.health));
            } else if (billListBean.getCheckOutType().equals("QuickPassPay")) {
                holder.paytypeIma.setBackground(context.getResources().getDrawable(R.drawable.quick_pass));
            } else if (billListBean.getCheckOutType().equals("MeiTuanTakeOutPay")) {
                holder.paytypeIma.setBackground(context.getResources().getDrawable(R.drawable.group_pay));
            } else if (billListBean.getCheckOutType().equals("MeiTuanGroupBuyPay")) {
                holder.paytypeIma.setBackground(context.getResources().getDrawable(R.drawable.takefood_pay));
            } else {
                holder.paytypeIma.setBackground(context.getResources().getDrawable(R.drawable.accounts_btn_other));
            }
        }
        holder.tagText.setText(billListBean.getCheckOutWayDesc());
        holder.orderText.setText(billListBean.getBillNumber());
        holder.datetext.setText(billListBean.getOperateTime());
        // The total is shown as given, with no rounding here: "12.5" appears as "¥12.5".
        holder.moneyText.setText("¥" + billListBean.getTotalPaid());

        return view;
    }

    /**
     * Holds the row's views after they are looked up from the inflated layout.
     */
    class ViewHolder {
        ImageView paytypeIma;
        TextView orderText, datetext, moneyText,tagText;
        ImageView statusImag;
    }



    //</editor-fold>
}
