/*
 * Lets the user enter an email address, checks it locally, and sends it with
 * MenuModel.SetUserEmail. On success the address is handed to CustomerServiceAct's static setup
 * method and the screen closes. ButterKnife.bind in initViews fills the two annotated fields that
 * initData then uses, so initViews must run first.
 */
package com.draderel.androidvpos.menu;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.a1card1uilib.customeView.ClearEditText;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

//设置邮箱
public class SetEmailAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.setemail_edt_email)
    ClearEditText edtEmail;
    @BindView(R.id.setemail_tv_submit)
    TextView tvSubmit;


    private MenuModel model;
    private String exit = "";
    private Bundle bundle;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setemail;
    }

    @Override
    protected void initData() {
        model = new MenuModelImpl();
        bundle = getIntent().getBundleExtra("intent_bundle");
        // getString is called directly on the bundle, so the intent must carry an intent_bundle
        // extra. When that bundle has no exit key, the value becomes feedback.
        exit = bundle.getString("exit", "feedback");
        tvSubmit.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("电子邮箱", true);
    }

    @Override
    public void onClick(View v) {
        if (v == tvSubmit) {
            final String email = edtEmail.getText().toString();
            // Both checks must pass before any request is made; otherwise only the toast appears.
            if (!StringUtils.isEmpty(email) && StringUtils.isEmail(email)){
                Map<String, Object> param = new HashMap<String, Object>();
                param.put("email", email);
                model.SetUserEmail(param, new CallbackListener() {
                    @Override
                    public void onSuccess(Object object) {
                        // email is final so the callback uses the exact text that was sent.
                        CustomerServiceAct.setupUdesk(email);
                        finish();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        dissMissDialoge();
                        showMsg(errorMsg);
                    }

                    @Override
                    public void onError() {

                    }
                });
            }else{
                ShowToast("请输入正确的邮箱！");
            }
        }
    }
}
