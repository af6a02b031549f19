package com.draderel.androidvpos.base;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.draderel.androidvpos.R;

/**
 * A dialog asking for one line of text (e.g. a refusal reason): title, optional message, an input
 * with a hint, and confirm/cancel buttons. getResult() reads the input; a button closes the
 * dialog, then runs its listener.
 */
public class InputDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private EditText edtInput;
    private Button btnNeg;
    private Button btnPos;

    public InputDialog(Context context) {
        this.context = context;
    }

    public InputDialog builder() {
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(R.layout.base_input_dialog);
        txtTitle = dialog.findViewById(R.id.input_txt_title);
        txtMsg = dialog.findViewById(R.id.input_txt_msg);
        edtInput = dialog.findViewById(R.id.input_edt_input);
        btnNeg = dialog.findViewById(R.id.input_btn_neg);
        btnPos = dialog.findViewById(R.id.input_btn_pos);
        txtMsg.setVisibility(View.GONE);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        return this;
    }

    public InputDialog setTitle(String title) {
        txtTitle.setText(title);
        return this;
    }

    public InputDialog setMsg(String msg) {
        txtMsg.setVisibility(View.VISIBLE);
        txtMsg.setText(msg);
        return this;
    }

    public InputDialog setHint(String hint) {
        edtInput.setHint(hint);
        return this;
    }

    public String getResult() {
        return edtInput.getText().toString().trim();
    }

    public InputDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public InputDialog setPositiveButton(String text, View.OnClickListener listener) {
        bind(btnPos, text, listener);
        return this;
    }

    public InputDialog setNegitiveButton(String text, View.OnClickListener listener) {
        bind(btnNeg, text, listener);
        return this;
    }

    private void bind(Button button, String text, final View.OnClickListener listener) {
        button.setVisibility(View.VISIBLE);
        button.setText(TextUtils.isEmpty(text) ? "确定" : text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
