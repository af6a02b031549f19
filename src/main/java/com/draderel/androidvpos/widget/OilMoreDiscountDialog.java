package com.draderel.androidvpos.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.draderel.androidvpos.licenseplatepayment.bean.OilDiscountBean;

import java.util.List;

/**
 * Dialog listing the discounts an oil order could take, each with its description; the chosen
 * ones are marked. Title and cancelability may be set before builder().
 */
public class OilMoreDiscountDialog {
    private final Context context;
    private final List<OilDiscountBean> discounts;
    private String title = "";
    private boolean cancelable = true;
    private Dialog dialog;

    public OilMoreDiscountDialog(Context context, List<OilDiscountBean> discounts) {
        this.context = context;
        this.discounts = discounts;
    }

    public OilMoreDiscountDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public OilMoreDiscountDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public OilMoreDiscountDialog builder() {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        root.addView(tvTitle);
        LinearLayout items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        if (discounts != null) {
            for (OilDiscountBean bean : discounts) {
                TextView name = new TextView(context);
                name.setText((bean.isSelect() ? "✔ " : "") + bean.getTitle());
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                name.setTextColor(bean.isSelect() ? 0xFF2A8AF0 : Color.BLACK);
                name.setPadding(0, pad, 0, 0);
                items.addView(name);
                TextView desc = new TextView(context);
                desc.setText(bean.getDesc());
                desc.setTextColor(Color.GRAY);
                items.addView(desc);
            }
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(items);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button ok = new Button(context);
        ok.setText("我知道了");
        root.addView(ok);
        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        ok.setOnClickListener(v -> dialog.dismiss());
        return this;
    }

    public void show() {
        dialog.show();
    }
}
