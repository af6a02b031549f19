/*
 * Second registration step. The user enters the SMS code, which is checked through
 * checkSmsCheckCode. On success, the phone from the first step and the accepted code are passed on
 * to SetPasswordAct. A Timer ticks once per second and drives a countdown in the hint text through
 * a Handler.
 */
package com.draderel.androidvpos.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.a1card1uilib.customeView.ClearEditText;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class VerificationCodeAct extends BaseActivity implements View.OnClickListener {

    private ClearEditText edtCode;
    private Button btnNextStep;
    private LoginModel model;
    private String phone;
    private TextView tvHint;
    /**
     * Value shown in the hint. It decreases on each tick and wraps back to 60 after reaching 0.
     */
    private int second = 60;
    /**
     * Cancelled and cleared in onDestroy.
     */
    private Timer timer;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_verificationcode;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("验证码", true);
        edtCode = (ClearEditText) findView(R.id.login_verification_edt_code);
        btnNextStep = (Button) findView(R.id.login_verification_btn_nextstep);
        tvHint = (TextView) findView(R.id.tvHint);

        edtCode.requestFocus();
        Utils.showSoftInputFromWindow(this, edtCode);

        // Tick the resend countdown once per second
        timer = new Timer();
        // The timer thread only posts a message, and the handler updates tvHint, so the view is
        // changed off the timer thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 123;
                handler.sendMessage(message);
            }
        }, 1000, 1000);

    }

    @Override
    protected void initData() {
        model = new LoginModelImpl();
        // The phone is not sent in the code check. It is only forwarded to the next screen.
        phone = getIntent().getBundleExtra("intent_bundle").getString("phone");
        btnNextStep.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (view == btnNextStep) {
            checkSmsCheckCode();
        }
    }

    private void checkSmsCheckCode() {
        final String code = edtCode.getText().toString();
        if (StringUtils.isEmpty(code)) {
            ShowToast("请输入验证码");
            return;
        }
        showDialoge("请稍后...", true);
        // Only the code goes to the server in this request.
        model.checkSmsCheckCode(code, new CallbackListener() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onSuccess(Object message) {
                dissMissDialoge();
                Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                bundle.putString("code", code);
                switchToActivity(VerificationCodeAct.this, SetPasswordAct.class, bundle);
            }

            @Override
            public void onFail(String message) {
                dissMissDialoge();
                showMsg(message);
            }
        });
    }


    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 123) {
                // Trace: the first tick shows 60 and leaves 59, and the sixtieth tick shows 1 and
                // leaves 0. The sixty-first tick resets to 60 and shows 60, so the hint keeps
                // cycling without sending any request.
                if (second == 0) {
                    second = 60;
                }
                tvHint.setText("如果没有收到验证码," + second-- + "秒后重新发送");
            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks after the screen is gone. Nulling the field makes a
        // repeated call skip the cancel.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


}
