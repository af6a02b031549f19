package com.example.a1card1uilib.customeView;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The module's confirm dialog: title, message and two buttons, made through its Builder.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /** The dialog; "提示" when no title is set. */
        public Dialog create() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title == null ? "提示" : title)
                    .setMessage(message)
                    .setCancelable(false);
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, positiveListener);
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, negativeListener);
            }
            return builder.create();
        }
    }
}
