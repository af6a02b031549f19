/*
 * Holds the detail of one record and the line items that the detail adapter lists as rows. The
 * record side covers identifying strings, store and operator fields, operate and refund times, an
 * undo flag and a print address. Every field has a plain getter and setter with no checks, so any
 * field stays null or false until set. The nested itemBean carries one row's name, number text and
 * a display type that starts at 1.
 */
package com.draderel.androidvpos.deductcount.record.detail.bean;

import java.util.List;

public class DeductCountRecordDetailBean {

    private String cardId;
    private String billNumber;
    private String storeName;
    /**
     * Null until setGoodsItemInfo is called, while the adapter needs a non-null list.
     */
    private List<itemBean> goodsItemInfo;
    /**
     * Read through isUndo and written through setUndo, the boolean getter and setter pair for this
     * field.
     */
    private boolean isUndo;
    private String mobile;
    private String operateTime;
    private String refundOperateTime;
    private String refundUser;
    private String trueName;
    private String userAccount;
    private String printUrl;

    public String getBillNumber() {
        return billNumber;
    }

    public String getCardId() {
        return cardId;
    }

    public List<itemBean> getGoodsItemInfo() {
        return goodsItemInfo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public String getPrintUrl() {
        return printUrl;
    }

    public String getRefundOperateTime() {
        return refundOperateTime;
    }

    public String getRefundUser() {
        return refundUser;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public boolean isUndo() {
        return isUndo;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setGoodsItemInfo(List<itemBean> goodsItemInfo) {
        this.goodsItemInfo = goodsItemInfo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public void setPrintUrl(String printUrl) {
        this.printUrl = printUrl;
    }

    public void setRefundOperateTime(String refundOperateTime) {
        this.refundOperateTime = refundOperateTime;
    }

    public void setRefundUser(String refundUser) {
        this.refundUser = refundUser;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public void setUndo(boolean undo) {
        isUndo = undo;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    /**
     * One row of the detail list; the adapter chooses the row's layout from type, and only 1, 2
     * and 3 change what is shown.
     */
    public static class itemBean {
        private String goodItemName;
        private String number;
        /**
         * Starts at 1, so an item built without setType renders as a title and value row.
         */
        private int type = 1;


        public String getGoodItemName() {
            return goodItemName;
        }

        public String getNumber() {
            return number;
        }

        public int getType() {
            return type;
        }

        /**
         * The parameter name differs from the field, but the value is stored in goodItemName.
         */
        public void setGoodItemName(String consumeGoodItem) {
            this.goodItemName = consumeGoodItem;
        }

        /**
         * Kept as text; the adapter shows it only when it is non-empty.
         */
        public void setNumber(String number) {
            this.number = number;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
