/*
 * Settlement result delivered under the notify-settle name: a merchant name and a list of
 * per-batch SettlementResult entries, plus whatever ActionResult contributes. The parse pair
 * converts between JSON text and this object with fastjson.
 */
package com.dalsalin.pay.sdk.protocol;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

public class SettleActionResult extends ActionResult {
    public static String NOTIFY_NAME = "notify-settle";
    public String merchantName;
    public ArrayList<SettlementResult> settlementResults;

    public static SettleActionResult parse(String strData) {
        // A null string yields null instead of reaching fastjson, so callers must handle a null
        // result.
        if(strData == null) {
            return null;
        }
        return JSON.parseObject(strData, SettleActionResult.class);
    }

    public static String parse(SettleActionResult actionExecRespData) {
        return JSON.toJSONString(actionExecRespData);
    }

    public String getMerchantName() {
        return merchantName;
    }

    public ArrayList<SettlementResult> getSettlementResults() {
        return settlementResults;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setSettlementResults(ArrayList<SettlementResult> settlementResults) {
        this.settlementResults = settlementResults;
    }
}
