/*
 * Shows the outcome of a license plate fuel payment passed in by the previous screen and offers
 * the next step. initData reads the amount, the consumption bean and the result bean from the
 * intent bundle. A status of 1 shows the paid total plus the discount and payment breakdown, and
 * prints the receipt automatically when a print URL is present; -1 or a missing result shows a
 * failure reason. The continue button's label, set while rendering, later decides whether it
 * reopens the scanner or the oil gun chooser.
 */
package com.draderel.androidvpos.licenseplatepayment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.hardwareFactory.HardwareManager;
import com.draderel.androidvpos.licenseplatepayment.bean.GasConsumeBean;
import com.draderel.androidvpos.licenseplatepayment.bean.GasResultBean;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.Utils;

import java.util.List;

public class LicensePlatePayNoticeAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ivSign)
    ImageView ivSign;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvContinue)
    TextView tvContinue;
    @BindView(R.id.tvPrint)
    TextView tvPrint;
    @BindView(R.id.layDiscountdetail)
    LinearLayout layDiscountdetail;
    @BindView(R.id.layDiscountinfo)
    LinearLayout layDiscountinfo;
    @BindView(R.id.layPaydetail)
    LinearLayout layPaydetail;
    @BindView(R.id.layPayinfo)
    LinearLayout layPayinfo;


    /**
     * Payment result; null when the bundle had none, which is rendered as a failure.
     */
    private GasResultBean bean;
    /**
     * needMoney and gasConsumeBean are kept so a rescan can be started with the same data.
     */
    private String needMoney;
    private GasConsumeBean gasConsumeBean;

    private Bundle bundle;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_licenseplate_paynotice;
    }

    @Override
    protected void initData() {
        bundle = getIntent().getBundleExtra("intent_bundle");
        // Both values are read before the result is rendered because setViewFailReason uses them
        // to label the continue button.
        needMoney = bundle.getString("needMoney");
        gasConsumeBean = bundle.getParcelable("gasConsumeBean");
        bean = bundle.getParcelable("notice");
        if (bean != null) {
            // Only statuses -1 and 1 are handled; any other status leaves the views as the layout
            // defines them.
            if (bean.getStatus() == -1) {
                setVisibleViews(true);
                setViewFailReason(bean.getFailReason());
            } else if (bean.getStatus() == 1) {
                setVisibleViews(false);
                setViewSuccessMoney(bean.getTotalPaid());
                setOrderData();

                // The automatic print is marked not manual; the print button later sends the same
                // URL as manual.
                if (!TextUtils.isEmpty(bean.getPrintUrl())) {
                    print(false, bean.getPrintUrl());
                }

            }
        } else {
            // A missing result is treated as a failure whose outcome must be checked in document
            // management.
            setVisibleViews(true);
            setViewFailReason("收款结果未知，请到单据管理核实");
        }



    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("收款结果", true);
        setToolbarRightText("完成", this);
        addListener();
    }

    private void addListener() {
        tvContinue.setOnClickListener(this);
        tvPrint.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The toolbar's done text returns to the main screen and closes this one.
            case R.id.toolbar_right_text:
                switchToActivity(context, MainAct.class);
                finish();
                break;
            case R.id.tvContinue:
                // Repeated fast taps are dropped so only one screen is started.
                if(Utils.isFastDoubleClick())
                    return;
                // The label set by setViewFailReason or setViewSuccessMoney decides the action:
                // "重新扫码" restarts the scanner with the original amount and consumption bean, and
                // any other label opens the oil gun chooser.
                if(tvContinue.getText().toString().equals("重新扫码")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("needMoney",needMoney);
                    bundle.putParcelable("gasConsumeBean",gasConsumeBean);
                    switchToActivity(this.context,LicensePlateScannerPayAct.class,bundle);
                }else{
                    switchToActivity(context, LicensePlateOilChooseAct.class);
                }
                finish();
                break;
            case R.id.tvPrint:
                if(Utils.isFastDoubleClick())
                    return;

                // tvPrint is shown only by setVisibleViews(false), which runs only when bean is
                // non-null with status 1.
                print(true, bean.getPrintUrl());
                break;
        }
    }

    private void print(boolean isManual, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isManual", isManual);
        // The hardware manager supplies the print activity class that receives the URL and manual
        // flag.
        Class activity = HardwareManager.getInstance().getPrintMode();
        switchToActivity(context, activity, bundle);
    }


    /**
     * Failure shows the reason and hides the discount, payment and print areas; success does the
     * reverse.
     */
    private void setVisibleViews(boolean isFail) {

        tvReason.setVisibility(isFail ? View.VISIBLE : View.GONE);
        layDiscountinfo.setVisibility(isFail ? View.GONE : View.VISIBLE);
        layPayinfo.setVisibility(isFail ? View.GONE : View.VISIBLE);
        tvPrint.setVisibility(isFail ? View.GONE : View.VISIBLE);
    }

    private void setViewSuccessMoney(String money) {
        ivSign.setBackground(getResources().getDrawable(R.drawable.success));
        tvSign.setText(String.format("¥ %s", Utils.deductZeroAndPoint(money)));
        tvContinue.setText("继续收款");
    }

    private void setViewFailReason(String reason) {
        ivSign.setBackground(getResources().getDrawable(R.drawable.faulse));
        tvSign.setText("交易失败");
        tvReason.setText(reason);


        // A rescan is offered only when needMoney is non-empty, its comparison with "0" returns
        // true, and the consumption bean exists with a non-empty dynamic id; if any check fails,
        // the label falls back to "继续收款".
        if(TextUtils.isEmpty(needMoney)||!ArithHelper.strcompareTo(needMoney,"0")||gasConsumeBean==null||TextUtils.isEmpty(gasConsumeBean.getDynamicId())) {
            tvContinue.setText("继续收款");
        }else{
            tvContinue.setText("重新扫码");
        }
    }

    /**
     * Adds one row per entry, item1 into the discount list and item2 into the payment list; the
     * first row of each is a 16sp black heading and later rows are 14sp, orange for discounts and
     * grey for payments.
     */
    private void setOrderData() {
        if (bean.getPayDetails() != null) {
            if (bean.getPayDetails().getItem1() != null) {
                for (int i = 0; i < bean.getPayDetails().getItem1().size(); i++) {
                    GasResultBean.PayDetailsBean.Item1Bean item1Bean =bean.getPayDetails().getItem1().get(i);
                    // Inflated without a parent, so the row's root layout attributes are not
                    // applied and addView gives it the container's default layout parameters.
                    View view = getLayoutInflater().inflate(R.layout.list_item_detail, null);
                    TextView tvName = (TextView) view.findViewById(R.id.tvName);
                    TextView tvMoney = (TextView) view.findViewById(R.id.tvMoney);

                    tvName.setText(item1Bean.getKeyName());
                    tvMoney.setText("¥" + Utils.deductZeroAndPoint(item1Bean.getKeyValue()));

                    if (i == 0) {
                        tvName.setTextColor(Color.parseColor("#000000"));
                        tvName.setTextSize(16);
                        tvMoney.setTextColor(Color.parseColor("#000000"));
                        tvMoney.setTextSize(16);
                    } else {
                        tvName.setTextColor(Color.parseColor("#FF8000"));
                        tvName.setTextSize(14);
                        tvMoney.setTextColor(Color.parseColor("#FF8000"));
                        tvMoney.setTextSize(14);
                    }

                    layDiscountdetail.addView(view);

                }

            }
            if (bean.getPayDetails().getItem2() != null) {
                for (int i = 0; i < bean.getPayDetails().getItem2().size(); i++) {
                    GasResultBean.PayDetailsBean.Item2Bean item2Bean = bean.getPayDetails().getItem2().get(i);
                    View view = getLayoutInflater().inflate(R.layout.list_item_detail, null);

                    TextView tvName = (TextView) view.findViewById(R.id.tvName);
                    TextView tvMoney = (TextView) view.findViewById(R.id.tvMoney);

                    tvName.setText(item2Bean.getKeyName());
                    tvMoney.setText("¥" + Utils.deductZeroAndPoint(item2Bean.getKeyValue()));

                    if (i == 0) {
                        tvName.setTextColor(Color.parseColor("#000000"));
                        tvName.setTextSize(16);
                        tvMoney.setTextColor(Color.parseColor("#000000"));
                        tvMoney.setTextSize(16);
                    } else {
                        tvName.setTextColor(Color.parseColor("#888888"));
                        tvName.setTextSize(14);
                        tvMoney.setTextColor(Color.parseColor("#888888"));
                        tvMoney.setTextSize(14);
                    }

                    layPaydetail.addView(view);

                }

            }
        }
    }
}
