/*
 * Describes which service provider a terminal uses and the list of acquirers it can route to, with
 * a test builder and a fastjson parse pair.
 */
package com.dalsalin.pay.sdk.config;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

public class PaymentConfig {
    static final public int SP_UNKNOWN = 0;
    static final public int SP_ZHIFUTONG = 1;
    static final public int SP_YUFU = 2;
    public int serviceProviderId;

    public ArrayList<AcquirerInfo> acquirers;

    /**
     * Only SP_ZHIFUTONG (1) and SP_YUFU (2) are accepted, and SP_UNKNOWN (0) or any other value
     * throws before anything is built; the same eight AcquirerInfo entries are then added whatever
     * the provider, in a fixed order that the ArrayList and its JSON array keep.
     */
    static public PaymentConfig constructTestInfo(int serviceProviderId){
        if(serviceProviderId != SP_ZHIFUTONG && serviceProviderId != SP_YUFU)
            throw new IllegalArgumentException("ServiceProvider Id is wrong!");
        PaymentConfig config = new PaymentConfig();
        config.serviceProviderId = serviceProviderId;
        config.acquirers = new ArrayList<>();
        // The first three entries share the arguments true, 3 and 13 and the last five share true,
        // 1 and -1, so only the names, the two identifier strings and the sixth argument differ
        // between them.
        config.acquirers.add(new AcquirerInfo("钱宝",true,3,"银联商户号1234","银联终端号1234",1, 13));
        config.acquirers.add(new AcquirerInfo("付费通",true,3,"银联商户号1234","银联终端号1234",2, 13));
        config.acquirers.add(new AcquirerInfo("华势支付",true,3,"银联商户号1234","银联终端号1234",3, 13));
        config.acquirers.add(new AcquirerInfo("微信支付",true,1,"微信商户号1234","微信终端号1234",65538,-1));
        config.acquirers.add(new AcquirerInfo("支付宝",true,1,"支付宝商户号1234","支付宝终端号1234",65537,-1));
        config.acquirers.add(new AcquirerInfo("百度钱包",true,1,"百度钱包商户号1234","百度钱包终端号1234",65539,-1));
        config.acquirers.add(new AcquirerInfo("QQ钱包",true,1,"QQ钱包商户号1234","QQ钱包终端号1234",65540,-1));
        config.acquirers.add(new AcquirerInfo("京东钱包",true,1,"京东钱包商户号1234","京东钱包终端号1234",65541,-1));
        return config;
    }


    static public PaymentConfig parse(String jsonString){
        if(jsonString == null)
            return null;
        return JSON.parseObject(jsonString, PaymentConfig.class);
    }

    static public String parse(PaymentConfig paymentConfig){
        return JSON.toJSONString(paymentConfig);
    }

    public ArrayList<AcquirerInfo> getAcquirers() {
        return acquirers;
    }

    public int getServiceProviderId() {
        return serviceProviderId;
    }

    public void setAcquirers(ArrayList<AcquirerInfo> acquirers) {
        this.acquirers = acquirers;
    }

    public void setServiceProviderId(int serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }
}
