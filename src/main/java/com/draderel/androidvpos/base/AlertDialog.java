package com.draderel.androidvpos.base;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.draderel.androidvpos.R;

/**
 * The app's message dialog: new AlertDialog(ctx).builder().setTitle(..).setMsg(..)
 * .setPositiveButton(..).setNegativeButton(..).show(). A button closes the dialog, then runs its
 * listener (which may be null). With no button set, one "确定" button closes it.
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private Button btnNeg;
    private Button btnPos;
    private boolean showPosBtn;
    private boolean showNegBtn;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(R.layout.base_alert_dialog);
        txtTitle = dialog.findViewById(R.id.alert_txt_title);
        txtMsg = dialog.findViewById(R.id.alert_txt_msg);
        btnNeg = dialog.findViewById(R.id.alert_btn_neg);
        btnPos = dialog.findViewById(R.id.alert_btn_pos);
        txtTitle.setVisibility(View.GONE);
        txtMsg.setVisibility(View.GONE);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        return this;
    }

    public AlertDialog setTitle(String title) {
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(TextUtils.isEmpty(title) ? "提示" : title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setVisibility(View.VISIBLE);
        txtMsg.setText(msg);
        return this;
    }

    public AlertDialog setMsgGravity(int gravity) {
        txtMsg.setGravity(gravity);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        bind(btnPos, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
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
        if (!showPosBtn && !showNegBtn) {
            setPositiveButton("确定", null);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
