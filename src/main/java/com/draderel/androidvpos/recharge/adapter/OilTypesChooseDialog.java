/*
 * Wraps an Android Dialog that shows a title, a close icon and a list, and reports the close icon
 * and row taps through the nested OnClickListener. The order of use is: construct, then call
 * builder() to inflate the views and create the dialog, then call the setters and show(). Every
 * other method touches views or the dialog that builder() creates. The listener must be set before
 * the user taps anything, because both handlers call it directly.
 */
package com.draderel.androidvpos.recharge.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGunBean;

import java.util.List;

public class OilTypesChooseDialog implements AdapterView.OnItemClickListener {
    private Context context;
    private Display display;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private ListView lvTypes;
    private ImageView ivBack;
    private String title;
    private OnClickListener listener;
    private TextView tvTitle;
    private List<OilGunBean.OilGunNoPayOrdersBean> list;

    public OilTypesChooseDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display is captured at construction so that builder() can size the dialog from its
        // width.
        display = windowManager.getDefaultDisplay();
    }

    public OilTypesChooseDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.oil_types_choose_dialog, null);
        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClose();
            }
        });
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        lvTypes = (ListView) view.findViewById(R.id.lvTypes);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.75), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Forwards only the row position. The dialog does not dismiss itself, so the listener
        // decides whether to call dismiss().
        listener.onItemClick(position);
    }

    public OilTypesChooseDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public OilTypesChooseDialog setOilTypes(OilTypesAdapter typesAdapter) {
        lvTypes.setAdapter(typesAdapter);
        // Row taps are wired only here, so onItemClick fires only after an adapter has been set.
        lvTypes.setOnItemClickListener(this);
        return this;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public OilTypesChooseDialog setTitle(String title) {
        // A null or empty title hides the title view. Otherwise the title view receives the fixed
        // text below.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText("请选择充值类型");
        }

        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Callbacks for the owner. onClose comes from the back icon and onItemClick comes with the
     * tapped list position.
     */
    public static interface OnClickListener {
        void onClose();

        void onItemClick(int index);
    }
}
