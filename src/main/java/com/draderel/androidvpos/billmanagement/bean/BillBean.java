/*
 * Holds the result of a bill query: an order count, a total amount, a page count and a list of
 * bills, each bill a nested BillListBean. Every value is a string, so callers must parse any
 * figure before doing arithmetic on it.
 */
package com.draderel.androidvpos.billmanagement.bean;

import java.util.List;

/**
 * 账单model
 */
public class BillBean {

    /**
     * Kept as text; no setter validates or converts them.
     */
    private String totalOrderCount;
    private String totalMoney;
    private String pageCount;
    /**
     * Stays null until setBillList is called, and getBillList hands back that same list object, so
     * changes made to it show through this bean.
     */
    private List<BillListBean> billList;

    public String getTotalOrderCount() {
        return totalOrderCount;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getPageCount() {
        return pageCount;
    }

    public List<BillListBean> getBillList() {
        return billList;
    }

    public void setTotalOrderCount(String totalOrderCount) {
        this.totalOrderCount = totalOrderCount;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public void setBillList(List<BillListBean> billList) {
        this.billList = billList;
    }

    /**
     * One bill row: its number, amount paid and operation time, the checkOutType, checkOutWay and
     * checkOutWayDesc values, and a checkOutNoteGuid, all held as strings.
     */
    public static class BillListBean {

        private String billNumber;
        private String totalPaid;
        private String operateTime;
        private String checkOutWayDesc;
        private String checkOutNoteGuid;
        private String checkOutType;
        private String checkOutWay;

        public String getBillNumber() {
            return billNumber;
        }

        public String getTotalPaid() {
            return totalPaid;
        }

        public String getOperateTime() {
            return operateTime;
        }

        public String getCheckOutWayDesc() {
            return checkOutWayDesc;
        }

        public String getCheckOutNoteGuid() {
            return checkOutNoteGuid;
        }

        public String getCheckOutType() {
            return checkOutType;
        }

        public String getCheckOutWay() {
            return checkOutWay;
        }

        /**
         * Each setter stores its value as given, with no check, so empty or null values pass
         * straight through to the getters.
         */
        public void setBillNumber(String billNumber) {
            this.billNumber = billNumber;
        }

        public void setTotalPaid(String totalPaid) {
            this.totalPaid = totalPaid;
        }

        public void setOperateTime(String operateTime) {
            this.operateTime = operateTime;
        }

        public void setCheckOutWayDesc(String checkOutWayDesc) {
            this.checkOutWayDesc = checkOutWayDesc;
        }

        public void setCheckOutNoteGuid(String checkOutNoteGuid) {
            this.checkOutNoteGuid = checkOutNoteGuid;
        }

        public void setCheckOutType(String checkOutType) {
            this.checkOutType = checkOutType;
        }

        public void setCheckOutWay(String checkOutWay) {
            this.checkOutWay = checkOutWay;
        }
    }
}
