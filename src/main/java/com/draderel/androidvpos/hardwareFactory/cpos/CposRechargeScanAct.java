/*
 * Runs a top-up from a scan screen. initData reads an AddValueBean from the bundle, and the
 * toolbar's right-hand text or a scanned payment code calls addValue, which submits it through the
 * inherited model. When the response status is not -1 and carries data, the order number, an
 * acquirer id chosen from paidType, paidMoney and the scanned code go to the hardware cashier
 * payment, and the screen finishes.
 */
package com.draderel.androidvpos.hardwareFactory.cpos;

import android.os.Bundle;
import android.view.View;

import com.google.zxing.Result;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener2;
import com.draderel.androidvpos.checkout.CheckoutScanAct;
import com.draderel.androidvpos.checkout.bean.AddValueBean;
import com.draderel.androidvpos.checkout.bean.CheckoutResultBean;
import com.draderel.androidvpos.hardwareFactory.HardwareManager;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.httputil.CheckoutJsonMessage;

import java.util.HashMap;
import java.util.Map;

public class CposRechargeScanAct extends CheckoutScanAct {
    /**
     * Loaded in initData from the "addValueInfo" bundle entry; it must be set before addValue
     * runs.
     */
    private AddValueBean addValueBean;

    @Override
    protected void initData() {
        super.initData();
        addValueBean = bundle.getParcelable("addValueInfo");
    }

    @Override
    public void onClick(View view) {
        // Unlike the consume screen, super.onClick is reached only for ids other than the toolbar
        // right text.
        switch (view.getId()) {
            case R.id.toolbar_right_text:
                if (Utils.isFastDoubleClick())
                    return;
                addValue("");
                break;
            default:
                super.onClick(view);
                break;
        }

    }

    private void addValue(final String scanResult) {
        showDialoge("加载中...", true);
        model.AddValue(addValueBean, new CallbackListener2<CheckoutJsonMessage<CheckoutResultBean>>() {
            // A status of -1 is handled as a failure inside onSuccess: the message is shown and
            // the screen stays open; a null body also returns without finishing.
            @Override
            public void onSuccess(CheckoutJsonMessage<CheckoutResultBean> response) {
                //判断错误码
               if(response.getStatus()==-1){
                   showMsg(response.getMessage());
               }else{
                   Map<String, Object> map = new HashMap<>();
                   if (response.getData() == null) {
                       return;
                   }
                   map.put("orderNo", response.getData().getNumber());
                   String acquirerId = "";
                   // paidType "7" maps to "10001" and "10" to "10002"; other values leave
                   // acquirerId empty.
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
                   HardwareManager.getInstance().cashierPay(CposRechargeScanAct.this,map);
                   finish();
               }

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
        // Invalid codes only show a toast; valid ones start addValue with the code sent as
        // eWalletCode.
        if (!Utils.isPaymentCode(result)) {
            ShowToast("请扫描正确的付款二维码");
        } else {
            addValue(result);
        }
    }
}
