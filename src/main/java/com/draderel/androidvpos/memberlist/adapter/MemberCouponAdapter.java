/*
 * Renders a member's coupons as list rows, with one status code fixed for the whole adapter at
 * construction. getView inflates or reuses a row and hands it to initView, which reads one
 * CouponEntity and sets the count, title, dates, a status stamp, a type-specific face and a
 * usage-condition line. The face covers the type label, which value views are visible and the
 * coloured strip behind them. Status, coupon type and minimum-consumption type are small integer
 * codes matched in if-chains, each with its own text.
 */
package com.draderel.androidvpos.memberlist.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.memberlist.bean.CouponEntity;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

public class MemberCouponAdapter extends BaseAdapter {
    private final List<CouponEntity> list;
    private final Context context;
    /**
     * 1 draws the used stamp and 2 the overdue stamp; any other value leaves the stamp's
     * background as it was.
     */
    private final int status;

    public MemberCouponAdapter(final List<CouponEntity> list, final Context context, int status) {
        this.list = list;
        this.context = context;
        this.status = status;
    }

    /**
     * Binds the row at index in place; because rows are reused, each view it touches should be set
     * on every path, and the child views are looked up by id on each call.
     */
    @SuppressLint({"NewApi", "UseCompatLoadingForDrawables"})
    private void initView(View view, int index) {
        CouponEntity item = list.get(index);

        TextView coupon_text_money = ViewHolderUtils.get(view, R.id.coupon_text_money);
        TextView coupon_text_reduce = ViewHolderUtils.get(view, R.id.coupon_text_reduce);
        TextView coupon_text_discount = ViewHolderUtils.get(view, R.id.coupon_text_discount);
        TextView coupon_text_canusedmoney = ViewHolderUtils.get(view, R.id.coupon_text_canusedmoney);
        TextView coupon_text_dateused = ViewHolderUtils.get(view, R.id.coupon_text_dateused);
        TextView coupon_text_condition = ViewHolderUtils.get(view, R.id.coupon_text_condition);
        ImageView coupon_image_info = ViewHolderUtils.get(view, R.id.coupon_image_info);
        TextView tvType = ViewHolderUtils.get(view, R.id.tvType);
        ImageView coupon_img = ViewHolderUtils.get(view, R.id.coupon_img);
        TextView coupon_text_count = ViewHolderUtils.get(view, R.id.coupon_text_count);

        // The count follows an x, so a count of 3 shows as x3.
        coupon_text_count.setText(String.format("x%s", item.getCouponcount()));

        // The raw value is written first; types 2, 4 and unknown overwrite it through
        // ArithHelper.show, while types 1 and 3 hide this view.
        coupon_text_money.setText(String.valueOf(item.getCouponvalue()));
        coupon_text_canusedmoney.setText(item.getTitle());

        // When either date is empty the date text is cleared, so a recycled row does not keep the
        // previous coupon's dates.
        if (!TextUtils.isEmpty(item.getStartdate()) && !TextUtils.isEmpty(item.getEnddate())) {
            coupon_text_dateused.setText(String.format(context.getResources().getString(R.string.coupon_date_used), item.getStartdate(), item.getEnddate()));
        } else {
            coupon_text_dateused.setText("");
        }
        // With no else branch, a status other than 1 or 2 keeps whatever stamp the row had.
        if (status == 1) {
            coupon_image_info.setBackground(context.getResources().getDrawable(R.drawable.coupons_used));//设置状态图片
        } else if (status == 2) {
            coupon_image_info.setBackground(context.getResources().getDrawable(R.drawable.coupons_overdue));
        }

        // Every branch below assigns a drawable, so the strip background set after the chain is
        // never null.
        Drawable drawableColor = null;
        LinearLayout coupon_line_color = ViewHolderUtils.get(view, R.id.coupon_line_color);
        // 后台对应状态： 1-普通券，2-代金券，3-折扣券，4-直降券
        if (item.getCoupontype() == 1) {
            tvType.setText("普通券");
            coupon_img.setVisibility(View.VISIBLE);

            coupon_text_money.setVisibility(View.GONE);
            coupon_text_reduce.setVisibility(View.GONE);
            coupon_text_discount.setVisibility(View.GONE);

            drawableColor = context.getResources().getDrawable(R.drawable.voucher_green_long);//普通券
        } else if (item.getCoupontype() == 2) {
            tvType.setText("代金券");

            coupon_img.setVisibility(View.GONE);

            coupon_text_money.setVisibility(View.VISIBLE);
            coupon_text_reduce.setVisibility(View.GONE);
            coupon_text_discount.setVisibility(View.GONE);

            drawableColor = context.getResources().getDrawable(R.drawable.coupons_template_front_blue);//代金券
            coupon_text_money.setText(ArithHelper.show(item.getCouponvalue().toString()));
        } else if (item.getCoupontype() == 3) {
            tvType.setText("折扣券");
            coupon_img.setVisibility(View.GONE);

            coupon_text_money.setVisibility(View.GONE);
            coupon_text_reduce.setVisibility(View.GONE);
            coupon_text_discount.setVisibility(View.VISIBLE);


            // The coupon value goes through ArithHelper.mul with the factor 10, then through
            // Utils.deductZeroAndPoint, and 折 is appended.
            coupon_text_discount.setText(String.format("%s折", Utils.deductZeroAndPoint(ArithHelper.mul(item.getCouponvalue().toString(), "10").toString())));

            drawableColor = context.getResources().getDrawable(R.drawable.coupons_template_front_red);//折扣券
        } else if (item.getCoupontype() == 4) {
            tvType.setText("直降券");
            coupon_img.setVisibility(View.GONE);

            coupon_text_money.setVisibility(View.VISIBLE);
            coupon_text_reduce.setVisibility(View.VISIBLE);
            coupon_text_discount.setVisibility(View.GONE);

            coupon_text_money.setText(ArithHelper.show(item.getCouponvalue().toString()));
            drawableColor = context.getResources().getDrawable(R.drawable.coupons_template_front_yellow);//直降券
        } else {
            tvType.setText("未知券");
            coupon_img.setVisibility(View.GONE);

            coupon_text_money.setVisibility(View.VISIBLE);
            coupon_text_reduce.setVisibility(View.GONE);
            coupon_text_discount.setVisibility(View.GONE);

            coupon_text_money.setText(ArithHelper.show(item.getCouponvalue().toString()));
            drawableColor = context.getResources().getDrawable(R.drawable.coupons_template_front_blue);//代金券
        }
        coupon_line_color.setBackground(drawableColor);

        // Both values have toString called on them directly, so the entity must supply non-null
        // minimum-consumption and maximum-deduction values.
        String minConsumeValue = Utils.deductZeroAndPoint(item.getMinconsumevalue().toString());
        int minConsumeType = item.getMinconsumetype();
        String maxDeductValue = Utils.deductZeroAndPoint(item.getMaxdeductvalue().toString());
        // The no-threshold text is used only when the formatted minimum is exactly "0".
        if ("0".equals(minConsumeValue)) {
            coupon_text_condition.setText("无门槛使用");
        } else {
            //1、实付，2原价，3数量
            String title = "";
            // Any other minConsumeType leaves title empty, so the text starts directly with 满.
            if (minConsumeType == 1) {
                title = "实付";
            } else if (minConsumeType == 2) {
                title = "原价";
            } else if (minConsumeType == 3) {
                title = "数量";
            }
            String text = title + "满" + minConsumeValue + "元可用";
            // A formatted maximum deduction of exactly "0" skips the highlight and takes the plain
            // setText below.
            if (!"0".equals(maxDeductValue)) {
                text += "，最高减" + maxDeductValue + "元";

                SpannableStringBuilder builder = new SpannableStringBuilder(text);

                // The span covers only the number before the closing 元: for text ending in 最高减20元
                // with length L, start = L - 2 - 1 = L - 3 and end = L - 1.
                int start = text.length() - maxDeductValue.length() - 1;
                int end = start + maxDeductValue.length();

                ForegroundColorSpan yellowSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.payment_yellow_color));

                builder.setSpan(yellowSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                coupon_text_condition.setText(builder);
                // Returns early so the plain setText below cannot replace the spanned text.
                return;
            }
            coupon_text_condition.setText(text);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int index) {
        return list.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        // A recycled row is passed to initView as is and rebound there.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.fragment_member_conupon_item, null);
        }

        initView(view, index);
        return view;
    }
}
