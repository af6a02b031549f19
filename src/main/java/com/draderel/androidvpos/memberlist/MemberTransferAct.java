/*
 * Moves stored value or points from the member passed in by the caller to a second member chosen
 * by reading a card. Permissions decide which of the two transfer kinds are offered. changeMode
 * switches the screen between them through the isValue flag, and save checks the input and sends
 * one transfer request whose type follows that flag. The target member and the remark come back
 * through onActivityResult from the card reading and remark screens, and the screen closes after a
 * successful transfer.
 */
package com.draderel.androidvpos.memberlist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.a1card1uilib.customeView.ClearEditText;
import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.checkout.RemarksAct;
import com.draderel.androidvpos.memberlist.bean.MemberDetailBean;
import com.draderel.androidvpos.readcard.ConsumReadCardAct;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class MemberTransferAct extends BaseActivity {
    @BindView(R.id.ivHead)
    SimpleDraweeView ivHead;
    @BindView(R.id.tvMemberName)
    TextView tvMemberName;
    @BindView(R.id.tvCardId)
    TextView tvCardId;
    @BindView(R.id.layMemberInfo)
    LinearLayout layMemberInfo;
    @BindView(R.id.btnValue)
    Button btnValue;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.btnPoint)
    Button btnPoint;
    @BindView(R.id.tvTransferHint)
    TextView tvTransferHint;
    @BindView(R.id.tvCur)
    TextView tvCur;
    @BindView(R.id.etTransferAmt)
    EditText etTransferAmt;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.layRemark)
    LinearLayout layRemark;
    @BindView(R.id.cbSendMsg)
    CheckBox cbSendMsg;
    @BindView(R.id.laySendMsg)
    LinearLayout laySendMsg;
    @BindView(R.id.etPwd)
    ClearEditText etPwd;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    /**
     * Source member, taken from the launching bundle. Its card id is where the transfer starts,
     * and its available balances feed the hint and the fill-all amount.
     */
    private MemberDetailBean memberDetailBean;
    private MemberListModel moodel;
    /**
     * Request codes that tell the two result-returning screens apart in onActivityResult.
     */
    private int CheckoutAct_REMARKS = 2;
    private int CalculatorCheckout_READCARD = 3;
    /**
     * Target member returned by the card reading screen. It stays null until a card is read, and
     * save refuses to send while it is null.
     */
    private ReadCardInfo info = null;
    private String remark = "";
    /**
     * True for a stored value transfer and false for a points transfer. It selects both the texts
     * shown and the transferType sent.
     */
    private boolean isValue = true;

    /**
     * All texts and both segment buttons are set from the one flag, so the two buttons always show
     * opposite selected states. The hint shows the source member's maximum: available value in
     * value mode and available points in points mode.
     */
    private void changeMode(boolean isValue) {
        this.isValue = isValue;
        tvCur.setVisibility(isValue ? View.VISIBLE : View.GONE);
        tvTransferHint.setText(isValue ? "转入储值" : "转入积分");
        etTransferAmt.setHint("最高可转" + ArithHelper.show(isValue ? memberDetailBean.getAvailableValue() : memberDetailBean.getAvailablePoint()));
        tvTotal.setText(isValue ? "全部储值" : "全部积分");

        btnValue.setBackground(getResources().getDrawable(isValue?R.mipmap.left_selected:R.mipmap.left_unselected));
        btnValue.setTextColor(getResources().getColor(isValue?R.color.white:R.color.blueText));

        btnPoint.setBackground(getResources().getDrawable(isValue?R.mipmap.right_unselected:R.mipmap.right_selected));
        btnPoint.setTextColor(getResources().getColor(isValue?R.color.blueText:R.color.white));
    }

    @OnClick({R.id.btnConfirm, R.id.btnPoint, R.id.btnValue, R.id.tvTotal, R.id.layMemberInfo, R.id.layRemark, R.id.laySendMsg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                save();
                break;
            case R.id.btnPoint:
                changeMode(false);
                break;
            case R.id.btnValue:
                changeMode(true);
                break;
            case R.id.tvTotal:
                // Fills the amount field with the source member's whole available balance for the
                // current mode.
                etTransferAmt.setText(ArithHelper.show(isValue ? memberDetailBean.getAvailableValue() : memberDetailBean.getAvailablePoint()));
                break;
            case R.id.layRemark:
                Bundle bundle = new Bundle();
                bundle.putString("content", remark);
                // The current remark is passed in as content so the remark screen opens with it.
                switchToActivityForResult(this, RemarksAct.class, bundle, CheckoutAct_REMARKS);
                break;
            case R.id.layMemberInfo:
                Bundle bundle1 = new Bundle();
                // An empty bundle is passed; the chosen member comes back under the ReadCardInfo
                // extra.
                switchToActivityForResult(this, ConsumReadCardAct.class, bundle1, CalculatorCheckout_READCARD);
                break;
            case R.id.laySendMsg:
                // Tapping the row toggles the checkbox, so the whole row works as its switch.
                cbSendMsg.setChecked(!cbSendMsg.isChecked());
                break;
        }
    }

    private void save() {
        String transferAmt = etTransferAmt.getText().toString().trim();
        String memberPwd = etPwd.getText().toString().trim();
        // Validation order is target member, then amount, then password. The amount is only
        // trimmed and tested for emptiness here, and it is sent as the text typed.
        if (info == null) {
            ShowToast("请选择会员");
            return;
        }
        if (TextUtils.isEmpty(transferAmt)) {
            ShowToast((isValue ? "储值" : "积分") + "不能为空");
            return;
        }

        if (TextUtils.isEmpty(memberPwd)) {
            ShowToast("密码不能为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("fromMemberCardId", memberDetailBean.getCardId());
        params.put("toMemberCardId", info.getCardId());
        params.put("memberPwd", memberPwd);
        // 0 marks a stored value transfer and 1 marks a points transfer.
        params.put("transferType", isValue ? 0 : 1);
        params.put("transferValue", transferAmt);
        params.put("isSendMsg", cbSendMsg.isChecked());
        // The remark is sent under the key meno and is an empty string when none was entered.
        params.put("meno", remark);
        showDialoge("转账中...");
        moodel.MemberTransfer(params, new CallbackListener() {
            @Override
            public void onError() {
                // On a transport error the progress dialog closes and the screen stays open
                // without a message.
                dissMissDialoge();
            }

            @Override
            public void onFail(String mess) {
                dissMissDialoge();
                MemberTransferAct.this.showMsg(mess);
            }

            @Override
            public void onSuccess(Object data) {
                dissMissDialoge();
                MemberTransferAct.this.finish();
            }
        });

    }


    @Override
    protected int getContentViewId() {
        return R.layout.act_membertransfer;
    }

    @Override
    protected void initData() {
        memberDetailBean = getIntent().getBundleExtra("intent_bundle").getParcelable("memberDetailBean");
        moodel = new MemberListModelImpl();
        // Each permission is read from the application's permission data under the Parameter
        // group.
        Boolean isCanValueTransfer = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Parameter", "ValueTransfer"));
        Boolean isCanPointTransfer = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Parameter", "PointTransfer"));
        // With both permissions, the segment buttons are shown and value mode is the starting
        // mode. With only one permission, the fixed label tvType names it; for example, value
        // allowed and points not gives the value label and value mode. With neither permission,
        // changeMode is never called and isValue keeps its default of true.
        if (isCanValueTransfer && isCanPointTransfer) {
            tvTotal.setVisibility(View.VISIBLE);
            btnValue.setVisibility(View.VISIBLE);
            btnPoint.setVisibility(View.VISIBLE);
            changeMode(true);
        } else {
            tvTotal.setVisibility(View.VISIBLE);
            tvType.setVisibility(View.VISIBLE);
            if (isCanValueTransfer) {
                tvType.setText("储值");
                changeMode(true);
            }
            if (isCanPointTransfer) {
                tvType.setText("积分");
                changeMode(false);
            }
        }
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("会员转账", true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests 3 and 2 are handled here; any other code goes to the base class.
        if (requestCode == CalculatorCheckout_READCARD) {
            if (resultCode == RESULT_OK) {
                info = data.getParcelableExtra("ReadCardInfo");
                // The head image is set only when a path exists, so a member without one leaves
                // the view's current image in place.
                if (info.getImagePath() != null) {
                    ivHead.setImageURI(Uri.parse(info.getImagePath()));
                }
                tvMemberName.setText(info.getTrueName());
                // Shown as the group name, then NO. and the card id, for example Gold NO.1001.
                tvCardId.setText(info.getMemberGroupName() + " NO." + info.getCardId());
                tvCardId.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == CheckoutAct_REMARKS) {
            if (resultCode == RESULT_OK) {
                // The remark changes only when the remark screen returns RESULT_OK; cancelling
                // keeps the previous one.
                remark = data.getStringExtra("remarks");
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
