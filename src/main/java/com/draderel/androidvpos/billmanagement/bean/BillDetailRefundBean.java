package com.draderel.androidvpos.billmanagement.bean;

/**
 * 退款结果: status "1" is done, "-1" means the mobile payment could not be refunded (a cash refund
 * may be offered), anything else failed. printUrl is the receipt of the refund.
 */
public class BillDetailRefundBean {

    private String status;
    private String printUrl;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrintUrl() {
        return printUrl;
    }

    public void setPrintUrl(String printUrl) {
        this.printUrl = printUrl;
    }
}
