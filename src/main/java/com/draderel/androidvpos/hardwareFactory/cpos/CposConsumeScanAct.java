/*
 * Runs a consume bill from a scan screen. initData reads a ConsumeInfoBean from the incoming
 * bundle. Either the toolbar's right-hand text or a valid scanned payment code calls consume,
 * which submits the bill through the inherited model. On success the bill type picks the next
 * step: 501 opens RegisterNoticeAct with member details, 502 and 503 open PayNoticeAct, and any
 * other type hands the order to the hardware cashier payment with the scanned code.
 */
package com.draderel.androidvpos.hardwareFactory.cpos;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.zxing.Result;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener2;
import com.draderel.androidvpos.checkout.CheckoutScanAct;
import com.draderel.androidvpos.checkout.PayNoticeAct;
import com.draderel.androidvpos.checkout.bean.CheckoutResultBean;
import com.draderel.androidvpos.checkout.bean.ConsumeInfoBean;
import com.draderel.androidvpos.hardwareFactory.HardwareManager;
import com.draderel.androidvpos.memberlist.bean.FreshEvent;
import com.draderel.androidvpos.register.RegisterNoticeAct;
import com.draderel.androidvpos.register.bean.BackData;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.httputil.CheckoutJsonMessage;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CposConsumeScanAct extends CheckoutScanAct {
    /**
     * Set in initData from the "consumeInfo" bundle entry; consume reads its bill type and member
     * info, so it must be loaded before any click or scan.
     */
    private ConsumeInfoBean consumeInfo;

    @Override
    protected void initData() {
        super.initData();
        consumeInfo = bundle.getParcelable("consumeInfo");
    }

    @Override
    public void onClick(View v) {
        // The toolbar right text submits with no scanned code; super.onClick still runs afterwards
        // for this id too, unless the fast double-click guard returns first.
        if (v.getId() == R.id.toolbar_right_text) {
            if (Utils.isFastDoubleClick())
                return;
            consume("");
        }
        super.onClick(v);
    }

    /**
     * scanResult is used only by the hardware payment branch, as eWalletCode; the dialog opened
     * here is closed only in onFail.
     */
    private void consume(final String scanResult) {
        showDialoge("加载中...", true);
        model.Consume(consumeInfo, new CallbackListener2<CheckoutJsonMessage<CheckoutResultBean>>() {
            @Override
            public void onSuccess(CheckoutJsonMessage<CheckoutResultBean> response) {
                int billType = consumeInfo.getBilltype();
                // For bill type 501, the response's member fields go into BackData, plus the group
                // name from consumeInfo's member info if present; a null response body returns
                // before finish, so the screen stays open.
                if (billType == 501) {
                    CheckoutResultBean checkoutResult = response.getData();
                    if (checkoutResult == null) {
                        return;
                    }
                    BackData data = new BackData();
                    data.setMemberGuid(checkoutResult.getMemberGuid());
                    if (consumeInfo.getMemberinfo() != null) {
                        data.setLevel(consumeInfo.getMemberinfo().getMemberGroupName());
                    }
                    data.setTrueName(checkoutResult.getTrueName());
                    data.setCardId(checkoutResult.getCardId());
                    data.setMobile(checkoutResult.getMobile());
                    data.setRegisterTime(checkoutResult.getRegisterTime());
                    data.setImagePath(checkoutResult.getImagePath());
                    data.setRecommendMsg(checkoutResult.getRecommendMsg());
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("BackData", data);
                    EventBus.getDefault().post(new FreshEvent("刷新会员列表", 1000));
                    switchToActivity(CposConsumeScanAct.this, RegisterNoticeAct.class, bundle);
                } else if(billType==502||billType==503){
                    Bundle bundle = new Bundle();
                    bundle.putInt("payType", 0);
                    // Maps 502 to 24 and 503 to 25 for PayNoticeAct; payType is always 0 on this
                    // path.
                    bundle.putInt("billType", billType == 502 ? 24 : 25);
                    bundle.putParcelable("checkoutResult", response.getData());
                    EventBus.getDefault().post(new FreshEvent("刷新会员列表", 1000));
                    switchToActivity(CposConsumeScanAct.this, PayNoticeAct.class, bundle);
                    // RESULT_OK is set only in this branch, before the finish below closes the
                    // screen.
                    setResult(RESULT_OK, getIntent());
                }else{
                    Map<String, Object> map = new HashMap<>();
                    if (response.getData() == null) {
                        return;
                    }
                    map.put("orderNo", response.getData().getNumber());
                    String acquirerId = "";
                    // paidType "7" gives acquirerId "10001" and "10" gives "10002"; any other
                    // value leaves acquirerId empty, and the amount comes from the inherited
                    // paidMoney.
                    if (paidType.equals("7")) {
                        System.out.println("支付宝支付");
                        acquirerId = "10001";
                    } else if (paidType.equals("10")) {
                        System.out.println("微信支付");
                        acquirerId = "10002";
                    }
                    map.put("acquirerId", acquirerId);
                    map.put("amount", paidMoney);
                    map.put("eWalletCode", scanResult);
                    HardwareManager.getInstance().cashierPay(CposConsumeScanAct.this,map);
                }
                // Reached by every branch except the early returns on a null response body.
                finish();
            }

            @Override
            public void onError() {
                //错误
            }

            @Override
            public void onFail(CheckoutJsonMessage<CheckoutResultBean> response) {
                //失败
                dissMissDialoge();
                showMsg(response.getMessage());
            }
        });
    }

    @Override
    public void scanResult(Result rawResult, Bundle bundle) {
        super.scanResult(rawResult, bundle);
        String result = rawResult.getText();
        // The parent's scanResult runs first; only text accepted by Utils.isPaymentCode triggers
        // consume, and anything else just shows a toast.
        if (!Utils.isPaymentCode(result)) {
            ShowToast("请扫描正确的付款二维码");
        } else {
            consume(result);
        }
    }


}
