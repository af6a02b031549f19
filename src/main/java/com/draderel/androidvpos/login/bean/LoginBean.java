/*
 * Carries login request data: account credentials, the terminal SN and several device identifiers,
 * all as nullable strings with paired getters and setters. No setter validates or trims its input,
 * and toString renders every field so the whole object can be inspected in one line.
 */
package com.draderel.androidvpos.login.bean;

public class LoginBean {
    private String account;                             //登录账号
    private String password;                            //密码
    private String useraccount;                         //用户账号
    private String loginticket;
    private String posSN;                               //pos终端的SN号
    private String devicekey;
    private String devicetoken;
    private String providers;
    private String deviceuniquecode;
    private String appidentity;



    public String getAccount() {
        return account;
    }

    public String getAppidentity() {
        return appidentity;
    }

    public String getDevicekey() {
        return devicekey;
    }

    public String getDevicetoken() {
        return devicetoken;
    }

    public String getDeviceuniquecode() {
        return deviceuniquecode;
    }

    public String getLoginticket() {
        return loginticket;
    }

    public String getPassword() {
        return password;
    }

    public String getPosSN() {
        return posSN;
    }

    public String getProviders() {
        return providers;
    }

    public String getUseraccount() {
        return useraccount;
    }

    /**
     * Setters overwrite unconditionally, so passing null clears the field.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setAppidentity(String appidentity) {
        this.appidentity = appidentity;
    }

    public void setDevicekey(String devicekey) {
        this.devicekey = devicekey;
    }

    public void setDevicetoken(String devicetoken) {
        this.devicetoken = devicetoken;
    }

    public void setDeviceuniquecode(String deviceuniquecode) {
        this.deviceuniquecode = deviceuniquecode;
    }

    public void setLoginticket(String loginticket) {
        this.loginticket = loginticket;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPosSN(String posSN) {
        this.posSN = posSN;
    }

    public void setProviders(String providers) {
        this.providers = providers;
    }

    public void setUseraccount(String useraccount) {
        this.useraccount = useraccount;
    }

    /**
     * Lists all ten fields in declaration order, each wrapped in single quotes; string
     * concatenation turns a null field into the text null, so an unset account prints as
     * account='null' while an empty one prints as account='', and that text is the only way to
     * tell them apart in the output.
     */
    @Override
    public String toString() {
        return "LoginBean{" +
                "account='" + account + '\'' +
                ", password='" + password + '\'' +
                ", useraccount='" + useraccount + '\'' +
                ", loginticket='" + loginticket + '\'' +
                ", posSN='" + posSN + '\'' +
                ", devicekey='" + devicekey + '\'' +
                ", devicetoken='" + devicetoken + '\'' +
                ", providers='" + providers + '\'' +
                ", deviceuniquecode='" + deviceuniquecode + '\'' +
                ", appidentity='" + appidentity + '\'' +
                '}';
    }
}
