package com.draderel.androidvpos.menu.bean;

/**
 * One payment way of a shift: its label, its code (CashPay, WechatPay...) and the amount taken.
 */
public class ShiftNotePayTypeBean {
    private String payTypeDesc;
    private String payTypeName;
    private String payWayValue;

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public void setPayTypeDesc(String payTypeDesc) {
        this.payTypeDesc = payTypeDesc;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getPayWayValue() {
        return payWayValue;
    }

    public void setPayWayValue(String payWayValue) {
        this.payWayValue = payWayValue;
    }
}
