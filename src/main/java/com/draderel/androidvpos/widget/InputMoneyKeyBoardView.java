/*
 * Shows a bottom-anchored money keypad over an Activity and builds the amount as a string.
 * showPopupWindow seeds keyValues and dims the host window. Each key tap goes through onClick to
 * setKeyValues, which edits keyValues and, when the result is accepted, redraws tvMoney through
 * refreshView. The finish key normalises a trailing point or an all-zero decimal, hands the string
 * to the listener and dismisses, and dismiss restores the window alpha.
 */
package com.draderel.androidvpos.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.utils.ArithHelper;

/**
 * The popup registers itself as click handler for every key, so all input arrives through onClick.
 */
public class InputMoneyKeyBoardView extends PopupWindow implements View.OnClickListener {
    private static final String DEFAULT = "0";
    private final Activity context;
    /**
     * Receives the final amount string, and must be set before the finish key is pressed because
     * onClick calls it without a null check.
     */
    private MoneyKeyBoardView.OnKeyInputListener keyInputListener;
    /**
     * Current amount text; it is written even on some paths that then skip the redraw, so it can
     * differ from what tvMoney shows.
     */
    private String keyValues;

    private TextView tvMoney;
    private TextView tvTitle;
    /**
     * Maximum length of the candidate string, decimal point included; "1234.56" is exactly 7.
     */
    private static final int STRING_LENGTH = 7;
    /**
     * Upper bound passed to ArithHelper.strcompareTo; setMaxValue replaces it.
     */
    private String maxValue = "9999999";

    public InputMoneyKeyBoardView(Activity context) {
        this.context = context;
        init();
    }

    private void init() {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the popup's size comes from the width and height set
        // below.
        View rootview = inflater.inflate(R.layout.dialog_keyboard_input_money, null);
        tvMoney = rootview.findViewById(R.id.inputmember_tv_money);
        tvTitle = rootview.findViewById(R.id.inputmember_tv_title);
        TextView tvBtn00 = rootview.findViewById(R.id.inputmember_btn_00);
        TextView tvBtn1 = rootview.findViewById(R.id.inputmember_btn_100);
        TextView tvBtn2 = rootview.findViewById(R.id.inputmember_btn_200);
        TextView tvBtn3 = rootview.findViewById(R.id.inputmember_btn_300);
        TextView tvBtn4 = rootview.findViewById(R.id.inputmember_btn_500);
        TextView tvBtn5 = rootview.findViewById(R.id.inputmember_btn_1);
        TextView tvBtn6 = rootview.findViewById(R.id.inputmember_btn_2);
        TextView tvBtn7 = rootview.findViewById(R.id.inputmember_btn_3);
        TextView tvBtn8 = rootview.findViewById(R.id.inputmember_btn_4);
        TextView tvBtn9 = rootview.findViewById(R.id.inputmember_btn_5);
        TextView tv0Btn = rootview.findViewById(R.id.inputmember_btn_6);
        TextView tvBtn10 = rootview.findViewById(R.id.inputmember_btn_7);
        TextView tvBtn11 = rootview.findViewById(R.id.inputmember_btn_8);
        TextView tvBtn12 = rootview.findViewById(R.id.inputmember_btn_9);
        TextView tvBtn13 = rootview.findViewById(R.id.inputmember_btn_0);
        TextView tvBtn14 = rootview.findViewById(R.id.inputmember_btn_point);
        TextView tvBtnFinish = rootview.findViewById(R.id.inputmember_btn_finish);
        LinearLayout btnClear = rootview.findViewById(R.id.inputmember_btn_delete);
        tvBtn00.setOnClickListener(this);
        tvBtn1.setOnClickListener(this);
        tvBtn2.setOnClickListener(this);
        tvBtn3.setOnClickListener(this);
        tvBtn4.setOnClickListener(this);
        tvBtn5.setOnClickListener(this);
        tvBtn6.setOnClickListener(this);
        tvBtn7.setOnClickListener(this);
        tvBtn8.setOnClickListener(this);
        tvBtn9.setOnClickListener(this);
        tv0Btn.setOnClickListener(this);
        tvBtn10.setOnClickListener(this);
        tvBtn11.setOnClickListener(this);
        tvBtn12.setOnClickListener(this);
        tvBtn13.setOnClickListener(this);
        tvBtn14.setOnClickListener(this);
        tvBtnFinish.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        setContentView(rootview);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so it does not take key focus from the Activity.
        setFocusable(false);
        setOutsideTouchable(false);
        update();
        // A fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x0000));
    }

    /**
     * refresh tvshow text
     */

    private void refreshView() {
        // Shows "0" when nothing has been entered.
        tvMoney.setText(TextUtils.isEmpty(keyValues) || "".equals(keyValues) ? DEFAULT : keyValues);
    }

