/*
 * Shows a list of PayMutexDesc entries as key/description rows in a fixed-size dialog, with one
 * confirm button that closes it. The constructor only stores the list and the default display.
 * builder() inflates dialog_checkout_mutex, creates the Dialog and binds the RecyclerView. It must
 * run before show(), which uses the dialog created there.
 */
package com.draderel.androidvpos.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseAdapter.SimpleRecyclerViewAdapter;
import com.draderel.androidvpos.licenseplatepayment.adapter.SpaceItemDecoration;
import com.draderel.androidvpos.licenseplatepayment.bean.PayMutexDesc;

import java.util.List;

/**
 * 付款互斥信息对话框
 */
public class CheckOutMutexDialog {

    private Context context;
    private Dialog dialog;
    private Display display;

    private List<PayMutexDesc> mList;
    private RelativeLayout rlBackGround;
    private Button btnConfirm;
    private RecyclerView rcvContent;

    public CheckOutMutexDialog(Context context, List<PayMutexDesc> list) {
        this.context = context;
        this.mList = list;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        this.display = windowManager.getDefaultDisplay();
    }

    public CheckOutMutexDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_checkout_mutex, null);

        rlBackGround = (RelativeLayout) view.findViewById(R.id.checkout_mutex_rl_background);
        btnConfirm = (Button) view.findViewById(R.id.checkout_mutex_btn_confirm);
        rcvContent = (RecyclerView) view.findViewById(R.id.checkout_mutex_rcv_content);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        int width = (int) (display.getWidth() * 0.75);
        rlBackGround.setLayoutParams(new FrameLayout.LayoutParams(
                width,
                (int) (width * 0.80)));

        // 初始化recyclerView
        rcvContent.setLayoutManager(new LinearLayoutManager(context));
        rcvContent.addItemDecoration(new SpaceItemDecoration(0, 10));
        rcvContent.setAdapter(new SimpleRecyclerViewAdapter<>(mList, R.layout.item_checkout_mutex, (holder, list, position) -> {
            // Each row binds the key name followed by a full-width colon, with the description
            // beside it.
            holder.setText(R.id.item_checkout_mutex_tv_key, list.get(position).getKeyName() + "：");
            holder.setText(R.id.item_checkout_mutex_tv_value, list.get(position).getDesc());
        }));
        // Confirm only dismisses; no result is reported back to the caller.
        btnConfirm.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Returns this so the call can chain straight into show().
        return this;
    }

    public void show() {
        dialog.show();
    }
}
