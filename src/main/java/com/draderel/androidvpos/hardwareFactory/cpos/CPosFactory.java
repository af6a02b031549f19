package com.draderel.androidvpos.hardwareFactory.cpos;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.dalsalin.pay.sdk.PayClient;
import com.dalsalin.pay.sdk.protocol.SaleRequest;
import com.dalsalin.pay.sdk.protocol.TransQueryRequest;
import com.draderel.androidvpos.hardwareFactory.HardwareFactory;
import com.draderel.androidvpos.hardwareFactory.wizarpos.WizarPosFactory;
import com.draderel.androidvpos.utils.LogUtils;

import java.util.Map;

/**
 * CPos terminals: the same device service as WizarPOS for printing and card reading, and the
 * terminal's cashier app for bank card and e-wallet payment. cashierPay starts a sale
 * (request code 0x1001, result 4097) and queryOrder a transaction query (0x1004, result 4100);
 * both answers arrive in the calling activity's onActivityResult with extra "response-cpos".
 */
public class CPosFactory extends WizarPosFactory {

    /** TransQueryRequest transType of a sale, as CashierOrderDetailAct queries it. */
    private static final int TRANS_TYPE_SALE = 1;

    private CPosFactory() {
    }

    /** This model's own instance (each factory class keeps its own). */
    private static HardwareFactory hardwareFactory;

    public static HardwareFactory getInstance() {
        if (hardwareFactory == null) {
            synchronized (lockObj) {
                if (hardwareFactory == null) {
                    hardwareFactory = new CPosFactory();
                }
            }
        }
        return hardwareFactory;
    }

    /**
     * map: orderNo, amount, acquirerId (an int, or the text of one; "" leaves the choice of the
     * acquirer to the cashier) and, for a scanned payment code, eWalletCode.
     */
    @Override
    public void cashierPay(final Context mContext, Map<String, Object> map) {
        if (!(mContext instanceof Activity)) {
            LogUtils.e("CPOS 收银台需要从界面调用");
            return;
        }
        String orderNo = String.valueOf(map.get("orderNo"));
        SaleRequest request = new SaleRequest();
        request.setOrderNo(orderNo);
        // The order number is also the request id, as for the queries of this order.
        request.setReqId(orderNo);
        request.setTransAmount(String.valueOf(map.get("amount")));
        request.setAcquirerId(toAcquirerId(map.get("acquirerId")));
        Object eWalletCode = map.get("eWalletCode");
        if (eWalletCode != null && !"".equals(eWalletCode)) {
            request.seteWalletCode(eWalletCode.toString());
        }
        LogUtils.d("CPOS 发起支付 : " + request);
        try {
            if (PayClient.sale((Activity) mContext, request) != 0) {
                Toast.makeText(mContext, "未找到收银台,请先安装收银台", Toast.LENGTH_SHORT).show();
            }
        } catch (SecurityException e) {
            LogUtils.e("CPOS 发起支付失败", e);
            Toast.makeText(mContext, "无权限调用收银台", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the cashier for the state of the sale of this order.
     */
    @Override
    public void queryOrder(Context mContext, String orderNo) {
        if (!(mContext instanceof Activity)) {
            LogUtils.e("CPOS 收银台需要从界面调用");
            return;
        }
        TransQueryRequest request = new TransQueryRequest();
        request.setOrderNo(orderNo);
        request.setTransType(TRANS_TYPE_SALE);
        request.setReqId(orderNo);
        LogUtils.d("CPOS 查询订单 : " + orderNo);
        try {
            if (PayClient.transQuery((Activity) mContext, request) != 0) {
                Toast.makeText(mContext, "查询结果失败,请稍后到单据中异常订单去查询!", Toast.LENGTH_SHORT).show();
            }
        } catch (SecurityException e) {
            LogUtils.e("CPOS 查询订单失败", e);
            Toast.makeText(mContext, "无权限调用收银台", Toast.LENGTH_SHORT).show();
        }
    }

    private static int toAcquirerId(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value == null || "".equals(value.toString().trim())) {
            return 0;
        }
        return Integer.parseInt(value.toString().trim());
    }
}
