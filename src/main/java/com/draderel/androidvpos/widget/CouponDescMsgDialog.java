/*
 * Builds a chainable dialog showing an optional title, a ListView filled by a caller-supplied
 * CouponDetailListAdapter, and one action button. The constructor records the default display.
 * builder() inflates dialog_coupon_desc, wires the back icon to dismiss, creates the Dialog and
 * sizes its background. Every setter and show() relies on the views and dialog created there, so
 * builder() must be called first.
 */
package com.draderel.androidvpos.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.licenseplatepayment.adapter.CouponDetailListAdapter;

/**
 * 优惠券等信息对话框
 */
public class CouponDescMsgDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private LinearLayout layContent;
    private TextView tvTitle;
    private TextView tvConfirm;
    private ImageView ivBack;
    private ListView lvDetail;
    private Display display;

    public CouponDescMsgDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CouponDescMsgDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_coupon_desc, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);

        layContent = (LinearLayout) view.findViewById(R.id.layContent);
        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        // The back icon closes the dialog without running the button listener, though a listener
        // set through setDismissListener still fires on dismiss.
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        lvDetail = (ListView) view.findViewById(R.id.lvDetail);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.75),
                FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public CouponDescMsgDialog setTitle(String title) {
        // An empty or null title hides the view; a later non-empty title sets the text but does
        // not make the view visible again.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        return this;
    }

    /**
     * The adapter is attached directly to lvDetail; its rows are whatever the caller built into
     * it.
     */
    public CouponDescMsgDialog setCouponDetailList(CouponDetailListAdapter adapter) {
        lvDetail.setAdapter(adapter);
        return this;
    }

    public CouponDescMsgDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public CouponDescMsgDialog setButton(String text,
                                         final View.OnClickListener listener) {
        tvConfirm.setText(text);
        // The caller's listener runs first and the dialog is dismissed afterwards; it is invoked
        // without a null check, so a listener must be supplied.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public CouponDescMsgDialog setDismissListener(DialogInterface.OnDismissListener listener) {
        // A null listener is ignored, leaving any previously set dismiss listener in place.
        if (listener != null) {
            dialog.setOnDismissListener(listener);
        }

        return this;
    }

    public void show() {
        dialog.show();
    }

}
