/*
 * A bottom popup keypad for typing a money amount into an EditText. showPopupWindow binds the
 * field, dims the host activity, fills the buffer from the field's text and shows the pad. Each
 * key goes through onClick to setKeyValues, which edits the keyValues string and writes it back
 * through refreshView. The finish key normalises the buffer, passes it to the listener and
 * dismisses the pad, which restores the activity's opacity. The buffer holds at most seven
 * characters and one dot. After the dot it keeps at most two digits, and a leading zero must be
 * followed by a dot.
 */
package com.draderel.androidvpos.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draderel.androidvpos.R;

public class MoneyKeyBoardView extends PopupWindow implements View.OnClickListener {
    /**
     * The limit counts the dot as well, so "12345.6" is the longest value with one decimal.
     */
    private static final int STRING_LENGTH = 7;          //数值长度
    private LinearLayout llDelete; // 倒退键
    private TextView btnFinish; // 完成
    private TextView btnPoint;  // 。
    private TextView btn0;////数字 0
    private TextView btn00;  // 00
    private TextView btn1;  // 1
    private TextView btn2;  // 2
    private TextView btn3;  // 3
    private TextView btn4;  // 4
    private TextView btn5;  // 5
    private TextView btn6;  // 6
    private TextView btn7;  // 7
    private TextView btn8;  // 8
    private TextView btn9;  // 9
    /**
     * The 100 to 500 keys replace the whole amount instead of appending to it.
     */
    private TextView btn100;  // 100
    private TextView btn200;  // 200
    private TextView btn300;  // 300
    private TextView btn500;  // 500
    private static final String DEFAULT = "0"; // 默认文字
    /**
     * The working amount shared by setKeyValues, refreshView and the finish key; it is reset to
     * "0" each time the pad opens.
     */
    private String keyValues; // 要输入的文字
    private View conentView;
    private Activity context;
    private OnKeyInputListener keyInputListener; // 回调接口
    /**
     * Null until showPopupWindow is called; refreshView writes into it.
     */
    private EditText edtMoney;     //输入框

    /**
     * An Activity is needed because showing and dismissing change its window alpha.
     */
    public MoneyKeyBoardView(Activity context) {
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.dialog_keyboard_input, null);

        btn00 = (TextView) conentView.findViewById(R.id.inputmember_btn_00);
        btn100 = (TextView) conentView.findViewById(R.id.inputmember_btn_100);
        btn200 = (TextView) conentView.findViewById(R.id.inputmember_btn_200);
        btn300 = (TextView) conentView.findViewById(R.id.inputmember_btn_300);
        btn500 = (TextView) conentView.findViewById(R.id.inputmember_btn_500);
        btn1 = (TextView) conentView.findViewById(R.id.inputmember_btn_1);
        btn2 = (TextView) conentView.findViewById(R.id.inputmember_btn_2);
        btn3 = (TextView) conentView.findViewById(R.id.inputmember_btn_3);
        btn4 = (TextView) conentView.findViewById(R.id.inputmember_btn_4);
        btn5 = (TextView) conentView.findViewById(R.id.inputmember_btn_5);
        btn6 = (TextView) conentView.findViewById(R.id.inputmember_btn_6);
        btn7 = (TextView) conentView.findViewById(R.id.inputmember_btn_7);
        btn8 = (TextView) conentView.findViewById(R.id.inputmember_btn_8);
        btn9 = (TextView) conentView.findViewById(R.id.inputmember_btn_9);
        btn0 = (TextView) conentView.findViewById(R.id.inputmember_btn_0);
        btnPoint = (TextView) conentView.findViewById(R.id.inputmember_btn_point);
        btnFinish = (TextView) conentView.findViewById(R.id.inputmember_btn_finish);
        llDelete = (LinearLayout) conentView.findViewById(R.id.inputmember_btn_delete);

