/*
 * Information dialog for one oil activity that shows or hides sections for value, points, game,
 * coupon gifts, count items and special price details. Which sections appear depends on which
 * fields of an OilValueRuleBean.ActivityListBean are filled. builder() inflates the layout, sizes
 * it and creates the Dialog; every other method uses those views, so it must be called first.
 * setContent can be called again, because each list section is cleared before its rows are added.
 * Setters return this for chaining before show().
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
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.licenseplatepayment.bean.OilValueRuleBean;

import java.util.ArrayList;
import java.util.List;

public class OilDescMsgDialog {
    private TextView tvTitle,tvConfirm;
    private TextView tvValueDesc,tvPointDesc,tvGameDesc,tvCouponDesc,tvCountDesc;
    /**
     * Each text section has a lay* container that is shown or hidden together with the tv* text of
     * the same name; the two *Detail containers and laySpecialDetail receive inflated rows.
     */
    private LinearLayout lLayout_bg,layValueDesc,layPointDesc,layGameDesc,layCouponDesc,layCountDesc,laySpecialDetail;
    private LinearLayout layCouponDetail,layCountDetail;
    private Dialog dialog;
    private Display display;
    private Context context;
    private ImageView ivBack;

    public OilDescMsgDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }
    public OilDescMsgDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.oil_desc_alertdialog, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        layValueDesc = (LinearLayout) view.findViewById(R.id.layValueDesc);
        layPointDesc = (LinearLayout) view.findViewById(R.id.layPointDesc);
        layGameDesc = (LinearLayout) view.findViewById(R.id.layGameDesc);
        layCouponDesc = (LinearLayout) view.findViewById(R.id.layCouponDesc);
        layCouponDetail = (LinearLayout) view.findViewById(R.id.layCouponDetail);
        layCountDesc = (LinearLayout) view.findViewById(R.id.layCountDesc);
        layCountDetail = (LinearLayout) view.findViewById(R.id.layCountDetail);
        laySpecialDetail = (LinearLayout) view.findViewById(R.id.laySpecialDetail);

        tvValueDesc = (TextView) view.findViewById(R.id.tvValueDesc);
        tvPointDesc = (TextView) view.findViewById(R.id.tvPointDesc);
        tvGameDesc = (TextView) view.findViewById(R.id.tvGameDesc);
        tvCouponDesc = (TextView) view.findViewById(R.id.tvCouponDesc);
        tvCountDesc = (TextView) view.findViewById(R.id.tvCountDesc);
        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The background below is resized to 70% of the display width and 60% of its height, for
        // example 756 by 1152 on a 1080 by 1920 display.
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.7), (int) (display.getHeight() * 0.6)));
        // The back icon only dismisses, without calling the button listener.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return this;
    }
    /**
     * The caller's listener runs first and the dialog is dismissed after it, which then fires any
     * dismiss listener.
     */
    public OilDescMsgDialog setButton(String text, final View.OnClickListener listener) {
        tvConfirm.setText(text);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }


    public OilDescMsgDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Sets the visibility of every section on each call, so sections from an earlier bean do not
     * linger; text checks use TextUtils.isEmpty, which treats null and "" alike.
     */
    public OilDescMsgDialog setContent(OilValueRuleBean.ActivityListBean activityListBean) {
        //价值描述
        if(!TextUtils.isEmpty(activityListBean.getValueDesc())){
            layValueDesc.setVisibility(View.VISIBLE);
            tvValueDesc.setText(activityListBean.getValueDesc());
        }else{
            layValueDesc.setVisibility(View.GONE);
        }
        //积分描述
        if(!TextUtils.isEmpty(activityListBean.getPointDesc())){
            layPointDesc.setVisibility(View.VISIBLE);
            tvPointDesc.setText(activityListBean.getPointDesc());
        }else{
            layPointDesc.setVisibility(View.GONE);
        }
        //游戏描述
        if(!TextUtils.isEmpty(activityListBean.getSendGameDesc())){
            layGameDesc.setVisibility(View.VISIBLE);
            tvGameDesc.setText(activityListBean.getSendGameDesc());
        }else{
            layGameDesc.setVisibility(View.GONE);
        }
        //赠券描述
        if(!TextUtils.isEmpty(activityListBean.getCouponDesc())){
            layCouponDesc.setVisibility(View.VISIBLE);
            // The coupon section shows its description plus one row per sent coupon, with the
            // coupon title and its count prefixed by "X", for example "X2".
            layCouponDetail.setVisibility(View.VISIBLE);
            tvCouponDesc.setText(activityListBean.getCouponDesc());
            // Cleared first so repeated setContent calls do not stack rows.
            layCouponDetail.removeAllViews();
            for(int m=0;m<activityListBean.getSendCouponDetails().size();m++){
                View view = LayoutInflater.from(context).inflate(R.layout.oil_desc_list_item, null);
                TextView tvName = (TextView) view.findViewById(R.id.tvName);
                TextView tvNum = (TextView) view.findViewById(R.id.tvNum);
                tvName.setText(activityListBean.getSendCouponDetails().get(m).getCouponTitle());
                tvNum.setText("X"+activityListBean.getSendCouponDetails().get(m).getSendCount());

                layCouponDetail.addView(view);
            }

        }else{
            layCouponDesc.setVisibility(View.GONE);
            layCouponDetail.setVisibility(View.GONE);
        }
        //计次描述
        if(activityListBean.getGiftCountDetailList() != null && activityListBean.getGiftCountDetailList().size() > 0){
            // The count section is keyed on its detail list rather than on a text field, and it
            // uses a fixed title.
            layCountDesc.setVisibility(View.VISIBLE);
            layCountDetail.setVisibility(View.VISIBLE);
            tvCountDesc.setText("计次项目");
            layCountDetail.removeAllViews();
            for(int n=0;n<activityListBean.getGiftCountDetailList().size();n++){
                View view = LayoutInflater.from(context).inflate(R.layout.oil_desc_list_item, null);
                TextView tvName = (TextView) view.findViewById(R.id.tvName);
                TextView tvNum = (TextView) view.findViewById(R.id.tvNum);
                tvName.setText(activityListBean.getGiftCountDetailList().get(n).getCouponTitle());
                tvNum.setText("X"+activityListBean.getGiftCountDetailList().get(n).getSendCount());
                layCountDetail.addView(view);
            }

        }else{
            layCountDesc.setVisibility(View.GONE);
            layCountDetail.setVisibility(View.GONE);
        }

        //特殊描述
        List<String> specialList = new ArrayList<>();
        // Oil-decrease details take precedence: lock-price details are used only when there are no
        // decrease details, and type records which list was chosen so that each row gets the
        // matching icon.
        int type = 0;
        if(activityListBean.getOilDecreaseDetails() != null && activityListBean.getOilDecreaseDetails().size() > 0 ){
            specialList = activityListBean.getOilDecreaseDetails();
            type = 0;
        }else if(activityListBean.getLockOilPriceDetails() != null && activityListBean.getLockOilPriceDetails().size() > 0){
            specialList = activityListBean.getLockOilPriceDetails();
            type = 1;
        }
        // When neither list has entries, specialList is still the empty list created above, so the
        // section is hidden.
        if(specialList.size()>0){
            laySpecialDetail.setVisibility(View.VISIBLE);
            laySpecialDetail.removeAllViews();
            for(int i=0;i<specialList.size();i++){
                View view = LayoutInflater.from(context).inflate(R.layout.oil_desc_list_item1, null);
                ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
                TextView tvDesc = (TextView) view.findViewById(R.id.tvDesc);
                ivIcon.setImageResource(type == 0?R.mipmap.oildecrease:R.mipmap.oillock);
                tvDesc.setText(specialList.get(i));
                laySpecialDetail.addView(view);
            }

        }else{
            laySpecialDetail.setVisibility(View.GONE);
        }


        return this;
    }

    public OilDescMsgDialog setDismissListener(DialogInterface.OnDismissListener listener) {
        // A null listener is ignored, leaving any earlier one in place.
        if(listener != null){
            dialog.setOnDismissListener(listener);
        }
        return this;
    }
    public void show() {

        dialog.show();
    }
}
