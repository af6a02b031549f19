/*
 * Lets the user change the login password. The three inputs are read and checked in order, and if
 * they pass they are sent to MenuModel.ChangePassword while a progress dialog shows. Views are
 * found in initViews, and initData creates the model and attaches the click listener, so btnSave
 * must be assigned before initData runs. After a successful change the server message is shown,
 * and confirming it switches to the login screen and closes this one.
 */
package com.draderel.androidvpos.menu;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.example.a1card1uilib.customeView.ClearEditText;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码界面
 */
public class ModifyPassWordAct extends BaseActivity implements View.OnClickListener {

    private ClearEditText edtOldPassWord;
    private ClearEditText edtFirstPassWord;
    private ClearEditText edtSecondPassWord;
    private Button btnSave;

    private MenuModel model;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modifypassword;
    }

    @Override
    protected void initData() {
        model = new MenuModelImpl();

        // btnSave is the only view given this listener, so onClick does not check which view was
        // tapped.
        btnSave.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        setToolbarTitle("修改密码", true);
        btnSave = (Button) findView(R.id.modifypassword_btn);
        edtOldPassWord = (ClearEditText) findView(R.id.modifypassword_edt_oldpassword);
        edtFirstPassWord = (ClearEditText) findView(R.id.modifypassword_edt_firstpassword);
        edtSecondPassWord = (ClearEditText) findView(R.id.modifypassword_edt_secondpassword);
    }

    @Override
    public void onClick(View view) {
        // A tap that Utils.isFastDoubleClick reports as a rapid repeat is dropped, so a double tap
        // starts only one request.
        if(Utils.isFastDoubleClick()) {
            return;
        }
        ChangePassword();
    }


    /**
     * 修改密码
     */
    private void ChangePassword(){
        String oldpassword = edtOldPassWord.getText().toString();
        String firstpassword=edtFirstPassWord.getText().toString();
        String secondpassword=edtSecondPassWord.getText().toString();
        // Checks stop at the first failure and show a single toast, so empty fields are reported
        // in the order old, new, confirm.
        if(StringUtils.isEmpty(oldpassword)){
            ShowToast("原密码不能为空!");
            return;
        }
        if(StringUtils.isEmpty(firstpassword)){
            ShowToast("新密码不能为空!");
            return;
        }
        if(StringUtils.isEmpty(secondpassword)){
            ShowToast("确认密码不能为空!");
            return;
        }
        // The new password must be 6 to 20 characters: 5 is rejected, 6 and 20 pass, 21 is
        // rejected.
        if(firstpassword.length()<6||firstpassword.length()>20){
            ShowToast("请输入6-20位密码!");
            return;
        }
        // The dialog opens before the request, and each callback below dismisses it, so any new
        // exit path must do the same.
        showDialoge("修改中...", true);
        Map<String, String> param = new HashMap<>();
        param.put("oldpassword", oldpassword);
        param.put("firstpassword", firstpassword);
        param.put("secondpassword", secondpassword);
        model.ChangePassword(param, new CallbackListener() {
            @Override
            public void onSuccess(Object object) {
                dissMissDialoge();
                // object is the server message that MenuModelImpl.ChangePassword passes on
                // success, shown through toString.
                final AlertDialog dialog = new AlertDialog(ModifyPassWordAct.this).builder();
                dialog.setTitle("提示").setMsg(object.toString())
                        .setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //提示重新登录
                                switchToActivity(context,"login.LoginAct", Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // The switch to the login activity uses FLAG_ACTIVITY_CLEAR_TOP,
                                // and finish closes this screen, so back does not return here.
                                finish();
                            }
                        }).show();
                return;
            }

            @Override
            public void onFail(String errorMsg) {
                dissMissDialoge();
                showMsg(errorMsg);
                return;
            }

            @Override
            public void onError() {
                // A failed call only hides the dialog; the user sees no message.
                dissMissDialoge();
            }
        });
    }
}
