package com.draderel.androidvpos.widget.CustomeView;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Entry of an authorisation code (a supervisor's code that allows a refund, a discount...): the
 * code field, a close mark and a confirm button. Confirming (or the keyboard's done key) hands the
 * code to the interface; setNotice(true) shows that the code was refused and clears the field.
 */
public class AuthCodeView extends LinearLayout {

    public interface AuthCodeViewInterface {
        void textclose();

        void passwordInputFinish(String password);
    }

    private final EditText edtCode;
    private final TextView tvNotice;
    private AuthCodeViewInterface authCodeViewInterface;

    public AuthCodeView(Context context) {
        this(context, null);
    }

    public AuthCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        TextView tvTitle = new TextView(context);
        tvTitle.setText("请输入授权码");
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        header.addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView tvClose = new TextView(context);
        tvClose.setText("关闭");
        tvClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvClose.setOnClickListener(v -> {
            if (authCodeViewInterface != null) {
                authCodeViewInterface.textclose();
            }
        });
        header.addView(tvClose);
        addView(header);

        edtCode = new EditText(context);
        edtCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        edtCode.setHint("授权码");
        edtCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
        edtCode.setSingleLine(true);
        edtCode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                finishInput();
                return true;
            }
            return false;
        });
        addView(edtCode, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tvNotice = new TextView(context);
        tvNotice.setText("授权码错误，请重新输入");
        tvNotice.setTextColor(Color.RED);
        tvNotice.setVisibility(GONE);
        addView(tvNotice);

        Button btnConfirm = new Button(context);
        btnConfirm.setText("确定");
        btnConfirm.setGravity(Gravity.CENTER);
        btnConfirm.setOnClickListener(v -> finishInput());
        addView(btnConfirm, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void finishInput() {
        String code = edtCode.getText().toString().trim();
        if (code.isEmpty() || authCodeViewInterface == null) {
            return;
        }
        tvNotice.setVisibility(GONE);
        authCodeViewInterface.passwordInputFinish(code);
    }

    public void setAuthCodeViewInterface(AuthCodeViewInterface authCodeViewInterface) {
        this.authCodeViewInterface = authCodeViewInterface;
    }

    /** true shows that the code was refused and empties the field for another try. */
    public void setNotice(boolean show) {
        tvNotice.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            edtCode.setText("");
        }
    }
}
