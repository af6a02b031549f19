/*
 * Final registration step. It collects merchant name, contact, password, confirmation and
 * agreement consent, then validates them in a fixed order. The data is sent through addBusiness
 * along with the phone and code carried over from VerificationCodeAct. The two text links open
 * ServicesProtocolAct with a title and an endpoint path.
 */
package com.draderel.androidvpos.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.a1card1uilib.customeView.ClearEditText;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.setting.ServicesProtocolAct;
import com.draderel.androidvpos.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SetPasswordAct extends BaseActivity implements View.OnClickListener {

    private ClearEditText edtFirstPassWord;
    private ClearEditText edtSecondPassWord;
    private TextView tvProtocol;
    private TextView tvPolicy;

    private Button btnSubmit;
    private LoginModel model;
    /**
     * Holds the "phone" and "code" values passed from VerificationCodeAct. addBusiness reads both
     * when building the request.
     */
    private Bundle bundle;
    private CheckBox cbRead;
    private ClearEditText etMerchantName;
    private ClearEditText etContact;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_setpassword;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("注册", true);
        edtFirstPassWord = (ClearEditText) findView(R.id.login_setpassword_edt_firstpasword);
        edtSecondPassWord = (ClearEditText) findView(R.id.login_setpassword_edt_secondpassword);
        tvProtocol = (TextView) findView(R.id.login_setpassword_tv_protocol);
        tvPolicy = (TextView) findView(R.id.login_setpassword_tv_policy);

        btnSubmit = (Button) findView(R.id.login_setpassword_btn_submit);
        etMerchantName = ((ClearEditText) findView(R.id.etMerchantName));
        etContact = (ClearEditText) findView(R.id.etContact);

        cbRead = (CheckBox) findView(R.id.login_setpassword_cb_read);

    }

    @Override
    protected void initData() {
        model = new LoginModelImpl();
        // Read from the "intent_bundle" extra. addBusiness assumes it is present.
        bundle = getIntent().getBundleExtra("intent_bundle");
        btnSubmit.setOnClickListener(this);
        tvProtocol.setOnClickListener(this);
        tvPolicy.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == btnSubmit) {
            addBusiness();

        } else if (view == tvProtocol) {
            // This local bundle shadows the field, so the stored phone and code stay untouched.
            Bundle bundle = new Bundle();
            bundle.putString("title", "用户协议");
            // A relative endpoint path is passed under "url", paired with the page title.
            bundle.putString("url", "/com/Agreement/VposAppAgreement");
            switchToActivity(this, ServicesProtocolAct.class, bundle);

        } else if (view == tvPolicy) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "隐私政策");
            bundle.putString("url", "/com/Agreement/VposAppSecretPolicy");
            switchToActivity(this, ServicesProtocolAct.class, bundle);
        }
    }

    private void addBusiness() {
        String password = edtFirstPassWord.getText().toString();
        String confirmPassword = edtSecondPassWord.getText().toString();

        String merchantName = etMerchantName.getText().toString();
        String contact = etContact.getText().toString();

        // Checks run in order and the first failure shows a toast and returns. For example, the
        // name "ab" passes the empty check but stops at the 3 to 50 length check.
        if (StringUtils.isEmpty(merchantName)) {
            ShowToast("商家名称不能为空!");
            return;
        }
        if (merchantName.length() > 50 || merchantName.length() < 3) {
            ShowToast("商家名称长度应为3-50");
            return;
        }

        if (StringUtils.isEmpty(contact)) {
            ShowToast("联系人不能为空!");
            return;
        }

        if (StringUtils.isEmpty(password)) {
            ShowToast("密码不能为空!");
            return;
        }
        if (StringUtils.isEmpty(confirmPassword)) {
            ShowToast("确认密码不能为空!");
            return;
        }

        // Length is checked before equality. Passwords "12345" and "12345" stop here with the 6 to
        // 20 message even though they match.
        if (password.length() < 6 || password.length() > 20) {
            ShowToast("请输入6-20位密码!");
            return;
        }
        if (!StringUtils.isEquals(password, confirmPassword)) {
            ShowToast("密码不一致,请重新输入!");
            return;
        }

        // Consent to the agreement is checked last, after every field has passed.
        if (!cbRead.isChecked()) {
            ShowToast("请先阅读并同意《用户协议》和《隐私政策》");
            return;
        }

        // The initial capacity of 6 matches the six keys put below.
        Map<String, String> body = new HashMap<>(6);
        // Account and SMS code come from the earlier screens, not from fields on this one.
        body.put("account", bundle.getString("phone"));
        body.put("smscode", bundle.getString("code"));
        body.put("firstpassword", password);
        body.put("secondpassword", confirmPassword);
        body.put("company", merchantName);
        body.put("contact", contact);
        model.addBusiness(body, new CallbackListener() {
            @Override
            public void onSuccess(Object message) {
                // The login screen is opened by its name string, and this screen then finishes.
                switchToActivity(SetPasswordAct.this.context, "login.LoginAct");
                finish();
            }

            @Override
            public void onFail(String message) {
                dissMissDialoge();
                showMsg(message);
            }

            @Override
            public void onError() {

            }
        });
    }
}
