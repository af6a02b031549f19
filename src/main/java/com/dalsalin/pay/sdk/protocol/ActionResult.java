/*
 * Holds the outcome of a payment action as an action name, a two-character response code and error
 * text, and converts it to and from JSON with fastjson. The string code is kept as received.
 * parseResponseCode maps it onto the integer RESULT_ constants for callers that switch on numbers,
 * and succeeded checks for the success code directly.
 */
package com.dalsalin.pay.sdk.protocol;

import com.alibaba.fastjson.JSON;

public class ActionResult {
    // 00 表示交易执行成功;
    // 01 表示交易执行失败
    // 02 表示交易执行超时
    // 03 保留
    // 04 保留
    public static final int RESULT_SUCCEED   = 0;     // 完全交易成功,等同于00
    /**
     * Each integer is the negative of its string code, so "01" maps to -1 and "04" maps to -4.
     */
    public static final int RESULT_FAIL      = -1;    // 执行失败
    public static final int RESULT_TIMEOUT   = -2;    // 执行超时
    public static final int RESULT_RESERVE1  = -3;    // 保留1
    public static final int RESULT_RESERVE2  = -4;    // 保留2
    /**
     * Returned for any text other than "00" to "04".
     */
    public static final int RESULT_UNKNOWN   = -125;  // 缺省值，未知状态

    public String action;
    public String responseCode;
    public String errorMsg;

    /**
     * The two parse overloads go in opposite directions: a String argument gives an object, and an
     * object argument gives its JSON text.
     */
    public static ActionResult parse(String jsonString) {
        return JSON.parseObject(jsonString, ActionResult.class);
    }

    public static String parse(ActionResult response) {
        return JSON.toJSONString(response);
    }

    /**
     * Precondition: responseCode must be non-null, because equals is called on it. Matching is
     * exact, so "0", " 00" or "1" all give RESULT_UNKNOWN (-125).
     */
    public static int parseResponseCode(String responseCode) {
        int value = RESULT_UNKNOWN;
        if (responseCode.equals("00")) {
            value = RESULT_SUCCEED;
        } else if (responseCode.equals("01")) {
            value = RESULT_FAIL;
        } else if (responseCode.equals("02")) {
            value = RESULT_TIMEOUT;
        } else if (responseCode.equals("03")) {
            value = RESULT_RESERVE1;
        } else if (responseCode.equals("04")) {
            value = RESULT_RESERVE2;
        }

        return value;
    }

    public String getAction() {
        return action;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * Accepts null, unlike parseResponseCode. Only the exact string "00" counts, so reserved codes
     * "03" and "04" are not successes.
     */
    public boolean succeeded() {
        return responseCode != null && responseCode.equals("00");
    }
}
