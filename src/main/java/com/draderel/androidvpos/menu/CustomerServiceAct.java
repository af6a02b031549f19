package com.draderel.androidvpos.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.utils.CacheUtils;

import java.util.HashMap;
import java.util.Map;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

/**
 * 我的客服: the help centre's contacts (/com/Init/GetContact: phone, QQ, working hours, and the
 * Udesk account of the online service) and the online chat. The chat needs the user's e-mail
 * (/com/UserManage/GetUserEmail); without one SetEmailAct asks for it and then opens the chat
 * through setupUdesk.
 */
public class CustomerServiceAct extends BaseActivity implements View.OnClickListener {
    private static final String KEY_DOMAIN = "udesk_domain";
    private static final String KEY_APP_KEY = "udesk_app_key";
    private static final String KEY_APP_ID = "udesk_app_id";

    private TextView tvPhone;
    private TextView tvQQ;
    private TextView tvWorkTime;
    private Button btnChat;
    private MenuModel model;
    private String phone;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("我的客服", true);
        tvPhone = findView(R.id.customer_tv_phone);
        tvQQ = findView(R.id.customer_tv_qq);
        tvWorkTime = findView(R.id.customer_tv_worktime);
        btnChat = findView(R.id.customer_btn_chat);
    }

    @Override
    protected void initData() {
        model = new MenuModelImpl();
        tvPhone.setOnClickListener(this);
        btnChat.setOnClickListener(this);
        getContact();
    }

    private void getContact() {
        showDialoge("加载中...", true);
        model.getContact(new CallbackListener<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> contact) {
                dissMissDialoge();
                if (contact == null) {
                    return;
                }
                phone = contact.get("phone");
                tvPhone.setText("客服电话：" + nonNull(phone));
                tvQQ.setText("客服QQ：" + nonNull(contact.get("qq")));
                tvWorkTime.setText("工作时间：" + nonNull(contact.get("worktime")));
                CacheUtils.setString(context, KEY_DOMAIN, nonNull(contact.get("udeskDomain")));
                CacheUtils.setString(context, KEY_APP_KEY, nonNull(contact.get("udeskAppKey")));
                CacheUtils.setString(context, KEY_APP_ID, nonNull(contact.get("udeskAppId")));
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
                ShowToast("网络异常，请稍后重试");
            }
        });
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void onClick(View v) {
        if (v == tvPhone) {
            if (!TextUtils.isEmpty(phone)) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        } else if (v == btnChat) {
            openChat();
        }
    }

    /** The chat opens with the user's e-mail; without one SetEmailAct asks for it first. */
    private void openChat() {
        showDialoge("请稍后...", true);
        model.GetUserEmail(new CallbackListener<Object>() {
            @Override
            public void onSuccess(Object email) {
                dissMissDialoge();
                if (email == null || TextUtils.isEmpty(email.toString())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("exit", "customer");
                    switchToActivity(SetEmailAct.class, bundle);
                } else {
                    setupUdesk(email.toString());
                }
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
                ShowToast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * Opens the Udesk chat as this business's operator, with the e-mail given, using the Udesk
     * account the help centre named.
     */
    public static void setupUdesk(String email) {
        Context app = BaseApplication.getContext();
        String businessAccount = CacheUtils.getString(app, "businessAccount", "");
        String userAccount = CacheUtils.getString(app, "userAccount", "");
        UdeskSDKManager.getInstance().initApiKey(app, CacheUtils.getString(app, KEY_DOMAIN, ""),
                CacheUtils.getString(app, KEY_APP_KEY, ""), CacheUtils.getString(app, KEY_APP_ID, ""));
        Map<String, String> info = new HashMap<>();
        info.put("nick_name", TextUtils.isEmpty(userAccount) ? businessAccount : businessAccount + ":" + userAccount);
        info.put("email", email);
        UdeskConfig config = new UdeskConfig.Builder().setDefaultUserInfo(info).build();
        UdeskSDKManager.getInstance().entryChat(app, config, businessAccount + "_" + userAccount);
    }
}
