/*
 * Describes one settled batch: batch number, acquiring bank, settlement date and time, a list of
 * per-type TransTotalInfo totals and a free-form key/value map. It stands alone rather than
 * extending a protocol base class and sits inside SettleActionResult's list; parse converts it to
 * and from JSON with fastjson.
 */
package com.dalsalin.pay.sdk.protocol;

import com.alibaba.fastjson.JSON;
import com.dalsalin.pay.sdk.config.AcquirerInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class SettlementResult {
    /**
     * Fields are package-private, so fastjson binds them through the public getters and setters
     * below; renaming an accessor pair renames the JSON key.
     */
    String batchNo;    //批次号
    AcquirerInfo acquirerInfo;    //收单银行信息
    String settlementDate;    //结算日期
    String settlementTime;    //结算时间
    ArrayList<TransTotalInfo> totalInfos;    //交易总计明细
    //扩展数据集
    HashMap<String, String> kvs;

    public static SettlementResult parse(String strData){
        // Null text returns null rather than an empty object.
        if(strData == null) {
            return null;
        }
        return JSON.parseObject(strData, SettlementResult.class);
    }

    public static String parse(SettlementResult settlementResult){
        return JSON.toJSONString(settlementResult);
    }

    public AcquirerInfo getAcquirerInfo() {
        return acquirerInfo;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public HashMap<String, String> getKvs() {
        return kvs;
    }

    public String getSettlementDate() {
        return settlementDate;
    }

    public String getSettlementTime() {
        return settlementTime;
    }

    public ArrayList<TransTotalInfo> getTotalInfos() {
        return totalInfos;
    }

    public void setAcquirerInfo(AcquirerInfo acquirerInfo) {
        this.acquirerInfo = acquirerInfo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setKvs(HashMap<String, String> kvs) {
        this.kvs = kvs;
    }

    public void setSettlementDate(String settlementDate) {
        this.settlementDate = settlementDate;
    }

    public void setSettlementTime(String settlementTime) {
        this.settlementTime = settlementTime;
    }

    public void setTotalInfos(ArrayList<TransTotalInfo> totalInfos) {
        this.totalInfos = totalInfos;
    }
}
