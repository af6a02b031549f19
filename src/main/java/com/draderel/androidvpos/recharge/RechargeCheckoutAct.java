/*
 * Takes a prepared recharge order to payment. initData loads the order and the card info from the
 * launch bundle and shows the order total. The confirm button runs checkAuthCode, which may demand
 * an authorization code above a configured threshold before AddValue runs. AddValue zeroes the
 * order's payment fields and puts the whole displayed total into the field of the chosen pay type.
 * It then checks that the fields still sum to the order total, and either hands the order to a
 * scan screen or submits it through the inherited model and routes on the returned status.
 * passwordInputFinish and textclose answer the inherited authorization-code popup.
 */
package com.draderel.androidvpos.recharge;

import android.os.Bundle;
import android.view.View;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.base.CallbackListener2;
import com.draderel.androidvpos.checkout.CheckoutAct;
import com.draderel.androidvpos.checkout.PayNoticeAct;
import com.draderel.androidvpos.checkout.bean.AddValueBean;
import com.draderel.androidvpos.checkout.bean.CheckoutResultBean;
import com.draderel.androidvpos.checkout.money.Parameters;
import com.draderel.androidvpos.hardwareFactory.cpos.CposRechargeScanAct;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.httputil.CheckoutJsonMessage;

public class RechargeCheckoutAct extends CheckoutAct {
    /**
     * Forwarded unchanged to PayNoticeAct after a successful recharge and otherwise unused here.
     */
    private ReadCardInfo readCardInfo;//充值附加的读卡信息
    /**
     * AddValue rewrites the payment fields of this order on every attempt, so it holds the split
     * of the latest attempt.
     */
    private AddValueBean addValueBean;


