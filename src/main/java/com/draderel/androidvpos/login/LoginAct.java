package com.draderel.androidvpos.login;

import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.login.bean.LoginBean;
import com.draderel.androidvpos.login.bean.PermitionBean;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.receiver.pushUtils.PushBean;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.Utils;

/**
 * 登录: the business account, the operator account (empty for the business's own account) and
 * the password are checked by /com/User/CheckLogin. A ticket kept from the last log-in logs in
 * without asking; logging out clears it. A successful log-in keeps the accounts and the ticket,
 * hands the permissions to the application and opens MainAct.
 */
public class LoginAct extends BaseActivity implements View.OnClickListener {

    private EditText edtAccount;
    private EditText edtUserAccount;
    private EditText edtPassword;
    private Button btnLogin;
    private TextView tvRegister;
    private TextView tvForget;

    private LoginModel model;
    private PushBean pushData;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        showTitle(false);
        edtAccount = findView(R.id.login_edt_account);
        edtUserAccount = findView(R.id.login_edt_useraccount);
        edtPassword = findView(R.id.login_edt_password);
        btnLogin = findView(R.id.login_btn_login);
        tvRegister = findView(R.id.login_tv_register);
        tvForget = findView(R.id.login_tv_forget);
    }

    @Override
    protected void initData() {
        model = new LoginModelImpl();
        Bundle extras = getIntent().getBundleExtra("intent_bundle");
        if (extras != null) {
            pushData = extras.getParcelable("pushData");
        }
        edtAccount.setText(CacheUtils.getString(this, "businessAccount", ""));
        edtUserAccount.setText(CacheUtils.getString(this, "userAccount", ""));
        btnLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForget.setOnClickListener(this);

        String loginticket = CacheUtils.getString(this, "loginticket", "");
        if (!TextUtils.isEmpty(loginticket)) {
            LoginBean bean = newLoginBean(CacheUtils.getString(this, "businessAccount", ""),
                    CacheUtils.getString(this, "userAccount", ""), "");
            bean.setLoginticket(loginticket);
            login(bean);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnLogin) {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            String account = edtAccount.getText().toString().trim();
            String password = edtPassword.getText().toString();
            if (TextUtils.isEmpty(account)) {
                ShowToast("请输入商家账号!");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ShowToast("请输入密码!");
                return;
            }
            login(newLoginBean(account, edtUserAccount.getText().toString().trim(), password));
        } else if (v == tvRegister) {
            switchToActivity(LoginRegisterAct.class);
        } else if (v == tvForget) {
            switchToActivity(ResetPasswordAct.class);
        }
    }

    /**
     * The request names this terminal: its serial number, model, the push channel and token the
     * server pushes to, and the app it is.
     */
    private LoginBean newLoginBean(String account, String userAccount, String password) {
        LoginBean bean = new LoginBean();
        bean.setAccount(account);
        bean.setUseraccount(userAccount);
        bean.setPassword(password);
        String posSN = CacheUtils.getString(this, "posSN", "");
        bean.setPosSN(posSN);
        bean.setDevicekey(BaseApplication.getApplication().getMachineMode());
        int model = BaseApplication.mMachineModel;
        // Models 3, 4 and 12 are pushed to over MQTT under their serial number; the others
        // through Aliyun under its device id.
        if (model == 3 || model == 4 || model == 12) {
            bean.setProviders("MqttProvider");
            bean.setDevicetoken(posSN);
        } else {
            bean.setProviders("AliyunPushProvider");
            bean.setDevicetoken(CacheUtils.getString(this, "ali_alias", ""));
        }
        bean.setDeviceuniquecode(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        bean.setAppidentity(Utils.getChannelName(this).equals("oem") ? "draderel.NewVpos.OEM" : "draderel.NewVpos");
        return bean;
    }

    private void login(final LoginBean bean) {
        showDialoge("登录中...", false);
        model.login(bean, new CallbackListener<PermitionBean>() {
            @Override
            public void onSuccess(PermitionBean permition) {
                dissMissDialoge();
                onLoggedIn(bean, permition);
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                // A refused ticket is dropped, so the next try asks for the password.
                if (!TextUtils.isEmpty(bean.getLoginticket())) {
                    CacheUtils.setString(LoginAct.this, "loginticket", "");
                }
                showMsg(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
                ShowToast("网络异常，请稍后重试");
            }
        });
    }

    private void onLoggedIn(LoginBean bean, PermitionBean permition) {
        CacheUtils.setString(this, "loginticket", permition.getLoginticket());
        CacheUtils.setString(this, "businessAccount", bean.getAccount());
        PermitionBean.BusinessInfo businessInfo = permition.getBusinessinfo();
        String userAccount = businessInfo != null && !TextUtils.isEmpty(businessInfo.getUseraccount())
                ? businessInfo.getUseraccount() : bean.getUseraccount();
        CacheUtils.setString(this, "userAccount", userAccount);
        CacheUtils.setString(this, "oem_name", Utils.getChannelName(this));
        BaseApplication.getApplication().setmPermition(permition.getPermition());

        Bundle bundle = new Bundle();
        bundle.putParcelable("initInfo", businessInfo);
        bundle.putParcelable("oenInfo", permition.getOem_info());
        if (pushData != null) {
            bundle.putParcelable("pushData", pushData);
        }
        switchToActivity(MainAct.class, bundle);
        finish();
    }
}
