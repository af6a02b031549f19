/*
 * Edits one profile field, either the real name or the mobile number, chosen by the type in the
 * caller's bundle. initData reads the type and both current values, sets the title and a save
 * button on the toolbar, and fills the input with the current value. Saving validates the text,
 * then sends both fields through MenuModel.EditUserInfo. On success a dialog shows the result's
 * text, and pressing its button finishes the activity, after which UserInfoAct reloads.
 */
package com.draderel.androidvpos.menu;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.example.a1card1uilib.customeView.ClearEditText;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class UserInfoEditAct extends BaseActivity implements View.OnClickListener {

    /**
     * Values for the "type" bundle key; any other value makes editUserInfo return without saving.
     */
    public static final int TYPE_NAME = 0;
    public static final int TYPE_PHONE = 1;

    private ClearEditText et;

    private Bundle bundle;
    private int type;
    private String name;
    private String mobile;
    private MenuModel model;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_userinfo_edit;
    }

    @Override
    protected void initData() {
        model = new MenuModelImpl();
        // Expects the bundle under the intent_bundle extra; a missing type defaults to TYPE_NAME
        // and missing texts to empty strings.
        bundle = getIntent().getBundleExtra("intent_bundle");
        type = bundle.getInt("type", 0);
        name = bundle.getString("name", "");
        mobile = bundle.getString("mobile", "");
        setToolbarTitle((type == TYPE_NAME ? "修改姓名" : "修改手机号码"), true);
        setToolbarRightText("保存", this);
        // et is bound in initViews, so this relies on that having run first.
        et.setText(type == TYPE_NAME ? name : mobile);
        if (type == TYPE_PHONE) {
            // The phone type only changes the keyboard; editUserInfo still checks the format with
            // Utils.isMobile.
            et.setInputType(InputType.TYPE_CLASS_PHONE);
        }
    }

    @Override
    protected void initViews() {
        et = findView(R.id.et);
    }

    private void editUserInfo() {
        String msg = et.getText().toString();
        switch (type) {
            case TYPE_NAME:
                if (StringUtils.isEmpty(msg)) {
                    ShowToast("姓名不能为空!");
                    return;
                }
                break;
            case TYPE_PHONE:
                if (StringUtils.isEmpty(msg)) {
                    ShowToast("手机号码不能为空!");
                    return;
                } else if (!Utils.isMobile(msg)) {
                    ShowToast("请输入正确的手机号码!");
                    return;
                }
                break;
            // An unknown type is neither validated nor sent.
            default:
                return;
        }
        showDialoge("保存中...", true);
        Map<String, String> map = new HashMap<>();
        // Both fields are always sent, and the one not being edited keeps the value passed in. For
        // example, editing the phone sends the displayed name together with the new number.
        map.put("name", type == TYPE_NAME ? msg : name);
        map.put("mobile", type == TYPE_PHONE ? msg : mobile);
        model.EditUserInfo(map, new CallbackListener<Object>() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onSuccess(Object resultMap) {
                dissMissDialoge();
                // The result's toString becomes the message, so the result must be non-null. The
                // activity finishes only when the dialog button is pressed.
                new AlertDialog(UserInfoEditAct.this).builder().setTitle("提示").setMsg(resultMap.toString())
                        .setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UserInfoEditAct.this.finish();
                            }
                        }).show();
            }

            @Override
            public void onFail(String errMsg) {
                dissMissDialoge();
                showMsg(errMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar's right text, registered in initData, triggers saving.
        switch (v.getId()) {
            case R.id.toolbar_right_text:
                editUserInfo();
                break;
        }
    }
}
