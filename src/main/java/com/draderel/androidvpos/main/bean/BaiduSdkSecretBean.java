package com.draderel.androidvpos.main.bean;

/**
 * Reply of /com/Setting/GetBuiduSDKSecret: the licence key of the Baidu plate recognition SDK
 * for this terminal, empty when the terminal has none.
 */
public class BaiduSdkSecretBean {
    private String baiduSdkSecret;

    public String getBaiduSdkSecret() {
        return baiduSdkSecret;
    }

    public void setBaiduSdkSecret(String baiduSdkSecret) {
        this.baiduSdkSecret = baiduSdkSecret;
    }
}
