/*
 * Abstract base activity for a mobile-payment screen that shows an amount and a QR image. It reads
 * the "intent_bundle" extra and binds tvMoney and imgQrCode as protected fields for subclasses.
 */
package com.draderel.androidvpos.checkout;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;

public abstract class CustomerScanAct extends BaseActivity implements View.OnClickListener {
    protected TextView tvMoney;
    protected ImageView imgQrCode;

    protected CheckoutModel model;
    protected Bundle bundle;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_customersan;
    }

    @Override
    protected void initData() {
        model = new CheckoutModelImpl();

        bundle = getIntent().getBundleExtra("intent_bundle");
    }

    @Override
    protected void initViews() {
        setToolbarTitle("移动支付", true);
        setToolbarRightText("商户扫码", this);

        tvMoney = (TextView) findView(R.id.customerscan_tv_money);
        imgQrCode = (ImageView) findView(R.id.customerscan_img_qrcode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Finishing, rather than starting a new activity, returns to whichever screen launched
            // this one.
            case R.id.toolbar_right_text:
                finish();
                break;

        }
    }

}
