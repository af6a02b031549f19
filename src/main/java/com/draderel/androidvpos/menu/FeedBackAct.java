package com.draderel.androidvpos.menu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈: sends the text as a work order (/com/KF5/CreateWorkOrder/0) under the user's e-mail,
 * which is read first (/com/UserManage/GetUserEmail); without one SetEmailAct asks for it.
 */
public class FeedBackAct extends BaseActivity implements View.OnClickListener {

    private EditText edtContent;
    private Button btnSubmit;
    private MenuModel model;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("意见反馈", true);
        edtContent = findView(R.id.feedback_edt_content);
        btnSubmit = findView(R.id.feedback_btn_submit);
    }

    @Override
    protected void initData() {
        model = new MenuModelImpl();
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v != btnSubmit || Utils.isFastDoubleClick()) {
            return;
        }
        final String content = edtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ShowToast("请输入反馈内容!");
            return;
        }
        showDialoge("提交中...", false);
        model.GetUserEmail(new CallbackListener<Object>() {
            @Override
            public void onSuccess(Object email) {
                if (email == null || TextUtils.isEmpty(email.toString())) {
                    dissMissDialoge();
                    Bundle bundle = new Bundle();
                    bundle.putString("exit", "feedback");
                    switchToActivity(SetEmailAct.class, bundle);
                } else {
                    createWorkOrder(email.toString(), content);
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

    private void createWorkOrder(String email, String content) {
        Map<String, Object> param = new HashMap<>();
        param.put("title", "意见反馈");
        param.put("content", content);
        param.put("email", email);
        param.put("account", CacheUtils.getString(context, "businessAccount", ""));
        param.put("useraccount", CacheUtils.getString(context, "userAccount", ""));
        model.CreateWorkOrder(param, new CallbackListener<String>() {
            @Override
            public void onSuccess(String msg) {
                dissMissDialoge();
                ShowToast("提交成功，感谢您的反馈");
                finish();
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
}
