/*
 * Runs the merchant-side camera scanner for a checkout and shows the amount being collected.
 * initViews binds the views, shows an icon for each payment channel enabled in the Parameters
 * singleton, and builds a ScanManager in ALL_MODE over the preview surface and scan frame.
 * initData then reads the amount and payment type from the launching intent. onResume and onPause
 * are passed on to the ScanManager, scanning restarts once camera permission is granted, and the
 * checkbox toggles the light.
 */
package com.draderel.androidvpos.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.zxing.Result;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.checkout.money.Parameters;
import com.draderel.androidvpos.register.PermissionUtils;
import com.draderel.androidvpos.zxing.ScanListener;
import com.draderel.androidvpos.zxing.ScanManager;

public class CheckoutScanAct extends BaseActivity implements View.OnClickListener,
        ScanListener, CompoundButton.OnCheckedChangeListener {
    /**
     * These four views are passed to the ScanManager constructor at the end of initViews, so they
     * must be bound before it runs.
     */
    private SurfaceView sfvPreview;
    private View rlContainer;
    private View rlScanframe;
    private ImageView imgLine;

    private ScanManager scanManager;
    private ImageView ivAlipay;
    private ImageView ivWechat;
    private ImageView ivUnionPay;
    private ImageView ivWing;
    private TextView tvMoney;
    private CheckBox cbLight;
    private TextView tvHint;


    protected CheckoutModel model;
    protected Bundle bundle;
    /**
     * paidType and paidMoney are copied as plain strings from the bundle in initTitle, and
     * paidMoney is shown without any formatting.
     */
    protected String paidType; // 支付类型
    protected String paidMoney; // 支付金额


    @Override
    protected int getContentViewId() {
        return R.layout.activity_checkoutscan;
    }

    @Override
    protected void initData() {
        model = new CheckoutModelImpl();

        // Launching intents must carry an "intent_bundle" extra holding "paidType" and
        // "paidMoney". Without it, bundle is null and initTitle throws on its first read.
        bundle = getIntent().getBundleExtra("intent_bundle");

        // initTitle and the listener below use tvMoney and cbLight, so initViews must have run
        // before initData.
        initTitle();
        cbLight.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initViews() {
        // Keeps the display awake while the scanner screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        sfvPreview = (SurfaceView) findView(R.id.checkoutscan_sfv_preview);
        rlContainer = findView(R.id.checkoutscan_rl_container);
        rlScanframe = findView(R.id.checkoutscan_rl_scanframe);
        imgLine = (ImageView) findView(R.id.checkoutscan_img_line);
        cbLight = (CheckBox) findView(R.id.checkoutscan_cb_light);
        tvHint = (TextView) findView(R.id.checkoutscan_tv_hint);
        tvMoney = (TextView) findView(R.id.checkoutscan_tv_money);
        ivAlipay = (ImageView) findView(R.id.checkoutscan_iv_alipay);
        ivWechat = (ImageView) findView(R.id.checkoutscan_iv_wechat);
        ivUnionPay = (ImageView) findView(R.id.checkoutscan_iv_union_pay);
        ivWing = (ImageView) findView(R.id.checkoutscan_iv_wing);
        // An icon is made visible here only when its flag is set; otherwise it keeps the
        // visibility given in the layout.
        if (Parameters.getInstance().isWechatOn) ivWechat.setVisibility(View.VISIBLE);
        if (Parameters.getInstance().isAlipyOn) ivAlipay.setVisibility(View.VISIBLE);
        if (Parameters.getInstance().isUnionpayOn) ivUnionPay.setVisibility(View.VISIBLE);
        if (Parameters.getInstance().isBestpayOn) ivWing.setVisibility(View.VISIBLE);

        //扫码引擎
        scanManager = new ScanManager(this, sfvPreview, rlContainer, rlScanframe,
                imgLine, ScanManager.ALL_MODE, this);
    }

    @Override
    public void scanResult(Result rawResult, Bundle bundle) {

    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        paidType = bundle.getString("paidType");
        paidMoney = bundle.getString("paidMoney");
        // For example, a paidMoney of "25.00" shows as "¥ 25.00", and a missing key shows "¥
        // null".
        tvMoney.setText("¥ " + paidMoney);
        setToolbarTitle("扫码收款", true);
        // The subclasses' onClick takes this to the customer-scan screen.
        setToolbarRightText("顾客扫码", this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing onResume and onPause on to the ScanManager ties its camera work to the screen
        // being visible.
        scanManager.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ACCESS_CAMERA is the same code handled in onRequestPermissionsResult. Coming back from
        // it restarts scanning.
        if (requestCode == PermissionUtils.ACCESS_CAMERA) {
            scanManager.reScan();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanManager.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermissionUtils.ACCESS_CAMERA:
                if (PermissionUtils.allPermissionGranted(grantResults)) {
                    scanManager.reScan();
                } else {
                    // When no explanation should be shown, the user is sent to the settings screen
                    // through goSetting; otherwise a toast reports the denial and reScan is not
                    // called.
                    if (!PermissionUtils.shouldShowExplanation(this, permissions)) {
                        PermissionUtils.goSetting(this);
                    } else {
                        Toast.makeText(this, "相应权限被拒绝", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void scanError(Exception e) {
        // getMessage can return null for an exception built without a message.
        ShowToast(e.getMessage());
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // switchLight is called without isChecked, so each check change flips the light once from
        // whatever state it is in.
        scanManager.switchLight();
    }
}
