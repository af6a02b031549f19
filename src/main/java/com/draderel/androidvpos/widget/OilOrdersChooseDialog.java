package com.draderel.androidvpos.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Dialog listing the unpaid orders of an oil gun: a title, the orders and a close mark. Choosing
 * an order or closing is told to the listener; the caller dismisses the dialog.
 */
public class OilOrdersChooseDialog {

    public interface OnClickListener {
        void onItemClick(int position);

        void onClose();
    }

    private final Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private ListView lvOrders;
    private OnClickListener listener;

    public OilOrdersChooseDialog(Context context) {
        this.context = context;
    }

    public OilOrdersChooseDialog builder() {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        LinearLayout header = new LinearLayout(context);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        header.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView tvClose = new TextView(context);
        tvClose.setText("关闭");
        tvClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvClose.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });
        header.addView(tvClose);
        root.addView(header);
        lvOrders = new ListView(context);
        lvOrders.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
        root.addView(lvOrders, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new Dialog(context);
        dialog.setContentView(root);
        return this;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOilOrders(ListAdapter adapter) {
        lvOrders.setAdapter(adapter);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
