/*
 * Bottom dialog that lists a discount's coupons in a RecyclerView, shows a total line, and hands
 * the coupon list back to the caller. builder() must run first: it inflates the layout and creates
 * the Dialog and the views that the setters use. setCouponInfo then labels each coupon and creates
 * the list adapter, which setOnItemClickListener and getCouponInfo depend on, so those calls only
 * take effect after it. Setters return this, so calls can be chained before show().
 */
package com.draderel.androidvpos.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.licenseplatepayment.adapter.OilCouponListAdapter;
import com.draderel.androidvpos.licenseplatepayment.adapter.OnItemClickListener;
import com.draderel.androidvpos.licenseplatepayment.adapter.SpaceItemDecoration;
import com.draderel.androidvpos.licenseplatepayment.bean.CouponListBean;
import com.draderel.androidvpos.licenseplatepayment.bean.DiscountItemBean;
import com.draderel.androidvpos.utils.UIUtils;

import java.util.List;

public class OilCouponDialog {

    private final Context context;
    private final Display display;

    private Dialog dialog;
    private Button btnConfirm;
    private RecyclerView rcyContent;
    private TextView tvInfo;

    private OilCouponListAdapter adapter;

    public OilCouponDialog(Context context){
        // Only the default display is kept, for sizing the window in builder().
        this.context = context;WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public OilCouponDialog builder(){
        // The back image's lambda reads the dialog field at click time, after it has been assigned
        // below.
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_oil_coupon,null);

        //按返回键关闭对话框
        layout.findViewById(R.id.oil_coupon_img_back)
                .setOnClickListener(v->dialog.dismiss());

        rcyContent = layout.findViewById(R.id.oil_coupon_rcv_content);
        rcyContent.setLayoutManager(new LinearLayoutManager(context));
        rcyContent.addItemDecoration(new SpaceItemDecoration(0, 13));
        btnConfirm = layout.findViewById(R.id.oil_coupon_btn_confirm);
        tvInfo = layout.findViewById(R.id.oil_coupon_tv_info);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(layout);

        // The window sits at the bottom, spans the full display width and takes three quarters of
        // its height; on a 1920-pixel-high display that is 1440 pixels, truncated to int.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = display.getWidth();
        lp.height = (int) (display.getHeight() * 0.75);

        dialog.getWindow().setAttributes(lp);

        return this;
    }

    public List<CouponListBean> getCouponInfo() {
        // Null until setCouponInfo has created the adapter.
        return adapter != null ? adapter.getList() : null;
    }

    public OilCouponDialog setCancelable(boolean cancel){
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * The caller's listener runs first, and the dialog is dismissed after it, which then fires any
     * dismiss listener.
     */
    public OilCouponDialog setConfirmListener(final View.OnClickListener listener){
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }


    /**
     * 设置优惠券信息
     */
    public OilCouponDialog setCouponInfo(DiscountItemBean discountItemBean){
        // Each coupon is annotated in place: minConsumeType 1, 2 and 3 get the labels for amount
        // paid, original price and quantity, and any other value gets an empty label. Selected
        // counts are summed, and a coupon with any selection is marked checked; for counts 2, 0
        // and 1 the total is 3 and the first and third are checked.
        List<CouponListBean> list = discountItemBean.getParams().getCouponList();
        int num = 0;
        for (CouponListBean bean : list){
            int minConsumeType = bean.getMinConsumeType();
            bean.setTypeTitle(minConsumeType == 1 ? "实付" : minConsumeType == 2 ? "原价" : minConsumeType == 3 ? "数量" : "");
            num +=  bean.getSelectedNumber();
            bean.setChecked(bean.getSelectedNumber() > 0);
        }
        // The total count and the discount fill the format string, which is rendered as HTML.
        tvInfo.setText(Html.fromHtml(String.format(UIUtils.getString(R.string.coupon_detail_total), num, discountItemBean.getDiscount())));
        // The adapter is created on the first call; later calls hand the new list to that same
        // adapter.
        if (adapter == null){
            adapter = new OilCouponListAdapter(context, list);
            rcyContent.setAdapter(adapter);
        }else {
            adapter.setList(list);
        }
        return this;
    }

    public OilCouponDialog setDismissListener(DialogInterface.OnDismissListener listener) {
        // A null listener is ignored, leaving any earlier one in place.
        if (listener != null){
            dialog.setOnDismissListener(listener);
        }
        return this;
    }

    public OilCouponDialog setOnItemClickListener(OnItemClickListener<CouponListBean> listener){
        // Has no effect before setCouponInfo, since there is no adapter yet to hold the listener.
        if (adapter != null){
            adapter.setOnItemClickListener(listener);
        }
        return this;
    }

    public void show(){
        dialog.show();
    }
}
