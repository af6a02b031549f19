/*
 * Renders a list of coupons that can be issued, one row per SendCouponBean, with single-choice
 * selection. getView picks a background, type label, value text and unit from the numeric coupon
 * type (1 to 7). It then builds a usage-condition line from the minimum-consume and maximum-deduct
 * fields and ticks the check box of the selected row. The selected index lives in clickStatus:
 * setSeclection stores it and rebinds every row, and getSelectItem, getCouponTitle, getCouponGuid
 * and getEnabledCount read the bean at that index. addList appends more beans to the list held
 * since construction, so further pages can be loaded into the same adapter.
 */
package com.draderel.androidvpos.coupon.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.coupon.bean.SendCouponBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SendCouponAdapter extends BaseAdapter {

    private List<SendCouponBean> list;
    private Context context;
    /**
     * Index into list of the selected row, or -1 when none is selected; getView compares it with
     * each position to set the check boxes.
     */
    private int clickStatus = -1;

    /**
     * Page count supplied by the caller; the adapter only stores it and hands it back from
     * getPagecount.
     */
    private int pagecount;

    public int getSeclection() {
        return clickStatus;
    }

    /**
     * Refreshing the whole list is what unticks the previously selected row, because each row's
     * check state is recomputed from clickStatus when it is rebound; passing -1 clears the
     * selection.
     */
    public void setSeclection(int clickStatus) {
        this.clickStatus = clickStatus;
        notifyDataSetChanged();
    }

    /**
     * The list reference is kept, not copied, so addList grows the caller's own list object.
     */
    public SendCouponAdapter(Context context, List<SendCouponBean> list,int pagecount) {
        this.context = context;
        this.list = list;
        this.pagecount=pagecount;
    }

    /**
     * New beans go after the current rows, so existing positions, and therefore clickStatus, still
     * point at the same beans.
     */
    public void addList(List<SendCouponBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        // Recycled views are reused as they are, so each type branch below sets the visibility and
        // text of the fields it shows, or text from the previous row would remain.
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.sendcoupon_item, null);
        RelativeLayout relativeLayout = ViewHolderUtils.get(view, R.id.sendcoupon_rl);
        TextView tv_commoncoupon = ViewHolderUtils.get(view, R.id.sendcoupon_tv_commoncoupon);
        TextView tv_type = ViewHolderUtils.get(view, R.id.sendcoupon_tv_type);
        TextView tv_reduce = ViewHolderUtils.get(view, R.id.sendcoupon_tv_reduce);
        // On the first bind of a view, the layout's original reduce text is saved as a tag. Type 7
        // rows overwrite that text, so type 4 rows restore it from the tag when they reuse such a
        // view.
        if (tv_reduce.getTag(R.id.sendcoupon_tv_reduce) == null)
            tv_reduce.setTag(R.id.sendcoupon_tv_reduce, tv_reduce.getText().toString());
        TextView tv_cash = ViewHolderUtils.get(view, R.id.sendcoupon_tv_cash);
        TextView tv_value = ViewHolderUtils.get(view, R.id.sendcoupon_tv_value);
        TextView sendcoupon_tv_discount = ViewHolderUtils.get(view, R.id.sendcoupon_tv_discount);
        TextView tv_title = ViewHolderUtils.get(view, R.id.sendcoupon_tv_title);
        TextView tv_minvalue = ViewHolderUtils.get(view, R.id.sendcoupon_tv_minvalue);
        TextView tv_cycle = ViewHolderUtils.get(view, R.id.sendcoupon_tv_cycle);
        CheckBox checkBox = ViewHolderUtils.get(view, R.id.sendcoupon_cb);
        // Kept so the condition-line code further down can pick the cap wording for type 6.
        int couponType = list.get(position).getCouponType();
        if (list.get(position).getCouponType() == 1) {//通用券
            UIUtils.setBackground(relativeLayout, UIUtils.getDrawable(R.mipmap.short_green));
            tv_commoncoupon.setVisibility(View.VISIBLE);
            tv_type.setVisibility(View.GONE);
            tv_reduce.setVisibility(View.GONE);
            tv_cash.setVisibility(View.GONE);
            tv_value.setVisibility(View.GONE);
            sendcoupon_tv_discount.setVisibility(View.GONE);
        } else if (list.get(position).getCouponType() == 2) {//代金券
            UIUtils.setBackground(relativeLayout, UIUtils.getDrawable(R.mipmap.short_blue));
            tv_commoncoupon.setVisibility(View.GONE);
            tv_type.setText("代金券");
            tv_type.setVisibility(View.VISIBLE);
            tv_reduce.setVisibility(View.GONE);
            tv_cash.setVisibility(View.VISIBLE);
            tv_cash.setTextColor(UIUtils.getColor(R.color.blueCoupon));
            tv_value.setVisibility(View.VISIBLE);
            tv_value.setText(list.get(position).getCouponValue());
            tv_value.setTextColor(UIUtils.getColor(R.color.blueCoupon));
            sendcoupon_tv_discount.setVisibility(View.GONE);
        } else if (list.get(position).getCouponType() == 3) {//折扣券
            UIUtils.setBackground(relativeLayout, UIUtils.getDrawable(R.mipmap.short_red));
            tv_commoncoupon.setVisibility(View.GONE);
            tv_type.setText("折扣券");
            tv_type.setVisibility(View.VISIBLE);
            tv_reduce.setVisibility(View.GONE);
            tv_cash.setVisibility(View.GONE);
            tv_value.setVisibility(View.VISIBLE);
            // The stored value is multiplied by ten before display, e.g. 0.85 times 10 gives 8.5.
            // The product's string then goes through Utils.deductZeroAndPoint.
            tv_value.setText(Utils.deductZeroAndPoint(ArithHelper.mul(list.get(position).getCouponValue(), "10").toString()));
            tv_value.setTextColor(UIUtils.getColor(R.color.redCoupon));
            sendcoupon_tv_discount.setVisibility(View.VISIBLE);
            sendcoupon_tv_discount.setText("折");
            sendcoupon_tv_discount.setTextColor(UIUtils.getColor(R.color.redCoupon));
        } else if (list.get(position).getCouponType() == 4) {//直降券
            UIUtils.setBackground(relativeLayout, UIUtils.getDrawable(R.mipmap.short_yellow));
            tv_commoncoupon.setVisibility(View.GONE);
            tv_type.setText("直降券");
            tv_type.setVisibility(View.VISIBLE);
            tv_reduce.setVisibility(View.VISIBLE);
            tv_reduce.setText((String) tv_reduce.getTag(R.id.sendcoupon_tv_reduce));
            tv_cash.setVisibility(View.VISIBLE);
            tv_cash.setTextColor(UIUtils.getColor(R.color.payment_yellow_color));
            tv_value.setVisibility(View.VISIBLE);
            tv_value.setText(list.get(position).getCouponValue());
            tv_value.setTextColor(UIUtils.getColor(R.color.payment_yellow_color));
            sendcoupon_tv_discount.setVisibility(View.GONE);
        } else if (list.get(position).getCouponType() == 5) {//抵扣券
            UIUtils.setBackground(relativeLayout, UIUtils.getDrawable(R.mipmap.short_red));
            tv_commoncoupon.setVisibility(View.GONE);
            tv_type.setText("抵扣券");
            tv_type.setVisibility(View.VISIBLE);
            tv_reduce.setVisibility(View.GONE);
            tv_cash.setVisibility(View.GONE);
            tv_value.setVisibility(View.VISIBLE);
            tv_value.setText(list.get(position).getCouponValue().toString());
            tv_value.setTextColor(UIUtils.getColor(R.color.redCoupon));
            sendcoupon_tv_discount.setVisibility(View.VISIBLE);
            sendcoupon_tv_discount.setText("升");
            sendcoupon_tv_discount.setTextColor(UIUtils.getColor(R.color.redCoupon));
        } else if (list.get(position).getCouponType() == 6) {//锁价券
            UIUtils.setBackground(relativeLayout, UIUtils.getDrawable(R.mipmap.short_yellow));
            tv_commoncoupon.setVisibility(View.GONE);
            tv_type.setText("锁价券");
            tv_type.setVisibility(View.VISIBLE);
            tv_reduce.setVisibility(View.GONE);
            tv_cash.setVisibility(View.GONE);
            tv_value.setVisibility(View.VISIBLE);
            tv_value.setText(list.get(position).getCouponValue());
            tv_value.setTextColor(UIUtils.getColor(R.color.payment_yellow_color));
            sendcoupon_tv_discount.setVisibility(View.VISIBLE);
            sendcoupon_tv_discount.setTextColor(UIUtils.getColor(R.color.payment_yellow_color));
            sendcoupon_tv_discount.setText("元/升");
        } else if (list.get(position).getCouponType() == 7) {//随机券
            UIUtils.setBackground(relativeLayout, UIUtils.getDrawable(R.mipmap.short_blue));
            tv_commoncoupon.setVisibility(View.GONE);
            tv_type.setText("随机券");
            tv_type.setVisibility(View.VISIBLE);
            tv_reduce.setVisibility(View.VISIBLE);
            // Overwrites the reduce text with a fixed label, which is why the original text is
            // cached in the tag above.
            tv_reduce.setText("最高减");
            tv_cash.setVisibility(View.VISIBLE);
            tv_cash.setTextColor(UIUtils.getColor(R.color.blueCoupon));
            tv_value.setVisibility(View.VISIBLE);
            tv_value.setText(list.get(position).getCouponValue());
            tv_value.setTextColor(UIUtils.getColor(R.color.blueCoupon));
            sendcoupon_tv_discount.setVisibility(View.GONE);
            // The coupon value set above is replaced by deduct: the largest SubValueMax in the
            // ValueSections array of DeductDetail. If DeductDetail is empty, deduct stays empty
            // and the value view ends up blank.
            String deduct = "";
            String DeductDetail = list.get(position).getDeductDetail();

            if (!StringUtils.isEmpty(DeductDetail)) {
                try {

                    JSONObject jsonObject = new JSONObject(DeductDetail);
                    // Because the search starts from 0, an empty ValueSections array, or one with
                    // only non-positive maxima, yields "0". Sections with SubValueMax 5, 20 and 10
                    // yield "20".
                    int max = 0;
                    JSONArray jsonArray = jsonObject.getJSONArray("ValueSections");
                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject jsonObject1 = (JSONObject) jsonArray.get(index);
                        if (jsonObject1.getInt("SubValueMax") > max) {
                            max = jsonObject1.getInt("SubValueMax");
                        }
                    }
                    deduct = max + "";

                } catch (Exception e) {
                    deduct = "";
                }
            }
            tv_value.setText(deduct);
        }

        // The condition line is built for every row whatever its type. A minimum of "0" means no
        // threshold. Otherwise minType 1, 2 or 3 adds a basis prefix (any other minType adds none)
        // before the minimum amount, and a maxValue other than "0" appends a cap clause.
        String minValue = list.get(position).getMinConsumeValue();
        String minType = list.get(position).getMinConsumeType();
        String maxValue = list.get(position).getMaxDeductValue();
        String value = "";
        if ("0".equals(minValue)) {
            value = "无门槛使用";
            tv_minvalue.setText(value);
        } else {
            if ("1".equals(minType))
                value = "实付";
            else if ("2".equals(minType))
                value = "原价";
            else if ("3".equals(minType))
                value = "数量";
            value += "满" + minValue + "元可用";
            if (!"0".equals(maxValue)) {
                // Type 6 rows state the cap with a different phrase and unit from all the other
                // types.
                if (couponType == 6) {
                    value += "，最高锁价" + maxValue + "件";
                } else value += "，最高减" + maxValue + "元";
                SpannableStringBuilder spannableString = new SpannableStringBuilder(value);
                // Both cap clauses end with maxValue followed by one unit character. With a
                // 12-character value and maxValue "20", endPosistion is 10 and the span runs from
                // index 9 up to, but not including, 11.
                int endPosistion = value.length() - maxValue.length();
                // highlight only the max value, not the trailing unit character
                spannableString.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.payment_yellow_color)), endPosistion - 1, endPosistion - 1 + maxValue.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tv_minvalue.setText(spannableString);
            } else tv_minvalue.setText(value);
        }

        // Only the row whose position equals clickStatus is ticked, so at most one box is checked
        // at a time.
        checkBox.setChecked(clickStatus == position);
        tv_title.setText(list.get(position).getTitle());
        tv_cycle.setText(list.get(position).getCycle());
        return view;
    }


    /**
     * Returns null when nothing is selected, unlike the three getters below.
     */
    public SendCouponBean getSelectItem() {
        if (clickStatus >= 0) {
            return list.get(clickStatus);
        } else {
            return null;
        }
    }

    /**
     * Assumes a row is selected: with clickStatus at -1, list.get throws
     * IndexOutOfBoundsException. The same holds for getCouponGuid and getEnabledCount.
     */
    public String getCouponTitle(){
        return list.get(clickStatus).getTitle();
    }

    public String getCouponGuid(){
        return list.get(clickStatus).getId();
    }

    public int getEnabledCount() {
        return list.get(clickStatus).getEnabledCount();
    }

    public int getPagecount() {
        return pagecount;
    }
}
