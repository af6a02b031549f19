/*
 * Queries the status of an earlier transaction, identified by order number, original request ID
 * and original transaction ID, with a numeric transaction type. The parse pair converts between
 * JSON text and the object with fastjson, and toString produces a log line.
 */
package com.dalsalin.pay.sdk.protocol;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

/**
 * 消费状态查询
 */
public class TransQueryRequest extends BaseRequest {
    public String orderNo;  //订单号
    public String orgReqId; //原交易申请ID
    public String orgTransId;   //原交易流水号
    /**
     * Primitive int, so a JSON message without it leaves it at 0, which matches none of the
     * TransType transaction codes.
     */
    public int transType;

    public static TransQueryRequest parse(String strData){
        return JSON.parseObject(strData, TransQueryRequest.class);
    }

    public static String parse(TransQueryRequest transQueryData){
        return JSON.toJSONString(transQueryData);
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrgReqId() {
        return orgReqId;
    }

    public String getOrgTransId() {
        return orgTransId;
    }

    public int getTransType() {
        return transType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrgReqId(String orgReqId) {
        this.orgReqId = orgReqId;
    }

    public void setOrgTransId(String orgTransId) {
        this.orgTransId = orgTransId;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("appId=" + appId);
        sb.append(" orderNo=" + orderNo);
        sb.append(" orgReqId=" + orgReqId);
        sb.append(" orgTransId=" + orgTransId);
        // Same format as the other requests: fields first, then each kvs entry as " [key]=value"
        // unless kvs is null.
        if(kvs == null) {
            return sb.toString();
        }
        for(String k : kvs.keySet()) {
            sb.append(String.format(" [%s]=%s", k, kvs.get(k)));
        }
        return sb.toString();
    }
}
