/*
 * Pairs one license plate number with a boolean select flag through getters and setters, with no
 * parceling or observable support.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

public class LicensePlateBean {
    private String licensePlateNo;
    private boolean select;

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
