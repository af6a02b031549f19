/*
 * Deducts points from a member after checking the entered amount against the balance passed in the
 * intent bundle. The amount field accepts at most two decimal places. Confirming runs gotoVerify,
 * which either sends the deduction right away or first asks for a member password in a full-screen
 * popup. The permission settings decide whether a password is needed and whether it is a dynamic
 * one. A correct password leads to Verify, which posts the deduction and, on success, returns
 * RESULT_OK to the caller and closes. A remark can be edited in RemarksAct and comes back through
 * onActivityResult, and the send-message row toggles its checkbox.
 */
package com.draderel.androidvpos.memberlist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.checkout.CheckoutModel;
import com.draderel.androidvpos.checkout.CheckoutModelImpl;
import com.draderel.androidvpos.checkout.RemarksAct;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.EditUtils;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.TimeButton;

import java.util.HashMap;
import java.util.Map;

public class MemberDeductPointAct extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.memberdeductpoint_edt_point)
    EditText edtPoint;
    @BindView(R.id.memberdeductpoint_tv_remarks)
    TextView tvRemark;
    @BindView(R.id.memberdeductpoint_rl_remarks)
    RelativeLayout rlRemark;
    @BindView(R.id.memberdeductpoint_rl_sendmsg)
    RelativeLayout rlSendMsg;
    @BindView(R.id.memberdeductpoint_cb_sendmsg)
    CheckBox cbSendMsg;
    @BindView(R.id.memberdeductpoint_btn_confirm)
    Button btnConfirm;

    private Bundle bundle;
    private MemberListModel model;

    /**
     * Request code used to recognise the RemarksAct result in onActivityResult.
     */
    private int memberdeductpointAct_REMARKS = 1;

    protected PopupWindow passwordPop;

    /**
     * Used only for the password check and the dynamic password request; the deduction itself goes
     * through model.
     */
    CheckoutModel checkoutModel = new CheckoutModelImpl();


    @Override
    protected int getContentViewId() {
        return R.layout.activity_memberdeductpoint;
    }

    @Override
    protected void initData() {
        model = new MemberListModelImpl();
        bundle = getIntent().getBundleExtra("intent_bundle");
        Utils.setHint(edtPoint, "请输入扣除积分", 16);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("扣除积分", true);
        initListener();
    }

    private void initListener() {
        btnConfirm.setOnClickListener(this);
        rlSendMsg.setOnClickListener(this);
        rlRemark.setOnClickListener(this);
        edtPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // A leading dot is rejected by clearing the whole field.
                if (temp.startsWith(".")) {
                    edtPoint.setText("");
                    return;
                }

                if (temp.contains(".")) {
                    // Digits after the dot are counted as length minus one minus the dot index.
                    // For "12.345" that is 6 - 1 - 2 = 3, so the text is cut to "12.34" and the
                    // cursor moved to the end. The setText call runs this watcher again, but the
                    // check then finds 2 digits and stops.
                    if (s.length() - 1 - temp.indexOf(".") > 2) {
                        CharSequence sequence = temp.subSequence(0, temp.indexOf(".") + 3);
                        edtPoint.setText(sequence);
                        edtPoint.setSelection(sequence.length());
                    }
                }
            }
        });
    }

    /**
     * Returns true only when the PwdMode setting equals the one value that selects a dynamic
     * password; a missing setting gives false.
     */
    private boolean passwordMode() {
        boolean pwdMode = false;
        String strPwdMode = Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Parameter", "PwdMode");

        if (strPwdMode != null && strPwdMode.equals("动态密码")) {
            pwdMode = true;
        }
        return pwdMode;
    }

    /**
     * isNeewActPassword selects the popup's mode. When true, the countdown button is shown so a
     * dynamic password can be requested. When false, it is hidden and the input is masked as a
     * fixed member password.
     */
    protected void initPopPassword(boolean isNeewActPassword) {
        System.out.println("------------->>> isNeewActPassword = " + isNeewActPassword);
        View contentView = View.inflate(this, R.layout.pop_input_password, null);
        ImageView pop_inputpassword_close = (ImageView) contentView.findViewById(R.id.pop_inputpassword_close);
        final EditText pop_inputpassword_edit = (EditText) contentView.findViewById(R.id.pop_inputpassword_edit);
        TextView poppassword_text_sure = (TextView) contentView.findViewById(R.id.poppassword_text_sure);
        TimeButton pop_inputpassword_timebutton = (TimeButton) contentView.findViewById(R.id.pop_inputpassword_timebutton);
        pop_inputpassword_timebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDynamicPassword();
            }
        });
        pop_inputpassword_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordPop != null) {
                    passwordPop.dismiss();
                }
            }
        });
        if (!isNeewActPassword) {
            pop_inputpassword_timebutton.setVisibility(View.GONE);
            pop_inputpassword_edit.setHint("请输入会员密码");
            pop_inputpassword_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            pop_inputpassword_edit.setHint("请输入动态密码");
        }
        EditUtils.checkEditTextInput(this,pop_inputpassword_edit,poppassword_text_sure);
        poppassword_text_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so the password check is not sent twice.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                String password = pop_inputpassword_edit.getText().toString().trim();
                if (password.equals("")) {
                    ShowToast("请输入会员密码");
                } else {
                    isNeedPasswordCheckOut(pop_inputpassword_edit.getText().toString().trim());
                    // The popup closes right away while the check runs; a failed check only shows
                    // a toast, so the user must press confirm again to reopen it.
                    passwordPop.dismiss();
                }
            }
        });
        // The popup is focusable and fills the screen, so taps outside it do not reach the
        // activity until it is dismissed.
        passwordPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        passwordPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        passwordPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        passwordPop.showAtLocation(btnConfirm, Gravity.CENTER, 0, 0);
        Utils.showSoftInputFromWindow(this);
    }

    private void gotoVerify() {
        String point = edtPoint.getText().toString();
        String toast;
        if (StringUtils.isEmpty(point)) {
            toast = "请输入扣除积分!";
            ShowToast(toast);
            return;
        }
        // The member's points from the bundle minus the entered value are compared against "0". If
        // that check fails, the deduction stops with a shortage message.
        if (ArithHelper.strcompareTo2(ArithHelper.sub(bundle.getString("point"), point).toString(), "0")) {
            // Boolean.valueOf yields true only for the text "true" ignoring case, so a missing or
            // other setting skips the password step and deducts at once.
            Boolean isPwdMode = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Parameter", "PointConsumeNeedPwd"));
            if (isPwdMode) {
                initPopPassword(passwordMode());

            } else {
                Verify();
            }
        } else {
            toast = "会员可用积分不足";
            ShowToast(toast);
            return;
        }
    }

    /**
     * 校验会员密码
     */
    protected void isNeedPasswordCheckOut(String memberPassword) {
        showDialoge("正在检验会员密码...", true);
        // Only the onSuccess path proceeds to the deduction; failures and network errors just
        // close the progress dialog and show a toast.
        checkoutModel.CheckPassword(bundle.getString("guid"), memberPassword, new CallbackListener() {
            @Override
            public void onSuccess(Object data) {
                dissMissDialoge();
                Verify();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                ShowToast(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
                ShowToast("网络异常，请重试");
            }
        });
    }

    /**
     * 获取动态密码
     */
    private void getDynamicPassword() {
        showDialoge("发送会员动态密码...", true);
        checkoutModel.GetDynamicPassword(bundle.getString("guid"), new CallbackListener() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onSuccess(Object data) {
                dissMissDialoge();
                // On success the keyboard is raised again so the received dynamic password can be
                // typed into the still-open popup.
                Utils.showSoftInputFromWindow(context);
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                ShowToast(msg);
            }
        });
    }

    private void Verify(){
        // The amount is read again from the field at send time, so a field edited while the
        // password popup was open would send the new value.
        String point = edtPoint.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("memberGuid",bundle.getString("guid"));
        map.put("point",point);
        map.put("meno",tvRemark.getText().toString());
        // The remark is sent under the key "meno", and isSendMsg carries the checkbox state as a
        // Boolean.
        map.put("isSendMsg",cbSendMsg.isChecked());
        showDialoge("扣除中...",true);
        model.DeductPoint(map, new CallbackListener() {
            @Override
            public void onSuccess(Object data) {
                dissMissDialoge();
                Intent intent = getIntent();
                // The incoming intent is returned unchanged, so the caller learns only that a
                // deduction succeeded, not the new balance.
                setResult(RESULT_OK,intent);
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
                showMsg("网络异常，请核对会员积分后再试");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.memberdeductpoint_btn_confirm:
                gotoVerify();
                break;
            case  R.id.memberdeductpoint_rl_remarks:
                // This local bundle hides the field of the same name and carries only the current
                // remark into RemarksAct.
                Bundle bundle = new Bundle();
                bundle.putString("content", tvRemark.getText().toString());
                switchToActivityForResult(this, RemarksAct.class, bundle, memberdeductpointAct_REMARKS);
                break;
            case R.id.memberdeductpoint_rl_sendmsg:
                cbSendMsg.setChecked(!cbSendMsg.isChecked());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other request codes or cancelled edits leave the remark as it is.
        if (requestCode == memberdeductpointAct_REMARKS && resultCode == RESULT_OK) {
            String remarks = data.getStringExtra("remarks");
            tvRemark.setText(remarks);
        }
    }
}
