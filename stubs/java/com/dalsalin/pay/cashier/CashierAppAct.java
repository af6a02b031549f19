/*
 * Stand-in for the cashier (payment terminal) app that com.dalsalin.pay.sdk.PayClient starts by
 * its implicit actions; here only the order query (com.dalsalin.pay.action.TRANSQUERY, extra
 * "transquery" = TransQueryRequest JSON). It answers with the order's state in "response-cpos"
 * (a TransActionResult): unpaid, unless the order's payment was recorded with paid(orderNo), as
 * the terminal does once the customer pays. It is no part of the app: a test registers it for the
 * action with the package manager.
 */
package com.dalsalin.pay.cashier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalsalin.pay.sdk.protocol.OrderState;
import com.dalsalin.pay.sdk.protocol.TransActionResult;
import com.dalsalin.pay.sdk.protocol.TransQueryRequest;

import java.util.HashMap;
import java.util.Map;

public class CashierAppAct extends Activity {
    public static final String ACTION_TRANSQUERY = "com.dalsalin.pay.action.TRANSQUERY";

    /** Orders the terminal has taken the money for: order number to amount. */
    private static final Map<String, String> PAID = new HashMap<>();

    /** Records that the customer paid the order on the terminal. */
    public static void paid(String orderNo, String amount) {
        PAID.put(orderNo, amount);
    }

    public static void reset() {
        PAID.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        TransActionResult result = new TransActionResult();
        if (!ACTION_TRANSQUERY.equals(request.getAction()) || request.getStringExtra("transquery") == null) {
            result.responseCode = "01";
            result.errorMsg = "不支持的请求";
        } else {
            TransQueryRequest query = TransQueryRequest.parse(request.getStringExtra("transquery"));
            result.responseCode = "00";
            result.orderNo = query.getOrderNo();
            result.reqId = query.getReqId();
            result.transType = query.getTransType();
            if (PAID.containsKey(query.getOrderNo())) {
                result.orderState = OrderState.SUCCEED;
                result.transAmount = PAID.get(query.getOrderNo());
                result.totalAmount = result.transAmount;
            } else {
                result.orderState = OrderState.FAILED;
                result.errorMsg = "订单未支付";
            }
        }
        setResult(RESULT_OK, new Intent().putExtra("response-cpos", TransActionResult.parse(result)));
        finish();
    }
}
