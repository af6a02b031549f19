/*
 * Renders a list of cash coupons, each row with a count stepper, an editable count and a checkbox,
 * and keeps every row's chosen count in its UseCouponBean. Add, remove and typed input all write
 * the count back into the shared bean list and then notify the CountChange listener, which the
 * owning screen uses to recompute totals or react to checkbox taps. The isStop flag is shared by
 * every row: it silences the text watcher while a button rewrites the field.
 * selectedEditTextPosition carries the focused row across redraws. The add and remove clicks call
 * the listener without a null check, so setCountChange must run before any row is tapped.
 */
package com.draderel.androidvpos.coupon.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.coupon.bean.UseCouponBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.ShortTextWatcher;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

public class CashCouponAdapter extends BaseAdapter {
    private static final String TAG = "CashCouponAdapter";
    private Context context;
    private List<UseCouponBean> list;
    /**
     * When false, the stepper is greyed out, the count field is disabled and the add button only
     * shows a message; it is fixed at construction.
     */
    private boolean IsAllowMultiCouponForConsume;

    public CashCouponAdapter(Context context, List<UseCouponBean> list, boolean isAllowMultiCoupon) {
        this.context = context;
        this.list = list;
        this.IsAllowMultiCouponForConsume = isAllowMultiCoupon;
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

    /**
     * Returns the live list itself, so callers read the counts and check flags that the rows
     * wrote.
     */
    public List<UseCouponBean> getList() {
        return list;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        final UseCouponBean dataBean = list.get(position);
        ViewHolder viewHolder = new ViewHolder();

        // A new row view is inflated on every call instead of reusing the passed-in view, so each
        // call attaches its listeners to fresh widgets.
        view = LayoutInflater.from(context).inflate(R.layout.coupon_cash_item, null);
        viewHolder.tvCouponvalue = ViewHolderUtils.get(view, R.id.cash_tv_couponvalue);
        viewHolder.tvTitle = ViewHolderUtils.get(view, R.id.cash_tv_title);
        viewHolder.tvEnabledcount = ViewHolderUtils.get(view, R.id.cash_tv_enabledcount);
        viewHolder.tvMinValue = ViewHolderUtils.get(view, R.id.cash_tv_minvalue);
        viewHolder.tvCycle = ViewHolderUtils.get(view, R.id.cash_tv_cycle);
        viewHolder.tvAdd = ViewHolderUtils.get(view, R.id.cash_tv_add);
        viewHolder.etCount = ViewHolderUtils.get(view, R.id.cash_tv_count);
        viewHolder.tvRemove = ViewHolderUtils.get(view, R.id.cash_tv_remove);
        viewHolder.mCheckBox= ViewHolderUtils.get(view, R.id.coupon_cash_cb);

        viewHolder.tvCouponvalue.setText(dataBean.getCouponValue());
        viewHolder.tvTitle.setText(dataBean.getTitle());
        viewHolder.tvEnabledcount.setText(dataBean.getEnabledCount() + "张可用");
        viewHolder.etCount.setText(String.valueOf(dataBean.getCount()));
        // Puts the cursor after the digits so typing appends to the shown count.
        viewHolder.etCount.setSelection(viewHolder.etCount.length());

        int minConsumeType = dataBean.getMinConsumeType();
        String minConsumeValue = dataBean.getMinConsumeValue();
        String maxDeductValue = dataBean.getMaxDeductValue();

        // A threshold of "0" means the coupon has no spend threshold; any other value builds a
        // "type + 满 + value + 可用" label. Example: type 1, value 100 and max deduct 20 give
        // "实付满100可用，最高减20".
        if (minConsumeValue.equals("0")) {
            viewHolder.tvMinValue.setText("无门槛使用");
        } else {
            String cashConsume = "";

            // Types other than 1, 2 and 3 leave the prefix empty, so the label starts directly
            // with 满.
            if (1 == minConsumeType) {
                cashConsume = "实付";
            } else if (2 == minConsumeType) {
                cashConsume = "原价";
            } else if (3 == minConsumeType) {
                cashConsume = "数量";
            }
            cashConsume = cashConsume + "满" + minConsumeValue + "可用";
            if ("0".equals(maxDeductValue)) {
                viewHolder.tvMinValue.setText(cashConsume);
            } else {
                cashConsume = cashConsume + "，最高减" + maxDeductValue;
                SpannableStringBuilder builder = new SpannableStringBuilder(cashConsume);
                // The span covers only the trailing cap amount. In the example above the text is
                // 14 characters and the cap "20" is 2, so start is 12 and end is 14.
                int start = cashConsume.length() - maxDeductValue.length();
                int end = cashConsume.length();
                builder.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.payment_yellow_color)), start,
                        end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                viewHolder.tvMinValue.setText(builder);
            }
        }
        viewHolder.tvCycle.setText(dataBean.getCycle());
        // These colours and the enabled state are reset on every bind, because the flag decides
        // whether the stepper is usable.
        if (!IsAllowMultiCouponForConsume) {
            viewHolder.tvAdd.setTextColor(UIUtils.getColor(R.color.view_line_gray));
            viewHolder.tvRemove.setTextColor(UIUtils.getColor(R.color.view_line_gray));
            viewHolder.etCount.setEnabled(false);
        } else {
            viewHolder.tvAdd.setTextColor(UIUtils.getColor(R.color.main_text_color));
            viewHolder.tvRemove.setTextColor(UIUtils.getColor(R.color.main_text_color));
            viewHolder.etCount.setEnabled(true);
        }
        viewHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Requires the context to be a BaseActivity; the cast is what reaches showMsg.
                if (!IsAllowMultiCouponForConsume) {
                    ((BaseActivity) context).showMsg("提示", "单笔消费不允许核销多张优惠券");
                    return;
                }

