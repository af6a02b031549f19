/*
 * Shows why a payment failed and offers either a retry or a way home. initData reads the message
 * and billtype from the "intent_bundle" extra, and initButton labels the retry button by billtype.
 * Both depend on initViews having bound the views first. A retry tap opens the activity for that
 * bill type and closes this screen. The "完成" toolbar text and the Back key both go to MainAct and
 * close it.
 */
package com.draderel.androidvpos.checkout;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.addcount.AddCountReadCardAct;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.consume.ConsumAct;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.readcard.RechargeReadCardAct;

public class FailPayNoticeAct extends BaseActivity implements View.OnClickListener {

    private TextView tvMessage;
    private Button mButton;
    /**
     * Handled codes are 1 and 6 for consumption, 2 for recharge and 4 for add-count. Any other
     * value keeps the layout's button text, and tapping the button then does nothing.
     */
    private int billtype;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_failpaynotice;
    }

    @Override
    protected void initData() {

        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        String msg = bundle.getString("message");
        // getInt returns 0 for a missing key, which matches no case below.
        billtype = bundle.getInt("billtype");

        tvMessage.setText(msg);

        initButton();
    }

    private void initButton() {
        switch (billtype) {

            case 1: // 消费
            case 6:
                mButton.setText("重新消费");
                break;

            case 2: // 充值
                mButton.setText("重新充值");
                break;

            // Code 4 shares the consumption label but is routed to AddCountReadCardAct in onClick.
            case 4: // 充次
                mButton.setText("重新消费");
                break;

        }

        mButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        setToolbarTitle("支付结果", false);
        setToolbarRightText("完成", this);

        tvMessage = (TextView) findView(R.id.failpaynotice_tv_msg);
        mButton = (Button) findView(R.id.failpaynotice_btn);
    }

    @Override
    public void onClick(View v) {
        Class<?> clazz = null;
        switch (v.getId()) {
            case R.id.failpaynotice_btn:

                switch (billtype) {

                    case 1: // 消费
                    case 6:
                        clazz = ConsumAct.class;
                        break;

                    case 2: // 充值
                        clazz = RechargeReadCardAct.class;
                        break;

                    case 4: // 充次
                        clazz = AddCountReadCardAct.class;
                        break;

                    // Returning here for an unknown billtype means switchToActivity is never
                    // called with a null class.
                    default:
                        return;

                }

                switchToActivity(FailPayNoticeAct.this, clazz);
                // Finishing keeps the failure screen out of the back stack once the user moves on.
                this.finish();

                break;

            case R.id.toolbar_right_text:
                switchToActivity(FailPayNoticeAct.this, MainAct.class);
                this.finish();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Matching only ACTION_DOWN and returning true consumes Back, so the default handling
        // never runs and the user lands on MainAct instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //跳到首页
            switchToActivity(FailPayNoticeAct.this, MainAct.class);
            FailPayNoticeAct.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