    @Override
    protected void initData() {
        super.initData();
        // Read under the key "addValueBean", while the scan screens receive the same object under
        // "addValueInfo".
        addValueBean = bundle.getParcelable("addValueBean");
        String string = "" + addValueBean.toString();
        readCardInfo = bundle.getParcelable("readCardInfo");
        llMemberInfo.setVisibility(View.GONE);
        // AddValue reads this text back as the amount for whichever pay type is chosen, so it must
        // stay equal to the order total for the sum check to pass.
        tvTotalPay.setText(addValueBean.getTotalPaid());
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkout_btn_confirm: //确认支付
                // Ignores rapid repeat taps so that one recharge is not submitted twice.
                if (Utils.isFastDoubleClick())
                    return;
                checkAuthCode();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    /**
     * Decides whether an authorization code is needed before charging; when it is, AddValue runs
     * only later, from passwordInputFinish.
     */
    private void checkAuthCode() {
        String PaidMoney = tvTotalPay.getText().toString();
        // Boolean.valueOf yields true only for the text "true", in any case, so a missing or
        // different permission value means no code is required.
        boolean isneed = Boolean.valueOf(Utils.GetSubPermition(
                BaseApplication.getApplication().getmPermition(), "Parameter", "IsHaveTokenUser"));
        LogUtils.d("--------->>> isneed = " + isneed);
        // An empty total skips the threshold check and goes straight to AddValue.
        if (isneed && !PaidMoney.equals("")) {
            String m = Utils.GetSubPermition(
                    BaseApplication.getApplication().getmPermition(), "Parameter", "UserTokenByAddValue");
            // A missing or empty threshold falls back to "100000000".
            if (m == null || m.equals("")) {
                m = "100000000";
            }
            // When ArithHelper.strcompareTo2 accepts the paid amount against the threshold, the
            // popup is shown and charging stops here until a code is validated.
            if (ArithHelper.strcompareTo2(PaidMoney, m)) {
                initAuthCodeView();//初始化授权码弹出窗
                return;
            }
        }
        AddValue();
    }

    private void AddValue() {
        // Appending an empty string turns the inherited pay type into text such as "-1" or "25"
        // for the comparisons and the switch below.
        String PayType = getPayType() + "";
        // A "-1" pay type is rejected only when ArithHelper.strcompareTo accepts the total against
        // "0"; otherwise the order goes on with no pay type chosen.
        if (PayType.equals("-1") && ArithHelper.strcompareTo(tvTotalPay.getText().toString(), "0")) {
            showMsg("您还未选择支付方式,请选择一种支付方式");
            return;
        }
        // The label currently selected in the other-pay group; for pay type "6" the placeholder
        // label means nothing was picked.
        String auxiliary = Parameters.getInstance().normalGroup.getCurr();
        if (PayType.equals("6") && auxiliary.equals("请选择其他支付类型")) {
            showMsg("请选择一种其他支付方式");
            return;
        }
        // All six payment fields are reset first, so amounts left on the same bean by an earlier
        // attempt cannot add into this one.
        addValueBean.setPaidMoney("0");
        addValueBean.setPaidCard("0");
        addValueBean.setOtherPayType("");
        addValueBean.setPaidOther("0");
        addValueBean.setThirdpayType("0");
        addValueBean.setPaidThirdpay("0");
        // Exactly one field receives the full total; for example, a total of "50.00" with type "4"
        // gives PaidCard "50.00" and "0" elsewhere. A type that matches no case leaves every
        // amount at "0".
        switch (PayType) {
            case "1":
                addValueBean.setPaidMoney(tvTotalPay.getText().toString());
                break;
            case "4":
                addValueBean.setPaidCard(tvTotalPay.getText().toString());
                break;
            case "6":
                //增加其他支付方式的类型
                if (!auxiliary.equals("现金支付") && !auxiliary.equals("银行卡记账")) {
                    addValueBean.setOtherPayType(auxiliary);
                }
                addValueBean.setPaidOther(tvTotalPay.getText().toString());
                break;
            case "8"://银行卡
                addValueBean.setThirdpayType("4");
                addValueBean.setPaidThirdpay(tvTotalPay.getText().toString());//添加银行的id和金额
                break;
            case "25":
                addValueBean.setPaidThirdpay(tvTotalPay.getText().toString());//添加第三方的金额
                break;
        }
        addValueBean.setPaidType(PayType);
        addValueBean.setMeno(tvRemarks.getText().toString());
        //判断各种支付方式相加是否能等于支付总金额
        boolean alipayandbankcard = ArithHelper.strcompareTo3(ArithHelper.add(ArithHelper.add(ArithHelper.add(addValueBean.getPaidMoney(), addValueBean.getPaidCard()).toString(), addValueBean.getPaidOther()).toString(), addValueBean.getPaidThirdpay()).toString(), addValueBean.getTotalPaid());
        if (!alipayandbankcard) {
            ShowToast("支付金额有误，请重新选择充值规则");
            return;
        }
        // Scan payment is not submitted here; the scan screen receives the bean and the bill type,
        // and this screen stays open underneath it.
        if (addValueBean.getPaidType().equals("25")) // 扫码支付  执行
        {
            Bundle bundle = new Bundle();
            bundle.putInt("billType", billtype);
            bundle.putString("paidType", addValueBean.getPaidType());
            bundle.putString("paidMoney", addValueBean.getPaidThirdpay());
            bundle.putParcelable("addValueInfo", addValueBean);
            // Machine model 11 gets CposRechargeScanAct and every other model gets
            // RechargeScanAct.
            Class cls = BaseApplication.getApplication().getMachineModel() == 11 ? CposRechargeScanAct.class : RechargeScanAct.class;
            switchToActivity(RechargeCheckoutAct.this, cls, bundle);
        } else {
            showDialoge("正在充值", true);
            // Submits the order; every callback closes the loading dialog.
            model.AddValue(addValueBean, new CallbackListener2<CheckoutJsonMessage<CheckoutResultBean>>() {
                @Override
                public void onError() {
                    // A transport error only closes the dialog and shows no message.
                    dissMissDialoge();
                }

                @Override
                public void onFail(CheckoutJsonMessage<CheckoutResultBean> response) {
                    dissMissDialoge();
                    showMsg(response.getMessage());
                }

                @Override
                public void onSuccess(CheckoutJsonMessage<CheckoutResultBean> response) {
                    dissMissDialoge();
                    String status = response.getStatus_code();
                    switch (status) {
                        case "WAIT":
                            // WAIT calls the inherited bankPay only for pay type "8", passing the
                            // server's order number and money; for any other type WAIT does
                            // nothing.
                            if (addValueBean.getPaidType().equals("8")) // 银行卡支付
                            {
                                CheckoutResultBean resultBean = response.getData();
                                bankPay(resultBean.getNumber(), resultBean.getMoney());
                            }
                            break;
                        case "SUCCESS":
                            // On success the notice screen opens with the result and the card
                            // info, and this screen finishes, so Back cannot return to a completed
                            // payment.
                            Bundle bundle = new Bundle();
                            bundle.putInt("payType", 0);//0==现金支付 //1==扫码支付
                            bundle.putInt("billType", billtype);
                            bundle.putParcelable("checkoutResult", response.getData()); //消费结果
                            bundle.putParcelable("readCardInfo", readCardInfo); //会员信息
                            switchToActivity(RechargeCheckoutAct.this, PayNoticeAct.class, bundle);
                            finish();
                            break;
                        case "FAIL":
                            showMsg(response.getMessage());
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void passwordInputFinish(String pwd) {
        showDialoge("正在校验授权码...", true);
        model.CheckAuthCode(pwd, "1", new CallbackListener() {
            @Override
            public void onSuccess(Object response) {
                dissMissDialoge();
                if (popAuthCode != null)
                    popAuthCode.dismiss();
                AddValue();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                // A rejected code keeps the popup open and flags its notice instead of charging.
                authCodeView.setNotice(true);
            }

            @Override
            public void onError() {
                dissMissDialoge();
                showMsg("校验授权码失败,请检查网络后重试");
            }
        });
    }

    @Override
    public void textclose() {
        if (popAuthCode != null)
            popAuthCode.dismiss();
    }
}
