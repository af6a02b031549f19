/*
 * Shows the result of a coupon verification from the intent's "intent_bundle" extra and starts
 * printing its receipt at once. initData reads the bundle first, then fills the views and requests
 * a print URL for the bill; on success the print activity chosen by HardwareManager opens with
 * isManual false. The print button repeats that request with isManual true, while the continue
 * button and the toolbar's right text go to VerificationAct or MainAct and finish this screen.
 */
package com.draderel.androidvpos.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.hardwareFactory.HardwareManager;
import com.draderel.androidvpos.hardwareFactory.PrintModel;
import com.draderel.androidvpos.hardwareFactory.PrintUrlBean;
import com.draderel.androidvpos.main.MainAct;

/**
 * 分析：核销通知
 */

public class VerificationNoticeAct extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle, tvCount, tvTime;
    private Button btnContinue;
    private Bundle bundle;
    private Button btn_print;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_verification_suc;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("核销详情", false);
        setToolbarRightText("完成", this);
        tvTitle = (TextView) findView(R.id.sendnotice_tv_title);
        tvCount = (TextView) findView(R.id.sendnotice_tv_count);
        tvTime = (TextView) findView(R.id.sendnotice_tv_time);
        btnContinue = (Button) findView(R.id.sendnotice_btn_resend);
        btn_print = (Button)findView(R.id.btn_print);
    }

    @Override
    protected void initData() {
        // Every later step reads this bundle, so it must be set before initNotice and print run.
        bundle = getIntent().getBundleExtra("intent_bundle");
        initNotice();
        print(false);
    }

    private void initNotice() {
        //1普通券 2 代金券 3折扣券 4直降券
        String title = bundle.getString("title");
        tvTitle.setText(title);
        // Codes 1 to 4 replace the text with the type name; any other title stays as received.
        switch (title) {
            case "1":
                tvTitle.setText("普通券");
                break;
            case "2":
                tvTitle.setText("代金券");
                break;
            case "3":
                tvTitle.setText("折扣券");
                break;
            case "4":
                tvTitle.setText("直降券");
                break;
        }
        // Shown as x plus the count, e.g. 3 becomes x3; a missing count reads as 0.
        tvCount.setText("x"+bundle.getInt("count"));
        tvTime.setText(bundle.getString("time"));

        btnContinue.setOnClickListener(this);
        btn_print.setOnClickListener(this);

    }

    /**
     * isManual is passed through to the print activity: false for the automatic print on open,
     * true for the print button.
     */
    private void print(final boolean isManual){
        String billNumber = bundle.getString("billNumber");
        int billType = bundle.getInt("billType");
        new PrintModel().getPrintUrl(billNumber, billType, new CallbackListener<PrintUrlBean>() {
            @Override
            public void onSuccess(PrintUrlBean response) {
                //跳转打印界面
                String text = response.getUrl();
                // A new Bundle for the print activity; inside this callback it shadows the
                // incoming bundle field.
                Bundle bundle = new Bundle();
                bundle.putString("url", text);
                bundle.putBoolean("isManual", isManual);
                Class<?> clazz = HardwareManager.getInstance().getPrintMode();
                switchToActivity(context, clazz, bundle);
            }

            @Override
            public void onFail(String errorMsg) {
                showMsg(errorMsg);

            }

            @Override
            public void onError() {


            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Returns to the verification screen for another coupon and removes this screen from
            // the stack.
            case R.id.sendnotice_btn_resend:
                switchToActivity(this, VerificationAct.class);
                finish();
                break;
            case R.id.toolbar_right_text:
                switchToActivity(this, MainAct.class);
                finish();
                break;
            case R.id.btn_print:
                print(true);
                break;
        }
    }
}
