/*
 * Request to complete a pre-authorisation, naming a transaction by transId and giving the amount
 * as text, with fastjson conversion and a one-line summary for logs.
 */
package com.dalsalin.pay.sdk.protocol;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

public class PreAuthCompleteRequest extends BaseRequest {
    // 预授权完成
    public String transId;
    public String transAmount;

    public static PreAuthCompleteRequest parse(String jsonString) {
        return JSON.parseObject(jsonString, PreAuthCompleteRequest.class);
    }

    public static String parse(PreAuthCompleteRequest response) {
        return JSON.toJSONString(response);
    }

    public String getTransAmount() {
        return transAmount;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    @Override
    public String toString() {
        // Prints the base fields and its own fields as key=value pairs, then one " [key]=value"
        // per kvs entry in HashMap order, which is unspecified. With kvs holding remarks=x, the
        // text ends "transAmount=1.00 [remarks]=x".
        StringBuffer buf = new StringBuffer();
        buf.append("appId=" + appId).append(" reqId=" + reqId).append(" transId=" + transId).append(" transAmount=" + transAmount);
        if (kvs == null) {
            return buf.toString();
        }
        for(String key: kvs.keySet()) {
            buf.append(String.format(" [%s]=%s", key, kvs.get(key)));
        }
        return buf.toString();
    }
}
