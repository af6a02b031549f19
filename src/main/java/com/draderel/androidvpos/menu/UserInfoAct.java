/*
 * Shows the signed-in user's account, chain store name, real name and mobile number, loaded
 * through MenuModel, and opens editors for them. initViews binds the text views and makes the
 * name, phone and password rows clickable. initData then creates the model and loads the data.
 * Tapping the name or phone row starts UserInfoEditAct with request code 1024 and the values now
 * shown. Any return carrying that code fetches the data again, so saved edits appear.
 */
package com.draderel.androidvpos.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;

import java.util.Map;

public class UserInfoAct extends BaseActivity implements View.OnClickListener {

    private TextView tvUserAccount, tvChainStoreName, tvName, tvPhone;
    private View layName, layPhone, layPwd;

    /**
     * Created in initData; getData calls through this field, so it only works after that.
     */
    private MenuModel model;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void initData() {
        model = new MenuModelImpl();
        getData();
    }

    private void getData() {
        model.GetUserInfo(new CallbackListener<Map<String, String>>() {
            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(Map<String, String> resultMap) {
                // A null result leaves whatever the views already show.
                if (resultMap == null) {
                    return;
                }
                // A missing key yields null, which TextView shows as empty text.
                tvUserAccount.setText(resultMap.get("userAccount"));
                tvChainStoreName.setText(resultMap.get("chainStoreName"));
                tvName.setText(resultMap.get("trueName"));
                tvPhone.setText(resultMap.get("mobile"));
            }

            @Override
            public void onFail(String errMsg) {

            }
        });
    }

    @Override
    protected void initViews() {
        setToolbarTitle("用户信息", true);
        tvUserAccount = findView(R.id.userinfo_tv_useraccount);
        tvChainStoreName = findView(R.id.userinfo_tv_chainstorename);
        tvName = findView(R.id.tvName);
        tvPhone = findView(R.id.tvPhone);
        layName = findView(R.id.layName);
        layPhone = findView(R.id.layPhone);
        layPwd = findView(R.id.layPwd);
        layName.setOnClickListener(this);
        layPhone.setOnClickListener(this);
        layPwd.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, not resultCode. UserInfoEditAct finishes without
        // setting a result, and the data still reloads.
        if (requestCode == 1024) {
            getData();
        }
    }

    @Override
    public void onClick(View v) {
        Bundle mBundle;

        if (v == layName) {
            mBundle = new Bundle();
            mBundle.putInt("type", UserInfoEditAct.TYPE_NAME);
            // Both current values go along for either row, because the editor resends the field it
            // does not edit unchanged.
            mBundle.putString("name", tvName.getText().toString());
            mBundle.putString("mobile", tvPhone.getText().toString());
            switchToActivityForResult(UserInfoAct.this, UserInfoEditAct.class, mBundle, 1024);

        } else if (v == layPhone) {
            mBundle = new Bundle();
            mBundle.putInt("type", UserInfoEditAct.TYPE_PHONE);
            mBundle.putString("name", tvName.getText().toString());
            mBundle.putString("mobile", tvPhone.getText().toString());
            switchToActivityForResult(UserInfoAct.this, UserInfoEditAct.class, mBundle, 1024);

        } else if (v == layPwd) {
            // A password change needs no refresh here, so this row starts without a request code.
            switchToActivity(UserInfoAct.this, ModifyPassWordAct.class);

        }
    }
}
