/*
 * First registration screen. It takes a phone number, checks it locally, and asks the server
 * through getSmsCheckCode to send a code. Only when the server reports success does it open
 * VerificationCodeAct, carrying the phone number in a bundle.
 */
package com.draderel.androidvpos.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.example.a1card1uilib.customeView.ClearEditText;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.Utils;

public class LoginRegisterAct extends BaseActivity implements View.OnClickListener {

    private ClearEditText edtPhone;
    private Button btnNextStep;
    private LoginModel model;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_register;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("注册", true);
        edtPhone = (ClearEditText) findView(R.id.login_register_edt_phone);
        btnNextStep = (Button) findView(R.id.login_register_btn_nextstep);
        edtPhone.requestFocus();
        // Focus is requested first, so the soft keyboard opens on the phone field.
        Utils.showSoftInputFromWindow(this, edtPhone);

    }

    @Override
    protected void initData() {
        model = new LoginModelImpl();
        btnNextStep.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == btnNextStep) {
            checkSmsCheckCode();
        }
    }

    private void checkSmsCheckCode(){
        final String phone = edtPhone.getText().toString();
        // An empty number, or one that fails Utils.isMobile, stops here before any request is
        // sent.
        if (StringUtils.isEmpty(phone) || !Utils.isMobile(phone)) {
            ShowToast("请输入正确手机号码!");
            return;
        }
        // The dialog opens before the request, and each of the three callback branches closes it.
        showDialoge("请稍后...",true);
        model.getSmsCheckCode(phone, new CallbackListener() {
            @Override
            public void onSuccess(Object message) {
                dissMissDialoge();
                Bundle bundle = new Bundle();
                // VerificationCodeAct reads this "phone" key back to forward it to the final step.
                bundle.putString("phone", phone);
                switchToActivity(LoginRegisterAct.this, VerificationCodeAct.class, bundle);
            }

            @Override
            public void onFail(String message) {
                dissMissDialoge();
                showMsg(message);
            }

            @Override
            public void onError() {
                // On a transport error only the dialog closes, and no message is shown.
                dissMissDialoge();
            }
        });
    }
}
