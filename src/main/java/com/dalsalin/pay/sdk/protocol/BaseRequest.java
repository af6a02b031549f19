/*
 * Abstract base for the JSON request objects, carrying the caller's app id, a request id and an
 * optional kvs map of extra string parameters.
 */
package com.dalsalin.pay.sdk.protocol;

import java.util.HashMap;

public abstract class BaseRequest {
    protected String appId;       // 调用方的APP ID
    protected String reqId;       // 请求ID
    /**
     * May be null; the subclass toString methods check for null before iterating over it.
     */
    public HashMap<String, String> kvs; // 扩展用参数

    public String getAppId() {
        return appId;
    }

    public HashMap<String, String> getKvs() {
        return kvs;
    }

    public String getReqId() {
        return reqId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setKvs(HashMap<String, String> kvs) {
        this.kvs = kvs;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }
}