        btn00.setOnClickListener(this);
        btn100.setOnClickListener(this);
        btn200.setOnClickListener(this);
        btn300.setOnClickListener(this);
        btn500.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);
        btn0.setOnClickListener(this);
        btnPoint.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        llDelete.setOnClickListener(this);

        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable and not outside-touchable, so the pad closes through the finish key, a
        // second showPopupWindow call or dismissPopWindow.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.update();

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0000000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

    //初始化
    private void initKeyValues() {
        keyValues = DEFAULT;
        refreshView();
    }

    private void refreshView() {
        // If the buffer is null or empty, "0" is shown.
        edtMoney.setText(keyValues != null && !"".equals(keyValues) ? keyValues : DEFAULT);
    }

    /**
     * 输入数字
     */
    private void setKeyValues(String values) {
        //删除
        if ("DELETE".equals(values)) {
            // Backspace drops the last character and then appends nothing. The rest of the method
            // then normalises the result: "5" becomes "", which turns back into "0".
            keyValues = keyValues.substring(0, keyValues.length() - 1);
            values = "";
        }
        //一个"."
        if (".".equals(values) && keyValues.indexOf(".") != -1) {
            return;
        }
        //整数按钮
        if ("100".equals(values) || "200".equals(values) || "300".equals(values) || "500".equals(values)) {
            keyValues = values;
            values = "";
        }
        // A value longer than one character that matches the field's current text replaces the
        // buffer. This is how showPopupWindow carries over text such as "25.5".
        if (edtMoney.getText().toString().equals(values) && values.length() > 1) {
            keyValues = values;
            values = "";
        }
        //最多7位
        String stringTemp = keyValues + values;
        // Input that would go past seven characters is dropped and the buffer stays as it was.
        if (stringTemp.length() > STRING_LENGTH) {
            return;
        }
        //自动去前缀数字，第一个必须是.
        if (stringTemp.indexOf(".") == -1) {
            // An empty result, for example after backspacing the last digit, becomes "0".
            if (stringTemp == null || "".equals(stringTemp)) {
                stringTemp = DEFAULT;
            }
            // Without a dot, parseInt strips leading zeros: "0" plus "7" is "07", which becomes
            // "7", and "0" plus "00" becomes "0". Seven digits always fit in an int.
            stringTemp = "" + Integer.parseInt(stringTemp);
        }
        //最多输入两位小数
        //当第一位点了.
        keyValues = stringTemp;
        // With more than two digits after the dot, the buffer is cut back: "1.23" plus "4" gives
        // "1.234", which becomes "1.23" again, and the method returns without refreshing.
        if (keyValues.contains(".") && keyValues.length() - 1 - keyValues.indexOf(".") > 2) {
            keyValues = keyValues.subSequence(0,
                    keyValues.indexOf(".") + 3).toString();
            return;
        }
        // A lone dot becomes "0.".
        if (keyValues.trim().equals(".")) {
            keyValues = "0" + keyValues;
        }
        // A value that starts with zero and is longer than one character must have the dot second.
        // "0." and "0.5" pass; anything else returns without refreshing the field.
        if (keyValues.startsWith("0")
                && keyValues.trim().length() > 1) {
            if (!keyValues.substring(1, 2).equals(".")) {
                return;
            }
        }
        refreshView();
    }

    /**
     * Each way of closing the pad ends here. The host window's alpha is set back to fully opaque,
     * undoing the 0.6 dim from showPopupWindow.
     */
    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    /**
     * 取消键盘操作
     */
    public void dismissPopWindow() {
        // Skips dismiss when the pad is already hidden.
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * 显示,在PopWindow点击输入框
     */
    public void showPopupWindow(View view) {
        // Works as a toggle: calling it while the pad is showing closes the pad instead.
        if (!isShowing()) {
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = 0.6f; //透明度，0.0f为完全透明，1.0f为完全不透明
            context.getWindow().setAttributes(lp);
            // The view passed in must be an EditText, or this cast throws.
            edtMoney = (EditText) view;
            // 初始化值
            keyValues = DEFAULT;
            // Fills the buffer from the field. "25.00" replaces the buffer through the text-match
            // rule, "5" becomes "05" and then "5", and an empty field stays "0".
            String strtemp = edtMoney.getText().toString().trim();
            setKeyValues(strtemp);
            // 显示窗口
            showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 输入数字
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
            //输入数字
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
            case R.id.inputmember_btn_00:
                setKeyValues("00");
                break;
            case R.id.inputmember_btn_0:
                setKeyValues("0");
                break;
            case R.id.inputmember_btn_point:
                setKeyValues(".");
                break;
            // 退格键
            case R.id.inputmember_btn_delete:
                setKeyValues("DELETE");
                break;
            case R.id.inputmember_btn_finish:
                // A trailing dot gets a zero, so "12." becomes "12.0". A decimal whose value is
                // zero, such as "0.00", becomes "0.0".
                if (keyValues.indexOf(".") == keyValues.length() - 1) {
                    keyValues = keyValues + "0";
                } else if (keyValues.indexOf(".") != -1 && Double.parseDouble(keyValues) == 0) {
                    keyValues = "0.0";
                }
                refreshView();
                // A listener must be set before the finish key is pressed, because it is called
                // without a null check.
                keyInputListener.onFinish(keyValues);
                dismissPopWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Receives the final amount string once, when the finish key is pressed.
     */
    public interface OnKeyInputListener {
        // 输入完成
        void onFinish(String values);
    }

    public OnKeyInputListener getKeyInputListener() {
        return keyInputListener;
    }

    public void setKeyInputListener(OnKeyInputListener keyInputListener) {
        this.keyInputListener = keyInputListener;
    }

}
