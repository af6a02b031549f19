/*
 * Holds a merchant's terminal setup as one object tree: identity strings, a developer flag and
 * four nested config objects, each with its own constructTestInfo builder and JSON parse pair.
 * constructTestInfo builds a full sample tree by calling the four nested builders in turn. The two
 * parse overloads convert the whole tree to and from JSON through fastjson, and toString reuses
 * the same serialization.
 */
package com.dalsalin.pay.sdk.config;

import android.os.Build;

import com.alibaba.fastjson.JSON;

public class MerchantConfig {
    public String version;
    public String customerName;
    public String customerId;
    public String deviceId;
    /**
     * Starts true, and stays true after parse(String) when the JSON has no developerMode key,
     * because fastjson fills only the keys present on an object built with the no-argument
     * constructor.
     */
    public boolean developerMode = true;

    public CommConfig commConfig;
    public TerminalConfig terminalConfig;
    public TransactionConfig transactionConfig;
    public PaymentConfig paymentConfig;

    public MerchantConfig(){}
    /**
     * serviceProviderId is passed straight to PaymentConfig.constructTestInfo, which throws
     * IllegalArgumentException unless it is 1 or 2, so constructTestInfo(0) fails after the other
     * fields are set and no object is returned.
     */
    static public MerchantConfig constructTestInfo(int serviceProviderId){
        MerchantConfig merchantConfig = new MerchantConfig();
        merchantConfig.version = "1.0.0";
        merchantConfig.customerName = "CPOS3.0测试客户";
        merchantConfig.customerId = "cpos-3.0-test";
        // Taken from the platform's Build.SERIAL each time a test object is built.
        merchantConfig.deviceId = Build.SERIAL;

        merchantConfig.commConfig = CommConfig.constructTestInfo();
        merchantConfig.terminalConfig = TerminalConfig.constructTestInfo();
        merchantConfig.transactionConfig = TransactionConfig.constructTestInfo();
        merchantConfig.paymentConfig = PaymentConfig.constructTestInfo(serviceProviderId);
        return merchantConfig;
    }

    /**
     * A null string gives null without reaching fastjson, while malformed JSON makes fastjson
     * throw; a bare parse(null) does not compile because both overloads accept null, so a cast to
     * String is needed to pick this one.
     */
    static public MerchantConfig parse(String jsonString){
        if(jsonString == null)
            return null;
        return JSON.parseObject(jsonString, MerchantConfig.class);
    }

    static public String parse(MerchantConfig config){
        return JSON.toJSONString(config);
    }

    public CommConfig getCommConfig() {
        return commConfig;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public PaymentConfig getPaymentConfig() {
        return paymentConfig;
    }

    public TerminalConfig getTerminalConfig() {
        return terminalConfig;
    }

    public TransactionConfig getTransactionConfig() {
        return transactionConfig;
    }

    public String getVersion() {
        return version;
    }

    public boolean isDeveloperMode() {
        return developerMode;
    }

    public void setCommConfig(CommConfig commConfig) {
        this.commConfig = commConfig;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDeveloperMode(boolean developerMode) {
        this.developerMode = developerMode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPaymentConfig(PaymentConfig paymentConfig) {
        this.paymentConfig = paymentConfig;
    }

    public void setTerminalConfig(TerminalConfig terminalConfig) {
        this.terminalConfig = terminalConfig;
    }

    public void setTransactionConfig(TransactionConfig transactionConfig) {
        this.transactionConfig = transactionConfig;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return parse(this);
    }
}