                int count = dataBean.getCount();

                int enabledCount = dataBean.getEnabledCount();
                // Adding stops at enabledCount, the number of coupons of this kind the user holds.
                if (count >= enabledCount) {
                    return;
                }

                count++;
                dataBean.setCount(count);

                // The guard makes the watcher's afterTextChanged return early for this
                // programmatic setText. Without it the watcher would re-parse the text and also
                // call display, on top of addCount.
                isStop = true;

                viewHolder.etCount.setText(count + "");

                isStop = false;
                countChange.addCount();
            }
        });

        viewHolder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int count = dataBean.getCount();

                // The buttons never go below 1, although typing can still store 0, because an
                // empty field is read as "0".
                if (count <= 1) {
                    return;
                }
                count--;
                dataBean.setCount(count);
                isStop = true;

                viewHolder.etCount.setText(count + "");

                isStop = false;
                countChange.delCount();
            }
        });

        viewHolder.etCount.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (isStop) {
                    return;
                }

                // Looks up the bean by position in the current list, then writes the typed count
                // into it.
                UseCouponBean mCouponBean = list.get(position);
                int enabledCount = mCouponBean.getEnabledCount();

                int count = 0;
                String s = editable.toString();

                try {
                    if (TextUtils.isEmpty(s)) {
                        s = "0";
                    }
                    boolean beyond = false;

                    // The upper-bound check runs on every typed value, including after a count of 0.
                    if (ArithHelper.strcompareTo(s,enabledCount + "")){
                       beyond = true;
                    }

                    // An out-of-range value is clamped to enabledCount and a toast is shown. The
                    // field is rewritten and fully selected so the next keystroke replaces it.
                    // This setText is not guarded by isStop, so the watcher runs again on the
                    // clamped text.
                    if (beyond){
                        count = enabledCount;
                        Toast.makeText(context, "超出最大值", Toast.LENGTH_SHORT).show();
                        if (viewHolder.etCount != null) {
                            viewHolder.etCount.setText(count + "");
                            viewHolder.etCount.selectAll();
                        }
                    }else {
                        // Text that Integer.parseInt rejects throws into the empty catch, so the
                        // bean keeps its previous count and display is not called.
                        count = Integer.parseInt(s);
                    }

                    mCouponBean.setCount(count);
                    if (countChange != null){
                        countChange.display();
                    }
                } catch (Exception e) {
                }
            }
        });
        //修改/加/减点击后，界面会重绘，经过getview方法，给焦点的editTtext手动设置获取焦点。
        if (position == selectedEditTextPosition) {
            viewHolder.etCount.requestFocus();
        }

        viewHolder.etCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Remembers the tapped row so the focus check above can restore focus after the
                // list redraws.
                selectedEditTextPosition = position;
                viewHolder.etCount.requestFocus();
            }
        });
        //保存选择状态。
        viewHolder.mCheckBox.setChecked(list.get(position).isCheck());
        //给checkbox设置点击事件
        viewHolder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countChange != null){
                    // Checkbox taps are only forwarded. The checked state shown comes from the
                    // bean's isCheck flag on the next bind, so the listener must update that flag.
                    countChange.onItemClick(position);
                }
            }
        });
        return view;
    }

    private CountChange countChange;
    /**
     * Shared by all rows. It is true only between a button's setText and the line after it.
     */
    private boolean isStop = false;
    /**
     * -1 means no row's count field has been tapped yet.
     */
    private int selectedEditTextPosition = -1;

    public void setCountChange(CountChange countChange) {
        this.countChange = countChange;
    }

    /**
     * display follows a typed count change, addCount and delCount follow stepper clicks after the
     * bean is updated, and onItemClick receives the tapped checkbox's position.
     */
    public interface CountChange {
        void display();
        void addCount();
        void delCount();
        void onItemClick(int position);
    }

    /**
     * A fresh holder is built in every getView call and not stored on the view, so it only groups
     * the row's widgets for that call.
     */
    public class ViewHolder {
        TextView tvCouponvalue;
        TextView tvTitle;
        TextView tvEnabledcount;
        TextView tvMinValue;
        TextView tvCycle;
        TextView tvAdd;
        EditText etCount;
        TextView tvRemove;
        CheckBox mCheckBox;
    }
}
