package com.draderel.androidvpos.giftexchange.bean;

/**
 * Data of a successful gift exchange: the bill that was made.
 */
public class CheckOutResult {

    private String billnumber;
    private String operateTime;

    public String getBillnumber() {
        return billnumber;
    }

    public void setBillnumber(String billnumber) {
        this.billnumber = billnumber;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }
}
