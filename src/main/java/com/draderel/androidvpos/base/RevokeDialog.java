package com.draderel.androidvpos.base;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.draderel.androidvpos.R;

import java.util.Locale;

/**
 * Confirms a refund of an order: either the full amount, or the amount without the freight.
 * isFullRevoke() tells which one is chosen; a button closes the dialog, then runs its listener.
 */
public class RevokeDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private RadioButton rbFull;
    private RadioButton rbPart;
    private Button btnNeg;
    private Button btnPos;

    public RevokeDialog(Context context) {
        this.context = context;
    }

    public RevokeDialog builder() {
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(R.layout.base_revoke_dialog);
        txtTitle = dialog.findViewById(R.id.revoke_txt_title);
        rbFull = dialog.findViewById(R.id.revoke_rb_full);
        rbPart = dialog.findViewById(R.id.revoke_rb_part);
        btnNeg = dialog.findViewById(R.id.revoke_btn_neg);
        btnPos = dialog.findViewById(R.id.revoke_btn_pos);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        rbFull.setChecked(true);
        return this;
    }

    /**
     * Shows both choices: the order total, and the total less the freight.
     */
    public void setValue(double totalMoney, double freightMoney) {
        rbFull.setText(String.format(Locale.CHINA, "全额退款 ¥%.2f", totalMoney));
        rbPart.setText(String.format(Locale.CHINA, "不退运费 ¥%.2f", totalMoney - freightMoney));
        // Without freight both choices are the same.
        rbPart.setVisibility(freightMoney > 0 ? View.VISIBLE : View.GONE);
    }

    public boolean isFullRevoke() {
        return rbFull.isChecked();
    }

    public RevokeDialog setTitle(String title) {
        txtTitle.setText(title);
        return this;
    }

    public RevokeDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public RevokeDialog setPositiveButton(String text, View.OnClickListener listener) {
        bind(btnPos, text, listener);
        return this;
    }

    public RevokeDialog setNegitiveButton(String text, View.OnClickListener listener) {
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
}
