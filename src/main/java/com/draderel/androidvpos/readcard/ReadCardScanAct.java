package com.draderel.androidvpos.readcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.google.zxing.Result;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.zxing.ScanListener;
import com.draderel.androidvpos.zxing.ScanManager;

/**
 * Camera scan screen for a card number, member code, coupon or order code. The first code read is
 * returned to the caller as the string extra "scanInfo" with RESULT_OK; Back returns
 * RESULT_CANCELED. Callers check the camera permission before opening it.
 */
public class ReadCardScanAct extends BaseActivity implements ScanListener {

    private ScanManager scanManager;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_readcard_scan;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("扫一扫", true);
        // Keeps the screen on while the preview waits for a code.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SurfaceView sfvPreview = findView(R.id.readcardscan_sfv_preview);
        View rlContainer = findView(R.id.readcardscan_rl_container);
        View rlScanframe = findView(R.id.readcardscan_rl_scanframe);
        ImageView imgLine = findView(R.id.readcardscan_img_line);
        CheckBox cbLight = findView(R.id.readcardscan_cb_light);
        scanManager = new ScanManager(this, sfvPreview, rlContainer, rlScanframe, imgLine, ScanManager.ALL_MODE, this);
        cbLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change of the box flips the light once, so both stay in step.
                scanManager.switchLight();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanManager.onPause();
    }

    @Override
    public void scanResult(Result result, Bundle bundle) {
        String text = result.getText();
        // An empty code is ignored and scanning goes on.
        if (TextUtils.isEmpty(text)) {
            scanManager.reScan();
            return;
        }
        Intent intent = getIntent();
        intent.putExtra("scanInfo", text.trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void scanError(Exception e) {
        ShowToast(e.getMessage());
    }
}
