package com.draderel.androidvpos.valueConsume;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.checkout.PayNoticeAct;
import com.draderel.androidvpos.readcard.ReadCardAct;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.valueConsume.bean.Availablevaluebean;
import com.draderel.androidvpos.valueConsume.bean.ValueConsumeBean;
import com.draderel.androidvpos.valueConsume.bean.ValueConsumeSucBean;

import java.math.BigDecimal;

/**
 * 扣费: reads the member's card, shows the stored value the member can spend, and deducts the
 * amount typed with an optional remark. The result opens PayNoticeAct with billType 3 and the
 * summary panel (payType 100: billNumber, OperateTime, paidMoney).
 */
public class ValueConsumeReadCardAct extends ReadCardAct {

    private ValueConsumeModel valueModel;

    @Override
    protected void initViews() {
        super.initViews();
        setToolbarTitle("扣费", true);
        valueModel = new ValueConsumeModelImpl();
    }

    @Override
    public void readcardSuccess(final ReadCardInfo info) {
        showDialoge("查询储值...", false);
        valueModel.GetAvailableValue(info.getMemberGuid(), new CallbackListener<Availablevaluebean>() {
            @Override
            public void onSuccess(Availablevaluebean data) {
                dissMissDialoge();
                String available = data == null || TextUtils.isEmpty(data.getAvailablevalue()) ? "0" : data.getAvailablevalue();
                showConsumeDialog(info, available);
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
    public void readcardFail(String msg) {
        // A failed read leaves the screen open for another card.
    }

    /**
     * Asks for the amount and remark. The amount must be above 0 and at most the available value;
     * the dialog stays open until a valid amount is confirmed or it is cancelled.
     */
    private void showConsumeDialog(final ReadCardInfo info, final String available) {
        View view = View.inflate(this, R.layout.dialog_value_consume, null);
        TextView tvMember = view.findViewById(R.id.valueconsume_tv_member);
        TextView tvAvailable = view.findViewById(R.id.valueconsume_tv_available);
        final EditText edtMoney = view.findViewById(R.id.valueconsume_edt_money);
        final EditText edtMeno = view.findViewById(R.id.valueconsume_edt_meno);
        Button btnConfirm = view.findViewById(R.id.valueconsume_btn_confirm);
        tvMember.setText(info.getTrueName() + "  NO." + info.getCardId());
        tvAvailable.setText("可用储值: ¥" + Utils.deductZeroAndPoint(available));
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                String money = edtMoney.getText().toString().trim();
                BigDecimal value;
                try {
                    value = new BigDecimal(money);
                } catch (NumberFormatException e) {
                    ShowToast("请输入扣费金额");
                    return;
                }
                if (value.compareTo(BigDecimal.ZERO) <= 0) {
                    ShowToast("扣费金额需大于0");
                    return;
                }
                if (value.compareTo(new BigDecimal(available)) > 0) {
                    ShowToast("储值余额不足");
                    return;
                }
                dialog.dismiss();
                valueConsume(info, value.setScale(2, BigDecimal.ROUND_DOWN).toPlainString(), edtMeno.getText().toString().trim());
            }
        });
        dialog.show();
    }

    private void valueConsume(final ReadCardInfo info, final String value, String meno) {
        ValueConsumeBean bean = new ValueConsumeBean();
        bean.setMemberguid(info.getMemberGuid());
        bean.setValue(value);
        bean.setMeno(meno);
        showDialoge("扣费中...", false);
        valueModel.ValueConsume(bean, new CallbackListener<ValueConsumeSucBean>() {
            @Override
            public void onSuccess(ValueConsumeSucBean data) {
                dissMissDialoge();
                Bundle bundle = new Bundle();
                bundle.putInt("payType", 100);
                bundle.putInt("billType", 3);
                bundle.putString("billNumber", data.getBillnumber());
                bundle.putString("OperateTime", data.getTime());
                bundle.putString("paidMoney", value);
                bundle.putParcelable("readCardInfo", info);
                switchToActivity(ValueConsumeReadCardAct.this, PayNoticeAct.class, bundle);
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
