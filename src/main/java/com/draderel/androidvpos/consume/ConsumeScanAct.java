/*
 * Scans a customer's payment code, submits the consume order and opens a result screen chosen by
 * the server's status and the order's bill type. initData loads the ConsumeInfoBean passed in the
 * launch bundle; scanResult checks the scanned text, stores it as the order's dynamic id and calls
 * model.Consume. A SUCCESS reply opens a registration notice for new-member bills or a payment
 * notice otherwise, FAIL opens the failure screen, and WAIT hands off to pollingOrderStatus, which
 * queries again by order number until the status leaves WAIT. checkoutResultBean links the two
 * steps, so polling depends on the consume reply being stored first.
 */
package com.draderel.androidvpos.consume;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.zxing.Result;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener2;
import com.draderel.androidvpos.checkout.CheckoutScanAct;
import com.draderel.androidvpos.checkout.FailPayNoticeAct;
import com.draderel.androidvpos.checkout.PayNoticeAct;
import com.draderel.androidvpos.checkout.bean.CheckoutResultBean;
import com.draderel.androidvpos.checkout.bean.ConsumeInfoBean;
import com.draderel.androidvpos.checkout.bean.ThirdPayResultBean;
import com.draderel.androidvpos.checkout.money.Parameters;
import com.draderel.androidvpos.memberlist.bean.FreshEvent;
import com.draderel.androidvpos.register.RegisterNoticeAct;
import com.draderel.androidvpos.register.bean.BackData;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.httputil.CheckoutJsonMessage;

import org.greenrobot.eventbus.EventBus;

public class ConsumeScanAct extends CheckoutScanAct {

    /**
     * Order data from the launching screen; scanResult writes the scanned code into it and the
     * success callbacks read its bill type, so it must be non-null before a scan is handled.
     */
    private ConsumeInfoBean consumeInfo;
    /**
     * Body of the latest consume reply; pollingOrderStatus reads its order number, so onSuccess
     * stores it before any polling starts.
     */
    private CheckoutResultBean checkoutResultBean;

    @Override
    protected void initData() {
        super.initData();
        // The key "consumeInfo" is the same one onClick uses when forwarding, so both scan screens
        // work on the same order.
        consumeInfo = bundle.getParcelable("consumeInfo");
    }

    @Override
    public void onClick(View v) {
        // The toolbar's right text opens ConsumeCustomerScanAct with the same order and leaves
        // this screen open; every other click goes to the parent handler.
        if (v.getId() == R.id.toolbar_right_text) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("consumeInfo", consumeInfo);
            switchToActivity(this, ConsumeCustomerScanAct.class, bundle);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void scanResult(Result rawResult, Bundle bundle) {
        super.scanResult(rawResult, bundle);
        String paykey = rawResult.getText();
        // Only text accepted by Utils.isPaymentCode is sent; anything else shows a toast and
        // returns before the dialog or any network call.
        if (Utils.isPaymentCode(paykey)) {
            consumeInfo.setDynamicId(paykey);
        } else {
            ShowToast("请扫描正确的付款二维码");
            return;
        }
        // The dialog stays up through a WAIT reply so it also covers the polling that follows.
        showDialoge("正在支付...", true);
        model.Consume(consumeInfo, new CallbackListener2<CheckoutJsonMessage<CheckoutResultBean>>() {
            @Override
            public void onError() {
                dissMissDialoge();
                // A network error leaves the payment outcome unknown, so the toast asks the user
                // to confirm the result instead of reporting a failure, and the screen stays open.
                ShowToast("网络异常，请确认支付结果");
            }

            @Override
            public void onSuccess(CheckoutJsonMessage<CheckoutResultBean> message) {
                // Stored in the field before the switch because the WAIT branch polls with this
                // reply's order number.
                checkoutResultBean = message.getData();
                switch (message.getStatus_code()) {
                    case "SUCCESS":
                        int billtype = consumeInfo.getBilltype();
                        // New-member bills copy the member fields from the reply into BackData for
                        // RegisterNoticeAct; a null reply body returns here with no screen change.
                        if (billtype == Parameters.CK_ADD_MEMBER) {
                            if (checkoutResultBean == null) return;
                            BackData backData = new BackData();
                            backData.setMemberGuid(checkoutResultBean.getMemberGuid());
                            // The level comes from the order's member info rather than the reply
                            // and is left unset when that info is null.
                            if (consumeInfo.getMemberinfo() != null) {
                                backData.setLevel(consumeInfo.getMemberinfo().getMemberGroupName());
                            }
                            backData.setTrueName(checkoutResultBean.getTrueName());
                            backData.setCardId(checkoutResultBean.getCardId());
                            backData.setMobile(checkoutResultBean.getMobile());
                            backData.setRegisterTime(checkoutResultBean.getRegisterTime());
                            backData.setImagePath(checkoutResultBean.getImagePath());
                            backData.setRecommendMsg(checkoutResultBean.getRecommendMsg());
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("BackData", backData);
                            // Posts a FreshEvent so EventBus subscribers can reload the member
                            // list before this screen finishes.
                            EventBus.getDefault().post(new FreshEvent("刷新会员列表", 1000));
                            switchToActivity(ConsumeScanAct.this, RegisterNoticeAct.class, bundle);
                            finish();
                        } else if (billtype == Parameters.CK_MODIFY_MEMBER || billtype == Parameters.CK_DELAY_MEMBER) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("payType", 0);
                            // Modify and delay bills are sent to PayNoticeAct as billType 24 and
                            // 25: CK_MODIFY_MEMBER gives 24, CK_DELAY_MEMBER gives 25. payType 0
                            // marks that the data is under "checkoutResult" rather than
                            // "thirdPayResult".
                            bundle.putInt("billType", billtype == Parameters.CK_MODIFY_MEMBER ? 24 : 25);
                            bundle.putParcelable("checkoutResult", message.getData());
                            EventBus.getDefault().post(new FreshEvent("刷新会员列表", 1000));
                            switchToActivity(ConsumeScanAct.this, PayNoticeAct.class, bundle);
                            // Only these two bill types set RESULT_OK on the launching intent, so
                            // a caller that started this screen for a result sees the member
                            // change as done.
                            setResult(RESULT_OK, getIntent());
                            finish();
                        } else {
                            // Any other bill type is passed to PayNoticeAct unchanged.
                            Bundle goin = new Bundle();
                            goin.putInt("payType", 0);
                            goin.putInt("billType", consumeInfo.getBilltype());
                            goin.putParcelable("checkoutResult", message.getData());
                            switchToActivity(ConsumeScanAct.this, PayNoticeAct.class, goin);
                            finish();
                        }
                        break;
                    case "WAIT":
                        // Polling needs the order number from checkoutResultBean, so a WAIT reply
                        // with no body stops here.
                        if (checkoutResultBean == null) return;
                        pollingOrderStatus();
                        break;
                    case "FAIL":
                        dissMissDialoge();
                        Bundle goin = new Bundle();
                        goin.putString("message", message.getMessage());
                        // This bundle uses the key "billtype", spelled differently from the
                        // "billType" key given to PayNoticeAct, so each key must match the screen
                        // that reads it.
                        goin.putInt("billtype", consumeInfo.getBilltype());
                        switchToActivity(ConsumeScanAct.this, FailPayNoticeAct.class, goin);
                        finish();
                        break;
                }
            }

            @Override
            public void onFail(CheckoutJsonMessage<CheckoutResultBean> message) {
                dissMissDialoge();
                ShowToast(message.getMessage());
            }
        });
    }


