package com.draderel.androidvpos.deductcount.record.bean;

import java.util.List;

/**
 * One page of count deductions. pageCount is the number of pages for the current filter.
 */
public class DeductCountRecordBean {

    private int pageCount;
    private List<BillListBean> billList;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<BillListBean> getBillList() {
        return billList;
    }

    public void setBillList(List<BillListBean> billList) {
        this.billList = billList;
    }

    /**
     * One deduction bill of the list.
     */
    public static class BillListBean {
        private String guid;
        private String billNumber;
        private String cardId;
        private String trueName;
        private String operateTime;
        private String userAccount;
        /**
         * Counts deducted over all goods of the bill.
         */
        private int totalCount;
        private boolean isUndo;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getBillNumber() {
            return billNumber;
        }

        public void setBillNumber(String billNumber) {
            this.billNumber = billNumber;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getTrueName() {
            return trueName;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        public String getOperateTime() {
            return operateTime;
        }

        public void setOperateTime(String operateTime) {
            this.operateTime = operateTime;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public boolean isUndo() {
            return isUndo;
        }

        public void setUndo(boolean undo) {
            isUndo = undo;
        }
    }
}
