/*
 * One line of a settlement summary: a transaction type code with the number of transactions and
 * their total amount, kept inside SettlementResult's list and converted to and from JSON with
 * fastjson.
 */
package com.dalsalin.pay.sdk.protocol;

import com.alibaba.fastjson.JSON;

public class TransTotalInfo {
    int transType;  //交易类型
    int numberOfTrans;  //交易笔数
    /**
     * An int, so the total cannot exceed Integer.MAX_VALUE (2147483647) in whatever unit the
     * amount is counted.
     */
    int totalTransAmount;   //交易总金额

    public static TransTotalInfo parse(String strData) {
        if(strData == null) {
            return null;
        }
        return JSON.parseObject(strData, TransTotalInfo.class);
    }

    public static String parse(TransTotalInfo transTotalInfo) {
        return JSON.toJSONString(transTotalInfo);
    }

    public int getNumberOfTrans() {
        return numberOfTrans;
    }

    public int getTotalTransAmount() {
        return totalTransAmount;
    }

    public int getTransType() {
        return transType;
    }

    public void setNumberOfTrans(int numberOfTrans) {
        this.numberOfTrans = numberOfTrans;
    }

    public void setTotalTransAmount(int totalTransAmount) {
        this.totalTransAmount = totalTransAmount;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }
}
