/*
 * Shows discount coupons as a single-choice radio list. The selected index is kept in clickStatus,
 * and each bean's check flag mirrors it. A radio tap goes through setSeclection, which toggles
 * that row, clears all the others, hands the list to the UseCouponAct context and redraws. Binding
 * a checked row also writes its position back into clickStatus.
 */
package com.draderel.androidvpos.coupon.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.coupon.UseCouponAct;
import com.draderel.androidvpos.coupon.bean.UseCouponBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

public class DiscountCouponAdapter extends BaseAdapter {
    private Context context;
    private List<UseCouponBean> list;
    /**
     * Position of the selected coupon, or -1 when none is selected.
     */
    private int clickStatus = -1;

    public DiscountCouponAdapter(Context context, List<UseCouponBean> list) {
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

    public int getSeclection() {
        return clickStatus;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Recycled row views are reused. Every widget value, including the radio drawable, is set
        // again below so a reused row shows nothing left over from a previous row.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.coupon_discount_item, null);
        }

        TextView tvCouponvalue = ViewHolderUtils.get(view, R.id.discount_tv_couponvalue);
        TextView tvTitle = ViewHolderUtils.get(view, R.id.discount_tv_title);
        TextView tvMinValue = ViewHolderUtils.get(view, R.id.discount_tv_minvalue);
        TextView tvCycle = ViewHolderUtils.get(view, R.id.discount_tv_cycle);
        final CheckBox mCheckBox = ViewHolderUtils.get(view, R.id.coupon_discount_cb);
        //优惠券面值
        tvCouponvalue.setText(ArithHelper.show(ArithHelper.mul(list.get(position).getCouponValue(), "10").toString()) + "折");
        tvTitle.setText(list.get(position).getTitle());
        int minConsumeType = list.get(position).getMinConsumeType();
        String minConsumeValue = list.get(position).getMinConsumeValue();
        String maxDeductValue = list.get(position).getMaxDeductValue();

        // Builds the same threshold and cap label as the cash coupon rows, with the cap amount
        // coloured yellow.
        if (minConsumeValue.equals("0")) {
            tvMinValue.setText("无门槛使用");
        } else {
            String cashConsume = "";

            if (1 == minConsumeType) {
                cashConsume = "实付";
            } else if (2 == minConsumeType) {
                cashConsume = "原价";
            } else if (3 == minConsumeType) {
                cashConsume = "数量";
            }
            cashConsume = cashConsume + "满" + minConsumeValue  + "可用";
            if ("0".equals(maxDeductValue)) {
                tvMinValue.setText(cashConsume);
            } else {
                cashConsume = cashConsume + "，最高减" + maxDeductValue;
                SpannableStringBuilder builder = new SpannableStringBuilder(cashConsume);
                int start = cashConsume.length() - maxDeductValue.length();
                int end = cashConsume.length();
                builder.setSpan(new ForegroundColorSpan(
                        UIUtils.getColor(R.color.payment_yellow_color)),
                        start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvMinValue.setText(builder);
            }
        }

        tvCycle.setText(list.get(position).getCycle());
        // A checked row being bound sets clickStatus to its position. An unchecked row leaves
        // clickStatus as it is.
        if (list.get(position).isCheck()) {
            clickStatus = position;
            mCheckBox.setButtonDrawable(UIUtils.getDrawable(R.mipmap.radio_selected));
        } else {
            mCheckBox.setButtonDrawable(UIUtils.getDrawable(R.mipmap.radio_unselect));
        }
        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSeclection(position);
            }
        });
        return view;
    }

    /**
     * Tapping the selected row again clears the selection. Example: with clickStatus 2, tapping
     * row 2 sets it to -1 and flips bean 2 to unchecked. Tapping row 3 instead sets clickStatus 3,
     * flips bean 3 to checked and unchecks every other bean.
     */
    public void setSeclection(int position) {
        if (clickStatus == position) {
            clickStatus = -1;
        } else {
            clickStatus = position;
        }
        for (int i = 0; i < list.size(); i++) {
            UseCouponBean bean = list.get(i);
            if (i == position) {
                bean.setCheck(!list.get(i).isCheck());
            } else {
                bean.setCheck(false);
            }
        }
        ((UseCouponAct) context).setDiscountInfo(list);
        // After UseCouponAct receives the updated list (the context must be that activity), the
        // redraw makes each radio drawable match its bean's check flag.
        notifyDataSetChanged();
    }
}
