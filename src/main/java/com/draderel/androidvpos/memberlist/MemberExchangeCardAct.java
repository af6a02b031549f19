/*
 * Changes a member's card number. initData shows the old card id from the intent bundle. The save
 * button validates the password and new card id, asks for confirmation, and then ExchangeCardId
 * sends memberGuid, newCardId and password to the model. On success the screen finishes with
 * RESULT_OK. tvOldcardid is bound by ButterKnife in initViews, so that must have run before
 * initData uses it.
 */
package com.draderel.androidvpos.memberlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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

public class MemberExchangeCardAct extends BaseActivity implements View.OnClickListener {

    private Bundle bundle;
    private MemberListModel model;
    @BindView(R.id.memberexchangecardid_tv_oldcardid)
    TextView tvOldcardid;
    @BindView(R.id.memberexchangecardid_edt_oldpassword)
    ClearEditText edtOldpassword;
    @BindView(R.id.memberexchangecardid_edt_newcardid)
    ClearEditText edtNewcardid;
    @BindView(R.id.memberexchangecardid_btn)
    Button btnSave;

    /**
     * Takes memberGuid from the bundle's "guid" and reads both fields again at send time. Success
     * shows a toast and finishes with RESULT_OK; errors only show a message.
     */
    private void ExchangeCardId() {
        showDialoge("修改中...", true);
        Map<String, Object> params = new HashMap<>();
        params.put("memberGuid", bundle.getString("guid"));
        params.put("newCardId", edtNewcardid.getText().toString());
        params.put("password", edtOldpassword.getText().toString());
        model.ExchangeCardId(params, new CallbackListener() {

            @Override
            public void onError() {
                dissMissDialoge();
                showMsg("修改失败");
            }

            @Override
            public void onSuccess(Object bean) {
                dissMissDialoge();
                ShowToast("修改成功");

                Intent intent = getIntent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFail(String errorMsg) {
                dissMissDialoge();
                showMsg(errorMsg);
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_exchangecardid;
    }

    @Override
    protected void initData() {
        model = new MemberListModelImpl();
        bundle = getIntent().getBundleExtra("intent_bundle");
        tvOldcardid.setText(bundle.getString("cardId"));

    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("换卡", true);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String oldcardid = tvOldcardid.getText().toString();
        String oldpassword = edtOldpassword.getText().toString();
        String newcardid = edtNewcardid.getText().toString();
        if (StringUtils.isEmpty(oldpassword)){
            ShowToast("密码不能为空!");
            return;
        }
        if (StringUtils.isEmpty(newcardid)){
            ShowToast("新卡号不能为空!");
            return;
        }
        if (oldpassword.length() < 6 || oldpassword.length() > 20){
            ShowToast("请输入6-20位密码!");
            return;
        }
        if (oldcardid.equals(newcardid)){
            ShowToast("新卡号与原卡号不能相同,请重新输入!");
            return;
        }

        new AlertDialog(MemberExchangeCardAct.this).builder()
                .setTitle("提示").setMsg("确认修改?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ExchangeCardId();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        }).show();
    }
}
