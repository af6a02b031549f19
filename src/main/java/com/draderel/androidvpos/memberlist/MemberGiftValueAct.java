/*
 * Lets the operator give stored value to one member, mirroring the points screen: edtValue accepts
 * at most two decimals and no leading dot, a remark comes back from RemarksAct, and a row toggles
 * the SMS flag. The launching intent must carry "intent_bundle" with the member's "guid" and
 * current "value". On confirm, the entry is checked with ArithHelper against that "value" and then
 * sent through MemberListModel.SendValue. Success returns RESULT_OK with the launching intent and
 * closes the screen; onFail and onError only dismiss the dialog and report, leaving the input in
 * place.
 */
package com.draderel.androidvpos.memberlist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.checkout.RemarksAct;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class MemberGiftValueAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.membergiftvalue_edt_value)
    EditText edtValue;
    @BindView(R.id.membergiftvalue_tv_remarks)
    TextView tvRemark;
    @BindView(R.id.membergiftvalue_rl_remarks)
    RelativeLayout rlRemark;
    @BindView(R.id.membergiftvalue_rl_sendmsg)
    RelativeLayout rlSendMsg;
    @BindView(R.id.membergiftvalue_cb_sendmsg)
    CheckBox cbSendMsg;
    @BindView(R.id.membergiftvalue_btn_confirm)
    Button btnConfirm;
    /**
     * Carries the SendValue request; created in initData.
     */
    private MemberListModel model;
    /**
     * Member extras from the launching intent; confirm reads "guid" and "value" from it without a
     * null check.
     */
    private Bundle bundle;
    /**
     * Request code passed to RemarksAct and checked when its result returns.
     */
    private int MemberGiftValueAct_REMARKS = 1;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_membergiftvalue;
    }

    @Override
    protected void initData() {
        model = new MemberListModelImpl();
        bundle = getIntent().getBundleExtra("intent_bundle");
        // edtValue must already be bound by initViews for this hint call to work.
        Utils.setHint(edtValue, "请输入赠送储值", 16);
    }

    @Override
    protected void initViews() {
        // The views are bound before initListener attaches listeners to them.
        ButterKnife.bind(MemberGiftValueAct.this);
        setToolbarTitle("赠送储值", true);
        initListener();
    }

    private void initListener() {
        btnConfirm.setOnClickListener(this);
        rlSendMsg.setOnClickListener(this);
        rlRemark.setOnClickListener(this);
        edtValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // no leading dot, at most two decimal places
            @Override
            public void afterTextChanged(Editable s) {
                // Example: "8.999" has its dot at index 1 and length 5, so 5-1-1 = 3 decimals and
                // the text becomes substring(0, 4) = "8.99"; the watcher runs once more on "8.99",
                // finds 2 decimals and stops.
                String value = s.toString();
                if (value.startsWith(".")) {
                    // Clearing the text re-runs this watcher on an empty string, which passes both
                    // checks untouched.
                    edtValue.setText("");
                    return;
                }
                if (value.contains(".")) {
                    if (s.length() - 1 - value.indexOf(".") > 2) {
                        value = value.substring(0, value.indexOf(".") + 3);
                        edtValue.setText(value);
                        // Keeps the cursor after the last kept digit once the text is replaced.
                        edtValue.setSelection(value.length());
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK for this request code updates the remark, and the returned intent is
        // expected to be non-null with a "remarks" extra.
        if (requestCode == MemberGiftValueAct_REMARKS && resultCode == RESULT_OK) {
            String result = data.getStringExtra("remarks");
            tvRemark.setText(result);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.membergiftvalue_rl_sendmsg:
                // The whole row acts as the checkbox's toggle; its state becomes "issendsms".
                cbSendMsg.setChecked(!cbSendMsg.isChecked());
                break;
            case R.id.membergiftvalue_rl_remarks: {
                // A fresh local bundle that hides the member bundle field; it passes only the
                // current remark as "content".
                Bundle bundle = new Bundle();
                bundle.putString("content", tvRemark.getText().toString());
                switchToActivityForResult(MemberGiftValueAct.this, RemarksAct.class, bundle, MemberGiftValueAct_REMARKS);

                break;
            }
            case R.id.membergiftvalue_btn_confirm: {
                // An empty field ends here with a toast and nothing is sent.
                String value = edtValue.getText().toString();
                if (StringUtils.isEmpty(value)) {
                    ShowToast("请输入赠送储值!");
                    return;
                }
                //计算结果不能为负
                if(ArithHelper.strcompareTo2(ArithHelper.add(bundle.getString("value"),value).toString(),"0")){
                    // Same shape as the points request, with the amount stored under "value" as
                    // the typed string.
                    Map<String, Object> params = new HashMap();
                    params.put("memberguid", bundle.getString("guid"));
                    params.put("value", value);
                    params.put("issendsms", cbSendMsg.isChecked());
                    params.put("meno", tvRemark.getText().toString());
                    // Each callback below closes this dialog before doing anything else.
                    showDialoge("赠送中...", true);
                    model.SendValue(params, new CallbackListener() {
                        @Override
                        public void onSuccess(Object data) {
                            dissMissDialoge();
                            // Returns the launching intent with RESULT_OK and finishes, so the
                            // caller learns the gift went through.
                            Intent intent = getIntent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onFail(String errorMessage) {
                            dissMissDialoge();
                            // The server's message is shown and the screen stays open with the
                            // input intact.
                            showMsg(errorMessage);
                        }

                        @Override
                        public void onError() {
                            dissMissDialoge();
                            ShowToast("网络异常,请重试!");
                        }
                    });
                }else{
                    ShowToast("会员可用储值不足");
                }
                break;
            }
        }
    }
}