    /**
     * Builds a candidate from the key and keyValues, then rejects or accepts it, and redraws only
     * on full acceptance; preset amounts replace the value, other keys append.
     */
    private void setKeyValues(String values) {
        if ("DELETE".equals(values)) {
            // Drops the last character, then continues with an empty key so the shortened text is
            // re-checked like a typed value; deleting the only digit of "5" leaves "", which
            // becomes "0" below.
            keyValues = keyValues.substring(0, keyValues.length() - 1);
            values = "";
        }
        // A second decimal point is ignored.
        if (".".equals(values) && keyValues.contains(".")) {
            return;
        }
        // When the shown text equals a multi-character key, such as "100" tapped while "100" is
        // shown, the key moves into keyValues and the append below yields the same text.
        if (tvMoney.getText().toString().equals(values) && values.length() > 1) {
            keyValues = values;
            values = "";
        }
        if ("100".equals(values) || "200".equals(values) || "300".equals(values) || "500".equals(values)) {

        } else {
            values = keyValues + values;
        }

        // Too long: "1234567" plus "8" is eight characters and is dropped.
        if (values.length() > STRING_LENGTH) {
            return;
        }
        LogUtils.d(values + " = " + maxValue);
        // Rejected with a toast naming maxValue when strcompareTo returns true for the candidate.
        if (ArithHelper.strcompareTo(values, String.valueOf(maxValue))) {
            ToastUtils.showShort("最多还需支付" + maxValue);
            return;
        }
        // Whole numbers go through int parsing, which strips leading zeros: "0" plus "00" is "000"
        // and becomes "0", and "0" plus "7" becomes "7".
        if (!values.contains(".")) {
            if (TextUtils.isEmpty(values)) {
                values = "0";
            }
            int value = Integer.parseInt(values);
            values = "" + value;
        }

        keyValues = values;
        // Counts digits after the point: "1.234" has length 5 and the point at index 1, so 5 - 1 -
        // 1 = 3 is more than two, and the value is cut to "1.23" with no redraw.
        if (keyValues.contains(".") && keyValues.length() - 1 - keyValues.indexOf(".") > 2) {
            // 输入多于两位小数时，保留两位
            keyValues = keyValues.subSequence(0, keyValues.indexOf(".") + 3).toString();
            return;
        }

        // A lone point is stored as "0.".
        if (keyValues.trim().equals(".")) {
            keyValues = "0" + keyValues;

        }
        // A leading zero must be followed by the point; otherwise the method returns before the
        // redraw.
        if (keyValues.startsWith("0") && keyValues.trim().length() > 1) {
            if (keyValues.charAt(1) != '.') {
                return;
            }
        }

        refreshView();
    }

    @Override
    public void dismiss() {
        // Undoes the 0.6 dimming applied by showPopupWindow before the popup closes.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 1f;
        context.getWindow().setAttributes(params);
        super.dismiss();
    }

    /**
     * 外部调用，消除输入键盘
     */
    public void dismissPopWindow() {
        if (isShowing())
            this.dismiss();
    }


    /**
     * Compared against each candidate in setKeyValues, so it takes effect from the next key press.
     */
    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.inputmember_btn_100:
                setKeyValues("100");
                break;
            case R.id.inputmember_btn_200:
                setKeyValues("200");
                break;
            case R.id.inputmember_btn_300:
                setKeyValues("300");
                break;
            case R.id.inputmember_btn_500:
                setKeyValues("500");
                break;
            case R.id.inputmember_btn_00:
                setKeyValues("00");
                break;
            case R.id.inputmember_btn_1:
                setKeyValues("1");
                break;
            case R.id.inputmember_btn_2:
                setKeyValues("2");
                break;
            case R.id.inputmember_btn_3:
                setKeyValues("3");
                break;
            case R.id.inputmember_btn_4:
                setKeyValues("4");
                break;
            case R.id.inputmember_btn_5:
                setKeyValues("5");
                break;
            case R.id.inputmember_btn_6:
                setKeyValues("6");
                break;
            case R.id.inputmember_btn_7:
                setKeyValues("7");
                break;
            case R.id.inputmember_btn_8:
                setKeyValues("8");
                break;
            case R.id.inputmember_btn_9:
                setKeyValues("9");
                break;
            case R.id.inputmember_btn_0:
                setKeyValues("0");
                break;
            case R.id.inputmember_btn_point:
                setKeyValues(".");
                break;
            case R.id.inputmember_btn_delete:
                setKeyValues("DELETE");
                break;
            case R.id.inputmember_btn_finish:
                // A trailing point gets a zero, so "12." becomes "12.0"; an empty value has
                // indexOf -1 equal to length - 1 and becomes "0". A value with a point that equals
                // zero, such as "0.00", is sent as "0.0".
                if (keyValues.indexOf(".") == keyValues.length() - 1) {
                    keyValues += "0";
                } else if (keyValues.contains(".") && Double.parseDouble(keyValues) == 0) {
                    keyValues = "0.0";
                }
                refreshView();
                keyInputListener.onFinish(keyValues);
                dismissPopWindow();
                break;
        }
    }


    public void setKeyInputListener(MoneyKeyBoardView.OnKeyInputListener keyInputListener) {
        this.keyInputListener = keyInputListener;
    }


    /**
     * Acts as a toggle, since a call while showing dismisses instead; an empty keyValue starts the
     * entry at "0".
     */
    public void showPopupWindow(View parent, String title, String keyValue) {
        if (!this.isShowing()) {
            WindowManager.LayoutParams params = context.getWindow().getAttributes();
            // Dims the host window; dismiss sets alpha back to 1.
            params.alpha = 0.6f;
            context.getWindow().setAttributes(params);
            tvTitle.setText(title);
            if (TextUtils.isEmpty(keyValue)) {
                keyValue = DEFAULT;
            }
            keyValues = keyValue;
            refreshView();
            this.showAtLocation(parent,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }
}
