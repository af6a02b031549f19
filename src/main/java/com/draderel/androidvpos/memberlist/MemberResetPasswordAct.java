/*
 * Lets staff set a new password for one member. The two entry fields are checked locally and a
 * confirmation dialog is shown. Only after the user confirms is the password sent through
 * MemberListModel.ResetPassword. The member guid comes from the bundle the activity was started
 * with, and a successful reset returns RESULT_OK to the caller and closes the screen.
 */
package com.draderel.androidvpos.memberlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.a1card1uilib.customeView.ClearEditText;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class MemberResetPasswordAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.memberresetpassword_edt_firstpassword)
    ClearEditText edtFirstPassWord;
    @BindView(R.id.memberresetpassword_edt_secondpassword)
    ClearEditText edtSecondPassWord;
    @BindView(R.id.memberresetpassword_btn)
    Button btnSave;
    private MemberListModel model;
    /**
     * Bundle the caller stored under intent_bundle; ChangePassword needs it to hold a guid string.
     */
    private Bundle bundle;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_memberresetpassword;
    }

    @Override
    protected void initData() {
        model = new MemberListModelImpl();
        bundle = getIntent().getBundleExtra("intent_bundle");
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("重置密码", true);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String firstPassword = edtFirstPassWord.getText().toString();
        String secondPassword = edtSecondPassWord.getText().toString();
        if (StringUtils.isEmpty(firstPassword)) {
            ShowToast("新密码不能为空!");
            return;
        }

        if (StringUtils.isEmpty(secondPassword)) {
            ShowToast("确认密码不能为空!");
            return;
        }

        // The checks run in order and stop at the first failure: empty new password, empty
        // confirmation, length outside 6 to 20, then mismatch. Only the first field's length is
        // tested, because the equality test that follows forces the second field to match. For
        // example, 12345 is rejected here even when both fields agree.
        if (firstPassword.length() < 6 || firstPassword.length() > 20) {
            ShowToast("请输入6-20位密码!");
            return;
        }

        if (!firstPassword.equals(secondPassword)) {
            ShowToast("两次密码不一致,请重新输入!");
            return;
        }
        // Nothing is sent until the positive button is pressed; the negative button only closes
        // the dialog.
        new AlertDialog(this).builder().setTitle("提示").setMsg("确认修改?").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePassword();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();

    }


    private void ChangePassword() {
        showDialoge("修改中...", true);
        Map<String, Object> params = new HashMap<>();
        params.put("memberguid", bundle.getString("guid"));
        // The password is read again from the first field rather than reusing the string validated
        // in onClick.
        params.put("password", edtFirstPassWord.getText().toString());
        model.ResetPassword(params, new CallbackListener() {
            @Override
            public void onError() {
                // Each of the three outcomes dismisses the progress dialog first, so it does not
                // stay up after the request ends.
                MemberResetPasswordAct.this.dissMissDialoge();
                ShowToast("修改失败,请重试");
            }

            @Override
            public void onFail(String mess) {
                MemberResetPasswordAct.this.dissMissDialoge();
                showMsg(mess);

            }

            @Override
            public void onSuccess(Object data) {
                MemberResetPasswordAct.this.dissMissDialoge();
                ShowToast("修改成功");
                // The launching intent is handed back unchanged as result data, so the caller only
                // has to check RESULT_OK.
                Intent intent = getIntent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
