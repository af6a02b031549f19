/*
 * Carries a sale-void request: the order number, the original request and transaction IDs and an
 * operator ID, on top of appId, reqId and kvs inherited from BaseRequest. The two static parse
 * overloads turn JSON text into an instance and back with fastjson, and toString flattens
 * everything into one log line.
 */
package com.dalsalin.pay.sdk.protocol;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

/**
 * 消费撤销
 */
public class SaleVoidRequest extends BaseRequest {

    
    public String orderNo;      //订单号
    public String orgReqId;     //原交易申请单号
    public String orgTransId;   //原交易流水号
    /**
     * Private unlike its sibling fields, so fastjson reaches it only through getOperatorId and
     * setOperatorId.
     */
    private String operatorId;  //操作员号

    public static SaleVoidRequest parse(String strData) {
        return JSON.parseObject(strData, SaleVoidRequest.class);
    }

    public static String parse(SaleVoidRequest actionRequestData) {
        return JSON.toJSONString(actionRequestData);
    }

    public String getOperatorId() {
        return operatorId;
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

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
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

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("appId=" + appId);
        sb.append(" orderNo=" + orderNo);
        sb.append(" reqId=" + reqId);
        sb.append(" orgReqId=" + orgReqId);
        sb.append(" orgTransId=" + orgTransId);
        sb.append(" operatorId=" + operatorId);
        // With no extension map the line ends here; otherwise each entry is appended as "
        // [key]=value", e.g. {"a":"1"} adds " [a]=1".
        if(kvs == null) {
            return sb.toString();
        }
        for(String k : kvs.keySet()) {
            sb.append(String.format(" [%s]=%s", k, kvs.get(k)));
        }
        return sb.toString();
    }
}
