/*
 * Takes payment by showing a QR code for the customer to scan and then waiting for the result.
 * initData reads the ConsumeInfoBean from the launch bundle, shows the amount and calls getQrCode,
 * which asks the model to create the order. On a WAIT reply it keeps the CheckoutResultBean, draws
 * its QR URL and starts pollingOrderStatus. Polling queries by that bean's number and asks again
 * on every WAIT, so checkoutResultBean must be set before the first poll. On SUCCESS or FAIL it
 * opens a result screen chosen by the bill type and closes this one.
 */
package com.draderel.androidvpos.consume;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.draderel.androidvpos.base.CallbackListener2;
import com.draderel.androidvpos.checkout.CustomerScanAct;
import com.draderel.androidvpos.checkout.FailPayNoticeAct;
import com.draderel.androidvpos.checkout.PayNoticeAct;
import com.draderel.androidvpos.checkout.bean.CheckoutResultBean;
import com.draderel.androidvpos.checkout.bean.ConsumeInfoBean;
import com.draderel.androidvpos.checkout.bean.ThirdPayResultBean;
import com.draderel.androidvpos.checkout.money.Parameters;
import com.draderel.androidvpos.memberlist.bean.FreshEvent;
import com.draderel.androidvpos.register.RegisterNoticeAct;
import com.draderel.androidvpos.register.bean.BackData;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.httputil.CheckoutJsonMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * function:  扫码支付Act
 */

public class ConsumeCustomerScanAct extends CustomerScanAct {
    /**
     * Set only on a WAIT reply in getQrCode; pollingOrderStatus reads its number on every call.
     */
    private CheckoutResultBean checkoutResultBean;
    /**
     * Read from the launch bundle in initData, before getQrCode, and used afterwards for the bill
     * type and member info.
     */
    private ConsumeInfoBean consumeInfo;

    /**
     *  扫码支付询问服务接口(创建订单)
     */
    private void getQrCode(){
        // Blocks the screen while the order is created. onSuccess, onFail and onError all dismiss
        // this dialog.
        showDialoge("", true);
        model.Consume(consumeInfo, new CallbackListener2<CheckoutJsonMessage<CheckoutResultBean>>() {
            @Override
            public void onError() {
                dissMissDialoge();
                ShowToast("获取二维码失败...");
            }

            @Override
            public void onSuccess(CheckoutJsonMessage<CheckoutResultBean> response) {
                dissMissDialoge();
                // The reply's status code picks the branch; FAIL shows the message and leaves the
                // screen open, and only WAIT draws a code and starts polling.
                switch (response.getStatus_code()){
                    case "FAIL":
                        showMsg(response.getMessage());
                        break;
                    case "WAIT":
                        checkoutResultBean = response.getData();
                        String url = response.getData().getQrcodeUrl();
                        LogUtils.d("顾客扫码--->QrcodeUrl : "+ response.getData().getQrcodeUrl());
                        // With no QR URL the toast is shown and polling never starts, so the order
                        // is not followed on this screen.
                        if(url == null || url.length() == 0){
                            ShowToast("获取二维码失败...");
                            return;
                        }
                        // The URL is encoded into a 300 by 300 pixel bitmap that replaces the
                        // image in the inherited imgQrCode view.
                        Bitmap bitmap = Utils.createImage(url, 300, 300);
                        imgQrCode.setImageBitmap(bitmap);
                        pollingOrderStatus();
                        break;
                    case "SUCCESS":

                        break;
                }
            }

            @Override
            public void onFail(CheckoutJsonMessage<CheckoutResultBean> response) {
                dissMissDialoge();
                showMsg(response.getMessage());
            }
        });
    }

