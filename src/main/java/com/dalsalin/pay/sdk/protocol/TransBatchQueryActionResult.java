/*
 * Result of a batch transaction query, notified as notify-transbatchquery, holding a list of
 * TransActionResult entries; the parse pair converts it to and from JSON with fastjson.
 */
package com.dalsalin.pay.sdk.protocol;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

public class TransBatchQueryActionResult extends ActionResult {
    public static String NOTIFY_NAME = "notify-transbatchquery";
    /**
     * Package-private, so JSON binding goes through getTransInfo and setTransInfo.
     */
    ArrayList<TransActionResult> transInfo;

    public static TransBatchQueryActionResult parse(String strData){
        if(strData == null) {
            return null;
        }
        return JSON.parseObject(strData, TransBatchQueryActionResult.class);
    }

    public static String parse(TransBatchQueryActionResult transBatchQueryActionResult){
        return JSON.toJSONString(transBatchQueryActionResult);
    }

    public ArrayList<TransActionResult> getTransInfo() {
        return transInfo;
    }

    public void setTransInfo(ArrayList<TransActionResult> transInfo) {
        this.transInfo = transInfo;
    }
}
