package com.draderel.androidvpos.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.draderel.androidvpos.R;

/**
 * Keypad for a fuel quantity in litres, shown as a bottom popup over an EditText (the amount
 * keypad without its preset amounts): digits and one point with at most two decimals, delete, and
 * Finish, which hands the quantity to the listener.
 */
public class OilKeyBoardView extends PopupWindow implements View.OnClickListener {
    private static final int MAX_LENGTH = 7;
    private static final int[] DIGIT_KEYS = {R.id.inputmember_btn_0, R.id.inputmember_btn_1, R.id.inputmember_btn_2,
            R.id.inputmember_btn_3, R.id.inputmember_btn_4, R.id.inputmember_btn_5, R.id.inputmember_btn_6,
            R.id.inputmember_btn_7, R.id.inputmember_btn_8, R.id.inputmember_btn_9};
    private static final int[] PRESET_KEYS = {R.id.inputmember_btn_100, R.id.inputmember_btn_200,
            R.id.inputmember_btn_300, R.id.inputmember_btn_500};

    public interface OnKeyInputListener {
        void onFinish(String oilQuantity);
    }

    private final Activity context;
    private OnKeyInputListener keyInputListener;
    private EditText edtInput;
    private String value = "0";

    public OilKeyBoardView(Activity context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_keyboard_input, null);
        for (int id : DIGIT_KEYS) {
            contentView.findViewById(id).setOnClickListener(this);
        }
        for (int id : PRESET_KEYS) {
            contentView.findViewById(id).setVisibility(View.GONE);
        }
        contentView.findViewById(R.id.inputmember_btn_00).setOnClickListener(this);
        contentView.findViewById(R.id.inputmember_btn_point).setOnClickListener(this);
        contentView.findViewById(R.id.inputmember_btn_delete).setOnClickListener(this);
        contentView.findViewById(R.id.inputmember_btn_finish).setOnClickListener(this);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setKeyInputListener(OnKeyInputListener keyInputListener) {
        this.keyInputListener = keyInputListener;
    }

    /** Opens over the field (its text is the starting value), or closes when already open. */
    public void showPopupWindow(View view) {
        if (isShowing()) {
            dismiss();
            return;
        }
        edtInput = (EditText) view;
        String current = edtInput.getText().toString().trim();
        value = current.matches("\\d+(\\.\\d{0,2})?") ? current : "0";
        setAlpha(0.6f);
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void dismiss() {
        setAlpha(1f);
        super.dismiss();
    }

    private void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.inputmember_btn_finish) {
            if (value.endsWith(".")) {
                value = value.substring(0, value.length() - 1);
            }
            edtInput.setText(value);
            if (keyInputListener != null) {
                keyInputListener.onFinish(value);
            }
            dismiss();
            return;
        }
        String next;
        if (id == R.id.inputmember_btn_delete) {
            next = value.length() <= 1 ? "0" : value.substring(0, value.length() - 1);
        } else if (id == R.id.inputmember_btn_point) {
            next = value.contains(".") ? value : value + ".";
        } else if (id == R.id.inputmember_btn_00) {
            next = append("00");
        } else {
            int digit = 0;
            for (int i = 0; i < DIGIT_KEYS.length; i++) {
                if (DIGIT_KEYS[i] == id) {
                    digit = i;
                }
            }
            next = append(String.valueOf(digit));
        }
        value = next;
        edtInput.setText(value);
    }

    /** The value with digits added: no leading zeros, at most two decimals and MAX_LENGTH chars. */
    private String append(String digits) {
        String next = "0".equals(value) ? digits : value + digits;
        if (!next.contains(".")) {
            next = next.replaceFirst("^0+(?=\\d)", "");
        }
        int point = next.indexOf('.');
        if (point >= 0 && next.length() - point - 1 > 2) {
            return value;
        }
        return next.length() > MAX_LENGTH ? value : next;
    }
}
