/*
 * Sale request that adds an acquirer id, order number, amount text, order description, wallet code
 * and operator id to the BaseRequest fields, with fastjson conversion and a one-line summary.
 * PreAuthRequest reuses all of it by extending this class.
 */
package com.dalsalin.pay.sdk.protocol;

import com.alibaba.fastjson.JSON;
import com.dalsalin.pay.sdk.config.AcquirerInfo;

import java.util.HashMap;

public class SaleRequest extends BaseRequest {
    /**
     * A plain int, so it reads 0 when it is never set.
     */
    public  int     acquirerId;    //收单行ID
    public  String  orderNo;        // 商户交易订单号
    public  String  transAmount;    // 交易金额,字符串方式存储
    public String orderDesc;    // 订单描述
    /**
     * Private, like RefundRequest's operatorId, so only its getter and setter reach it.
     */
    private String  operatorId;     // 操作员号,表示交易操作人
    public String eWalletCode;  //钱包编码

    public static SaleRequest parse(String jsonString) {
        return JSON.parseObject(jsonString, SaleRequest.class);
    }

    public static String parse(SaleRequest output) {
        return JSON.toJSONString(output);
    }

    public int getAcquirerId() {
        return acquirerId;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTransAmount() {
        return transAmount;
    }

    /**
     * The accessor names keep the lower-case e of eWalletCode: geteWalletCode and seteWalletCode.
     */
    public String geteWalletCode() {
        return eWalletCode;
    }

    public void setAcquirerId(int acquirerId) {
        this.acquirerId = acquirerId;
    }

    public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public void seteWalletCode(String eWalletCode) {
        this.eWalletCode = eWalletCode;
    }

    @Override
    public String toString() {
        // acquirerId is printed through AcquirerInfo.getAcquirerIdDesc rather than as the raw
        // number, while the other fields print their values directly, null included. The kvs
        // entries follow in HashMap order.
        StringBuffer buf = new StringBuffer();
        buf.append("appId=" + appId).append(" orderNo=" + orderNo).append(" reqId=" + reqId).append(" orderDesc=" + orderDesc)
                .append(" transAmount=" + transAmount).append(" acquirerId=" + AcquirerInfo.getAcquirerIdDesc(acquirerId)).append(" eWalletCode=" + eWalletCode).append(" operatorId=" + operatorId);
        if (kvs == null) {
            return buf.toString();
        }
        for(String key: kvs.keySet()) {
            buf.append(String.format(" [%s]=%s", key, kvs.get(key)));
        }
        return buf.toString();
    }
}
