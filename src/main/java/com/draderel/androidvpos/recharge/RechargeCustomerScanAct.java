/*
 * Runs a recharge in which the customer scans a QR code. initData reads the order and the bill
 * type, shows the third-party amount and submits the order at once. A WAIT answer carries the QR
 * address, which is drawn as a 300 by 300 image, and the order number saved from that answer
 * drives pollingOrderStatus. Polling repeats on each WAIT and ends on SUCCESS or FAIL by opening a
 * notice screen and finishing this one.
 */
package com.draderel.androidvpos.recharge;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.draderel.androidvpos.base.CallbackListener2;
import com.draderel.androidvpos.checkout.CustomerScanAct;
import com.draderel.androidvpos.checkout.FailPayNoticeAct;
import com.draderel.androidvpos.checkout.PayNoticeAct;
import com.draderel.androidvpos.checkout.bean.AddValueBean;
import com.draderel.androidvpos.checkout.bean.CheckoutResultBean;
import com.draderel.androidvpos.checkout.bean.ThirdPayResultBean;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.httputil.CheckoutJsonMessage;

/**
 * 充值顾客扫码
 * */

public class RechargeCustomerScanAct extends CustomerScanAct {
    private AddValueBean addValueBean;
    /**
     * Set from the WAIT answer; pollingOrderStatus reads its number, so polling must not start
     * before it is set.
     */
    private CheckoutResultBean checkoutResultBean;
    /**
     * The bill type from the launch bundle, forwarded to the notice screens.
     */
    private int billtype;


    @Override
    protected void initData() {
        super.initData();
        // The same key under which RechargeCheckoutAct passes the order.
        addValueBean = bundle.getParcelable("addValueInfo");
        billtype = bundle.getInt("billType");
        tvMoney.setText("¥" + addValueBean.getPaidThirdpay());
        // The order is submitted as soon as the screen opens, with no user action.
        getQrCode();

    }

    private void getQrCode() {
        showDialoge("", true);
        model.AddValue(addValueBean, new CallbackListener2<CheckoutJsonMessage<CheckoutResultBean>>() {
            @Override
            public void onError() {
                dissMissDialoge();
                showMsg("网络异常，请重试");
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
                        checkoutResultBean = response.getData();
                        LogUtils.d("顾客扫码--->QrcodeUrl : " + response.getData().getQrcodeUrl());
                        Bitmap bitmap = Utils.createImage(response.getData().getQrcodeUrl(), 300, 300);
                        imgQrCode.setImageBitmap(bitmap);
                        pollingOrderStatus();
                        break;
                    // A SUCCESS answer to the submission itself is not acted on; only the polling
                    // path leads to a notice screen.
                    case "SUCCESS":
                        break;
                    case "FAIL":
                        showMsg(response.getMessage());
                        break;
                }
            }
        });
    }

    private void pollingOrderStatus() {
        // Queries the order saved from the WAIT answer, one request per call.
        model.GetOrderStatus(checkoutResultBean.getNumber(), new CallbackListener2<CheckoutJsonMessage<ThirdPayResultBean>>() {

            @Override
            public void onError() {
                // A transport error ends polling without a message.
                dissMissDialoge();
            }

            @Override
            public void onFail(CheckoutJsonMessage response) {
                dissMissDialoge();
                ShowToast(response.getMessage());
            }

            @Override
            public void onSuccess(CheckoutJsonMessage<ThirdPayResultBean> response) {
                Bundle bundle;
                String status = response.getStatus_code();
                switch (status) {
                    case "WAIT":
                        // Asks again as soon as a WAIT arrives, so the loop runs until SUCCESS,
                        // FAIL, a failure or a transport error.
                        pollingOrderStatus();
                        break;
                    case "SUCCESS":
                        bundle = new Bundle();
                        bundle.putParcelable("thirdPayResult", response.getData());
                        // Pay type 1 tells the notice screen that this was a scan payment.
                        bundle.putInt("payType", 1);  //0==现金支付 //1==扫码支付
                        bundle.putInt("billType", billtype);
                        switchToActivity(RechargeCustomerScanAct.this, PayNoticeAct.class, bundle);
                        finish();
                        break;
                    case "FAIL":
                        bundle = new Bundle();
                        bundle.putString("message", response.getMessage());
                        bundle.putInt("billtype", billtype);
                        switchToActivity(RechargeCustomerScanAct.this, FailPayNoticeAct.class, bundle);
                        finish();
                        break;
                }
            }
        });
    }
}
