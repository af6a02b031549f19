/*
 * Refund request that identifies the order by orderNo and the earlier transaction by orgTransId,
 * and carries the amount as text and an operator id. It converts to and from JSON with fastjson
 * and prints a one-line summary.
 */
package com.dalsalin.pay.sdk.protocol;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

public class RefundRequest extends BaseRequest {

    public  String orderNo;        // 商户交易订单号
    public  String transAmount;    // 交易金额,字符串方式存储
    /**
     * Unlike the public fields, operatorId is private and is reached only through getOperatorId
     * and setOperatorId.
     */
    private String operatorId;     // 操作员号,表示交易操作人
    public  String orgTransId;

    public static RefundRequest parse(String jsonString) {
        return JSON.parseObject(jsonString, RefundRequest.class);
    }

    public static String parse(RefundRequest output) {
        return JSON.toJSONString(output);
    }

    public String getOperatorId() {
		return operatorId;
	}

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrgTransId() {
        return orgTransId;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrgTransId(String orgTransId) {
        this.orgTransId = orgTransId;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    @Override
    public String toString() {
        // The summary prints appId, orderNo, reqId, orgTransId, transAmount and operatorId in that
        // order, then the kvs entries in HashMap order. An unset field prints as null, e.g.
        // "operatorId=null".
        StringBuffer buf = new StringBuffer();
        buf.append("appId=" + appId).append(" orderNo=" + orderNo).append(" reqId=" + reqId).append(" orgTransId=" + orgTransId)
                .append(" transAmount=" + transAmount).append(" operatorId=" + operatorId);
        if (kvs == null) {
            return buf.toString();
        }
        for(String key: kvs.keySet()) {
            buf.append(String.format(" [%s]=%s", key, kvs.get(key)));
        }
        return buf.toString();
    }

}
