/*
 * Holds four text values for one staff entry, with a plain getter and setter for each. Nothing is
 * checked or derived, and every field stays null until its setter is called.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

public class StaffBean {

    private String account;
    private String formatName;
    private String guid;
    private String trueName;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getFormatName() {
        return formatName;
    }

    public void setFormatName(String formatName) {
        this.formatName = formatName;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }
}