    /**
     * （轮询）等待支付完成
     */
    private void pollingOrderStatus(){
        model.GetOrderStatus(checkoutResultBean.getNumber(), new CallbackListener2<CheckoutJsonMessage<ThirdPayResultBean>>() {
            @Override
            public void onSuccess(CheckoutJsonMessage<ThirdPayResultBean> data) {
                switch (data.getStatus_code()) {
                    case "SUCCESS":
                        // After a successful payment the bill type decides the next screen: member
                        // registration, member modify or delay, or any other bill.
                        switch (consumeInfo.getBilltype()){
                            case Parameters.CK_ADD_MEMBER:
                                ThirdPayResultBean thirdPayResultBean = data.getData();
                                // If the success reply has no data, the method returns without
                                // moving on and without polling again.
                                if(thirdPayResultBean == null)
                                    return;
                                BackData backData = new BackData();
                                backData.setMemberGuid(thirdPayResultBean.getMemberGuid());
                                if(consumeInfo.getMemberinfo() != null)
                                    backData.setLevel(consumeInfo.getMemberinfo().getMemberGroupName());
                                backData.setTrueName(thirdPayResultBean.getTrueName());
                                backData.setCardId(thirdPayResultBean.getCardId());
                                backData.setMobile(thirdPayResultBean.getMobile());
                                backData.setRegisterTime(thirdPayResultBean.getRegisterTime());
                                backData.setImagePath(thirdPayResultBean.getImagePath());
                                backData.setRecommendMsg(thirdPayResultBean.getRecommendMsg());
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("BackData", backData);
                                EventBus.getDefault().post(new FreshEvent("刷新会员列表", 1000));//监听会员列表数据刷新
                                switchToActivity(ConsumeCustomerScanAct.this, RegisterNoticeAct.class, bundle);
                                finish();
                                break;
                            case Parameters.CK_MODIFY_MEMBER:
                            case Parameters.CK_DELAY_MEMBER:
                                Bundle payResultBundle = new Bundle();
                                payResultBundle.putInt("payType", 1);
                                // A modify bill is reported as bill type 24 and a delay bill as
                                // 25, while the default branch passes the bill type through
                                // unchanged.
                                int billType = consumeInfo.getBilltype()==Parameters.CK_MODIFY_MEMBER?24:25;
                                payResultBundle.putInt("billType", billType);//账单类型
                                payResultBundle.putParcelable("thirdPayResult", data.getData());
                                EventBus.getDefault().post(new FreshEvent("刷新会员列表", 1000));//监听会员列表数据刷新
                                switchToActivity(ConsumeCustomerScanAct.this,PayNoticeAct.class,payResultBundle);
                                // Only this branch sets RESULT_OK for the launching screen before
                                // finishing.
                                setResult(RESULT_OK,getIntent());
                                finish();
                                break;
                            default:
                                Bundle pay = new Bundle();
                                pay.putParcelable("thirdPayResult", data.getData());
                                pay.putInt("payType", 1);
                                pay.putInt("billType", consumeInfo.getBilltype());//账单类型
                                switchToActivity(ConsumeCustomerScanAct.this,PayNoticeAct.class,pay);
                                finish();
                                break;
                        }
                        break;
                    case "WAIT":
                        // Each WAIT reply issues the next GetOrderStatus call straight from the
                        // callback, with no delay in this class, until SUCCESS, FAIL, an error or
                        // a failure ends the loop.
                        pollingOrderStatus();
                        break;
                    case "FAIL":
                        Bundle failBundle = new Bundle();
                        failBundle.putString("message",data.getMessage());
                        // The failure screen gets the server message and the bill type under the
                        // key billtype, written in lower case here.
                        failBundle.putInt("billtype",consumeInfo.getBilltype());
                        switchToActivity(ConsumeCustomerScanAct.this,FailPayNoticeAct.class,failBundle);
                        finish();
                        break;
                }
            }

            @Override
            public void onError() {
                // A request error stops polling because no further GetOrderStatus call is made.
                dissMissDialoge();
            }

            @Override
            public void onFail(CheckoutJsonMessage data) {
                dissMissDialoge();
                ShowToast(data.getMessage());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // 获取订单信息
        consumeInfo = bundle.getParcelable("consumeInfo");
        // The amount shown is getPaidThirdpay with a ¥ prefix; for example 12.5 shows as ¥12.5.
        tvMoney.setText("¥" + consumeInfo.getPaidThirdpay());
        getQrCode();
    }
}
