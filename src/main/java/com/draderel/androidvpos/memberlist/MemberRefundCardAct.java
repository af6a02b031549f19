/*
 * Card refund screen for one member: it loads the card's id, sold price, remaining stored value
 * and that value's cash equivalent. It then collects a cash amount, the member's password and a
 * reason, and submits the refund. The reason is edited in RemarksAct and comes back through
 * onActivityResult. A successful refund opens the print activity chosen by HardwareManager with
 * the string the refund call returned, then closes this screen.
 */
package com.draderel.androidvpos.memberlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.checkout.RemarksAct;
import com.draderel.androidvpos.hardwareFactory.HardwareManager;
import com.draderel.androidvpos.memberlist.bean.MemberRefundCardBean;

public class MemberRefundCardAct extends BaseActivity implements View.OnClickListener
{
    private TextView tvMemberCardId;
    private TextView tvSoldMoney;
    private TextView tvResidueValue;
    private TextView tvRealMoney;

    private EditText edtRefundMoney;
    private EditText edtMemberPassword;

    private TextView tvReason;

    private Button btnSure;


    /**
     * Read from the "memberGuid" entry of the intent bundle; both the info fetch and the refund
     * use it.
     */
    private String memberGuid;
    private MemberRefundCardModel model;
    /**
     * Request code for the reason editor; onActivityResult matches it under case 1, so the two
     * must stay equal.
     */
    private static int MemberRefund_reason = 0x01;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_refundcard;
    }

    @Override
    protected void initData() {
        memberGuid = this.getIntent().getBundleExtra("intent_bundle").getString("memberGuid");
        model = new MemberRefundCardModelImpl();
        getInfo();
    }
    private void getInfo(){
        showDialoge("正在加载中...",false);
        model.getRefundCardInfo(memberGuid, new CallbackListener<MemberRefundCardBean>() {
            @Override
            public void onSuccess(MemberRefundCardBean result) {
                dissMissDialoge();
                tvMemberCardId.setText(result.getCardId());
                // Amounts are shown as their toString text, trimmed, with no rounding or
                // formatting.
                tvSoldMoney.setText(result.getSoldCardMoney().toString().trim());
                tvResidueValue.setText(result.getLastValue().toString().trim());
                tvRealMoney.setText(result.getLastValueRealMoney().toString().trim());

            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        });
    }
    @Override
    protected void initViews() {
        //初始化标题
        setToolbarTitle("退卡", true);

        tvMemberCardId = (TextView)findView(R.id.tv_refundcard_membercard);
        tvSoldMoney = (TextView)findView(R.id.tv_refundcard_soldmoney);
        tvResidueValue = (TextView)findView(R.id.tv_refundcard_residuevalue);
        tvRealMoney = (TextView)findView(R.id.tv_refundcard_realmoney);

        tvReason = (TextView)findView(R.id.tv_refund_reason);
        edtRefundMoney = (EditText)findView(R.id.edt_refundcard_refundmoney);
        edtMemberPassword = (EditText)findView(R.id.edt_refundcard_memberpassword);
        btnSure = (Button)findView(R.id.btn_refundcard_sure);


        tvReason.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only an OK result carries the "remarks" extra; a cancelled editor leaves the
                // previous reason in place.
                if (requestCode == MemberRefund_reason && resultCode == RESULT_OK) {
                    String content = data.getStringExtra("remarks");
                    tvReason.setText(content);

                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onClick(View v) {
        if (v == tvReason) {
            Bundle bundle = new Bundle();
            // Passes the current reason so the editor opens pre-filled, under its own title.
            bundle.putString("content", tvReason.getText().toString());
            bundle.putString("title", "退卡原因");
            switchToActivityForResult(this, RemarksAct.class, bundle, MemberRefund_reason);

        } else if (v == btnSure) {
            refundCard();
        }
    }
    private void refundCard(){
        // The checks run in order and stop at the first empty field: refund amount, then password;
        // the reason may be empty and is sent as it is.
        if ((edtRefundMoney.getText() == null) || (edtRefundMoney.getText().length() < 1)) {
            showMsg("请输入退还现金金额");
        }
        else if ((edtMemberPassword.getText() == null) || (edtMemberPassword.getText().length() < 1)) {
            showMsg("请输入会员密码");
        }
        else {
            showDialoge("正在退卡中...",false);
            // Amount and password are sent as raw text; no numeric check happens here.
            model.refundCard(memberGuid,edtRefundMoney.getText().toString(),edtMemberPassword.getText().toString(),tvReason.getText().toString(), new CallbackListener() {
                @Override
                public void onSuccess(Object result) {
                    // The success result is taken as a String and passed to print as the "url"
                    // entry; the print screen is launched before finish() closes this one.
                    print(false,(String)result);
                    dissMissDialoge();
                    showMsg("退卡成功");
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

                }
            });
        }


    }
    /**
     * isMerge is stored under "isManual", and this class only passes false. The activity started
     * depends on HardwareManager's current print mode.
     */
    private void print(boolean isMerge, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("url",content);
        bundle.putBoolean("isManual",isMerge);
        Class claz = HardwareManager.getInstance().getPrintMode();
        switchToActivity(context,claz,bundle);
    }
}
