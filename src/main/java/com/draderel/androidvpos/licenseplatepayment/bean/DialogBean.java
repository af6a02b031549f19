/*
 * Show flag and optional message with no setters, so both stay as constructed; the one-argument
 * constructor leaves msg null.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

public class DialogBean {

    private boolean isShow;
    private String msg;

    public DialogBean(boolean isShow) {
        this.isShow = isShow;
    }

    public DialogBean(boolean isShow, String msg) {
        this.isShow = isShow;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isShow() {
        return isShow;
    }
}
