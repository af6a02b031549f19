/*
 * Password reset form with four fields: account, SMS code, new password and confirmation. The
 * countdown button starts its timer and calls getVerification to request a code. Submit packs all
 * four fields into a ResetPasswordBean for reSetPassWord. A Handler lets a background thread reset
 * the countdown button when the account is empty.
 */
package com.draderel.androidvpos.login;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.login.bean.ResetPasswordBean;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.TimeButton;

public class ResetPasswordAct extends BaseActivity implements View.OnClickListener {
    private EditText edtAccount;
    private EditText edtVerification;
    private EditText edtPw;
    private EditText edtConfirmPw;
    private Button btnSubmit;
    /**
     * Started by restart(true) and stopped by reset(). Every failure path resets it so the user
     * can ask for a code again.
     */
    private TimeButton btnVerification;
    private LoginModel model;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_resetpassword;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("重置密码", true);
        edtAccount = (EditText) findView(R.id.resetpassword_edt_phone);
        edtVerification = (EditText) findView(R.id.resetpassword_edt_verification);
        edtPw = (EditText) findView(R.id.resetpassword_edt_pw);
        edtConfirmPw = (EditText) findView(R.id.resetpassword_edt_confirmpw);

        btnSubmit = (Button) findView(R.id.resetpassword_btn_submit);
        btnVerification = (TimeButton) findView(R.id.resetpassword_btn_verification);
    }

    @Override
    protected void initData() {
        model = new LoginModelImpl();
        btnSubmit.setOnClickListener(this);
        btnVerification.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.resetpassword_btn_submit:
                // Rapid repeat taps are ignored, so one tap sends a single reset request.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                reSetPassWord();
                break;
            case R.id.resetpassword_btn_verification:
                // Only emptiness is checked. Any non-empty text is sent as the account without
                // format validation.
                if (!TextUtils.isEmpty(edtAccount.getText().toString())) {
                    // The countdown starts before the request goes out. onFail and onError in
                    // getVerification reset it if the request fails.
                    btnVerification.restart(true);
                    getVerification();
                } else {
                    ShowToast("请输入正确的账号!");
                    // Reset the countdown button after two seconds
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                // If interrupted, the thread still falls through to send the
                                // message, so the button is reset sooner.
                                e.printStackTrace();
                            }
                            // The reset is posted to the handler, not called here, so it runs on
                            // the handler's thread and not on this worker thread.
                            handler.sendEmptyMessage(11);
                        }
                    }).start();
                }
                break;
            default:
                break;
        }
    }

    private void getVerification() {
        model.getVerification(edtAccount.getText().toString(), new CallbackListener<String>() {
            @Override
            public void onSuccess(String message) {
                // getVerification delivers the server's message text on success, so that text is
                // shown as-is.
                showMsg(message);
            }

            @Override
            public void onFail(String message) {
                showMsg(message);
                btnVerification.reset();
            }

            @Override
            public void onError() {
                btnVerification.reset();
                ShowToast("异常");
            }
        });
    }

    /**
     * No local checks are made here. Empty or mismatched passwords go to the server, and its
     * onFail message is shown.
     */
    private void reSetPassWord() {
        String account = edtAccount.getText().toString();
        String smsCode = edtVerification.getText().toString();
        String firstPassword = edtPw.getText().toString();
        String secondPassword = edtConfirmPw.getText().toString();

        ResetPasswordBean bean = new ResetPasswordBean();
        bean.setAccount(account);
        bean.setSmscode(smsCode);
        bean.setFirstpassword(firstPassword);
        bean.setSecondpassword(secondPassword);

        showDialoge("重置中...", true);
        model.reSetPassWord(bean, new CallbackListener() {
            @Override
            public void onSuccess(Object message) {
                dissMissDialoge();
                ShowToast("重置成功");
                // After a successful reset the screen closes and returns to the one that opened
                // it.
                finish();
            }

            @Override
            public void onFail(String message) {
                dissMissDialoge();
                showMsg(message);
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        });
    }

    /**
     * Created during field initialization, so it is bound to the looper of the thread that builds
     * the activity. It acts only on what == 11, which must match the value sent by the worker
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 11) {
                btnVerification.reset();
            }
        }
    };

}
