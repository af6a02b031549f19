/*
 * Holds the outcome fields of a return: a refund bill number, a message, a print URL and a status,
 * all as strings. Because status is a String and not a number, callers must compare it as text;
 * nothing here checks or parses any value.
 */
package com.draderel.androidvpos.billmanagement.bean;

/**
 * 退货结果
 */

public class ReturnDetailBean {
    private String printUrl;
    private String refundBillNumber;
    private String refundMessage;
    private String status;

    public String getPrintUrl() {
        return this.printUrl;
    }

    public String getRefundBillNumber() {
        return this.refundBillNumber;
    }

    public String getRefundMessage() {
        return this.refundMessage;
    }

    public String getStatus() {
        return this.status;
    }

    public void setPrintUrl(String printUrl) {
        this.printUrl = printUrl;
    }

    public void setRefundBillNumber(String refundBillNumber) {
        this.refundBillNumber = refundBillNumber;
    }

    public void setRefundMessage(String refundMessage) {
        this.refundMessage = refundMessage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
