/*
 * Lists which transaction types a terminal allows as six booleans, covering refund, sale void and
 * the pre-authorisation family, with a test builder that enables all of them and a fastjson parse
 * pair.
 */
package com.dalsalin.pay.sdk.config;

import com.alibaba.fastjson.JSON;

public class TransactionConfig {
    /**
     * The fields are package-private, so fastjson reaches them only through the public accessors
     * below, and each flag needs its is/set pair to survive a JSON round trip.
     */
    boolean supportRefund;
    boolean supportSaleVoid;
    boolean supportPreAuth;
    boolean supportPreAuthVoid;
    boolean supportPreAuthComplete;
    boolean supportPreAuthCompleteVoid;

    public TransactionConfig(){}
    /**
     * All six flags are set to true, unlike a plain new TransactionConfig() or parsed JSON lacking
     * the keys, where each flag is false.
     */
    static public TransactionConfig constructTestInfo() {
        TransactionConfig transactionConfig = new TransactionConfig();
        transactionConfig.supportSaleVoid = true;
        transactionConfig.supportRefund = true;
        transactionConfig.supportPreAuth = true;
        transactionConfig.supportPreAuthVoid = true;
        transactionConfig.supportPreAuthComplete = true;
        transactionConfig.supportPreAuthCompleteVoid = true;
        return transactionConfig;
    }
    /**
     * A null string gives null rather than an empty config, so callers must check the result
     * before reading flags.
     */
    static public TransactionConfig parse(String jsonString){
        if(jsonString == null)
            return null;
        return JSON.parseObject(jsonString, TransactionConfig.class);
    }

    static public String parse(TransactionConfig config){
        return JSON.toJSONString(config);
    }

    public boolean isSupportPreAuth() {
        return supportPreAuth;
    }

    public boolean isSupportPreAuthComplete() {
        return supportPreAuthComplete;
    }

    public boolean isSupportPreAuthCompleteVoid() {
        return supportPreAuthCompleteVoid;
    }

    public boolean isSupportPreAuthVoid() {
        return supportPreAuthVoid;
    }

    public boolean isSupportRefund() {
        return supportRefund;
    }

    public boolean isSupportSaleVoid() {
        return supportSaleVoid;
    }

    public void setSupportPreAuth(boolean supportPreAuth) {
        this.supportPreAuth = supportPreAuth;
    }

    public void setSupportPreAuthComplete(boolean supportPreAuthComplete) {
        this.supportPreAuthComplete = supportPreAuthComplete;
    }

    public void setSupportPreAuthCompleteVoid(boolean supportPreAuthCompleteVoid) {
        this.supportPreAuthCompleteVoid = supportPreAuthCompleteVoid;
    }

    public void setSupportPreAuthVoid(boolean supportPreAuthVoid) {
        this.supportPreAuthVoid = supportPreAuthVoid;
    }

    public void setSupportRefund(boolean supportRefund) {
        this.supportRefund = supportRefund;
    }

    public void setSupportSaleVoid(boolean supportSaleVoid) {
        this.supportSaleVoid = supportSaleVoid;
    }

}
