/*
 * Recharges a member account by scanning a customer's payment code. The inherited scanner hands
 * each result to scanResult, which checks the code, writes it into the recharge request and
 * submits it. A SUCCESS or FAIL reply opens a notice screen and closes this one, while a WAIT
 * reply hands over to pollingOrderStatus. pollingOrderStatus keeps querying the order until it
 * settles. initData must run before any scan, because it loads the request and bill type that the
 * scan and polling paths both use. checkoutResultBean links the two stages: the submit callbacks
 * set it, and polling reads its order number.
 */
package com.draderel.androidvpos.recharge;

import android.os.Bundle;
import android.view.View;

import com.google.zxing.Result;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener2;
import com.draderel.androidvpos.checkout.CheckoutScanAct;
import com.draderel.androidvpos.checkout.FailPayNoticeAct;
import com.draderel.androidvpos.checkout.PayNoticeAct;
import com.draderel.androidvpos.checkout.bean.AddValueBean;
import com.draderel.androidvpos.checkout.bean.CheckoutResultBean;
import com.draderel.androidvpos.checkout.bean.ThirdPayResultBean;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.httputil.CheckoutJsonMessage;

public class RechargeScanAct extends CheckoutScanAct {
    /**
     * Recharge request read from the incoming bundle under "addValueInfo". Each accepted scan
     * overwrites its dynamic id in place, and the same object is forwarded to the customer-scan
     * screen.
     */
    private AddValueBean addValueBean;
    /**
     * Read from "billType" and forwarded to the notice screens. The failure screens receive it
     * under the key "billtype" with a lowercase t.
     */
    private int billtype;
    /**
     * Data from the latest AddValue reply, stored on both success and fail. Polling reads its
     * number, so polling can only start after a reply has arrived.
     */
    private CheckoutResultBean checkoutResultBean;

    /**
     * 查询订单状态
     */
    private void pollingOrderStatus() {
        // On WAIT this method calls itself again straight from the callback, with no delay.
        // Queries therefore continue until SUCCESS, FAIL, an error or a fail reply, and the
        // progress dialog stays open throughout. A status code outside the three cases matches
        // nothing and leaves the dialog showing.
        model.GetOrderStatus(checkoutResultBean.getNumber(), new CallbackListener2<CheckoutJsonMessage<ThirdPayResultBean>>() {

            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(CheckoutJsonMessage<ThirdPayResultBean> bean) {
                dissMissDialoge();
                ShowToast(bean.getMessage());
            }

            @Override
            public void onSuccess(CheckoutJsonMessage<ThirdPayResultBean> bean) {
                switch (bean.getStatus_code()) {
                    case "SUCCESS": {
                        dissMissDialoge();
                        Bundle bundle = new Bundle();
                        // This path fills both payType and billType with billtype and sends the
                        // status data as "thirdPayResult". The direct success path sends payType 0
                        // and "checkoutResult" instead.
                        bundle.putParcelable("thirdPayResult", bean.getData());
                        bundle.putInt("payType", billtype);
                        bundle.putInt("billType", billtype);
                        switchToActivity(RechargeScanAct.this, PayNoticeAct.class, bundle);
                        // The scanner is finished after the notice screen is started, so it is not
                        // left behind the result.
                        finish();
                        break;
                    }
                    case "WAIT":
                        pollingOrderStatus();
                        break;
                    case "FAIL": {
                        dissMissDialoge();
                        Bundle bundle = new Bundle();
                        bundle.putString("message", bean.getMessage());
                        bundle.putInt("billtype", billtype);
                        switchToActivity(RechargeScanAct.this, FailPayNoticeAct.class, bundle);
                        finish();
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Reads the activity's inherited bundle field after super.initData() has run, not a method
        // parameter.
        addValueBean = bundle.getParcelable("addValueInfo");
        billtype = bundle.getInt("billType");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The toolbar's right text switches to the customer-scan variant with the same request
            // and bill type. This screen is not finished here.
            case R.id.toolbar_right_text:
                Bundle bundle = new Bundle();
                bundle.putParcelable("addValueInfo", addValueBean);
                bundle.putInt("billType", billtype);
                switchToActivity(this, RechargeCustomerScanAct.class, bundle);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void scanResult(Result rawResult, Bundle bundle) {
        // The parent's handling runs for every scan, before the payment-code check.
        super.scanResult(rawResult, bundle);
        String DynamicId = rawResult.getText();
        // Only text accepted by Utils.isPaymentCode is submitted. Any other scan just shows a
        // toast and sends no request.
        if (Utils.isPaymentCode(DynamicId)) {
            addValueBean.setDynamicId(DynamicId);
            // The dialog stays up until a callback dismisses it. On WAIT it is carried over into
            // polling.
            showDialoge("正在充值...", true);
            model.AddValue(addValueBean, new CallbackListener2<CheckoutJsonMessage<CheckoutResultBean>>() {
                @Override
                public void onError() {
                    dissMissDialoge();
                }

                @Override
                public void onFail(CheckoutJsonMessage<CheckoutResultBean> bean) {
                    dissMissDialoge();
                    // A failed reply may still carry order data, and it is kept so later code sees
                    // the latest reply.
                    checkoutResultBean = bean.getData();
                    ShowToast(bean.getMessage());
                }

                @Override
                public void onSuccess(CheckoutJsonMessage<CheckoutResultBean> bean) {
                    // Stored before the switch, so the WAIT branch can read the order number when
                    // it starts polling.
                    checkoutResultBean = bean.getData();
                    switch (bean.getStatus_code()) {
                        case "SUCCESS": {
                            dissMissDialoge();
                            Bundle bundle = new Bundle();
                            bundle.putInt("payType", 0);
                            bundle.putInt("billType", billtype);
                            bundle.putParcelable("checkoutResult", bean.getData());
                            switchToActivity(RechargeScanAct.this, PayNoticeAct.class, bundle);
                            finish();
                            break;
                        }
                        case "WAIT":
                            pollingOrderStatus();
                            break;
                        case "FAIL": {
                            dissMissDialoge();
                            Bundle bundle = new Bundle();
                            bundle.putString("message", bean.getMessage());
                            bundle.putInt("billtype", billtype);
                            switchToActivity(RechargeScanAct.this, FailPayNoticeAct.class, bundle);
                            finish();
                            break;
                        }
                    }
                }
            });
        } else {
            ShowToast("请扫描正确的付款二维码");
        }
    }
}