    /**
     * 轮询订单状态
     */
    private void pollingOrderStatus() {
        // Queries the order's status by the number from the consume reply; each WAIT reply starts
        // another query straight from the callback, so the chain runs until a reply is SUCCESS or
        // FAIL or a call errors or fails.
        model.GetOrderStatus(checkoutResultBean.getNumber(), new CallbackListener2<CheckoutJsonMessage<ThirdPayResultBean>>() {
            @Override
            public void onError() {
                // A network error here only closes the dialog, with no message, and ends the
                // polling chain.
                dissMissDialoge();
            }

            @Override
            public void onSuccess(CheckoutJsonMessage<ThirdPayResultBean> message) {
                switch (message.getStatus_code()) {
                    case "SUCCESS":
                        dissMissDialoge();
                        int billtype = consumeInfo.getBilltype();
                        if (billtype == Parameters.CK_ADD_MEMBER) {
                            // The polled reply is a ThirdPayResultBean carrying the same member
                            // fields that scanResult copies from the consume reply.
                            ThirdPayResultBean payResultBean = message.getData();
                            if (payResultBean == null) return;
                            BackData backData = new BackData();
                            backData.setMemberGuid(payResultBean.getMemberGuid());
                            if (consumeInfo.getMemberinfo()!=null){
                                backData.setLevel(consumeInfo.getMemberinfo().getMemberGroupName());
                            }
                            backData.setTrueName(payResultBean.getTrueName());
                            backData.setCardId(payResultBean.getCardId());
                            backData.setMobile(payResultBean.getMobile());
                            backData.setRegisterTime(payResultBean.getRegisterTime());
                            backData.setImagePath(payResultBean.getImagePath());
                            backData.setRecommendMsg(payResultBean.getRecommendMsg());
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("BackData", backData);
                            EventBus.getDefault().post(new FreshEvent("刷新会员列表", 1000));
                            switchToActivity(ConsumeScanAct.this, RegisterNoticeAct.class, bundle);
                            finish();
                        } else if (billtype == Parameters.CK_MODIFY_MEMBER || billtype == Parameters.CK_DELAY_MEMBER) {
                            Bundle bundle = new Bundle();
                            // payType 1 tells PayNoticeAct the data is under "thirdPayResult"
                            // rather than "checkoutResult".
                            bundle.putInt("payType", 1);
                            bundle.putInt("billType", billtype == Parameters.CK_MODIFY_MEMBER ? 24 : 25);
                            bundle.putParcelable("thirdPayResult", message.getData());
                            EventBus.getDefault().post(new FreshEvent("刷新会员列表", 1000));
                            switchToActivity(ConsumeScanAct.this, PayNoticeAct.class, bundle);
                            setResult(RESULT_OK, getIntent());
                            finish();
                        } else {
                            Bundle goin = new Bundle();
                            goin.putParcelable("thirdPayResult", message.getData());
                            goin.putInt("payType", 1);
                            goin.putInt("billType", billtype);
                            switchToActivity(ConsumeScanAct.this, PayNoticeAct.class, goin);
                            finish();
                        }
                        break;
                    case "WAIT":
                        pollingOrderStatus();
                        break;
                    case "FAIL":
                        dissMissDialoge();
                        Bundle goin = new Bundle();
                        goin.putString("message", message.getMessage());
                        goin.putInt("billtype", consumeInfo.getBilltype());
                        switchToActivity(ConsumeScanAct.this, FailPayNoticeAct.class, goin);
                        finish();
                        break;
                }
            }

            @Override
            public void onFail(CheckoutJsonMessage message) {
                // A rejected status query closes the dialog, shows the server message and ends
                // polling.
                dissMissDialoge();
                ShowToast(message.getMessage());
            }
        });
    }

}
