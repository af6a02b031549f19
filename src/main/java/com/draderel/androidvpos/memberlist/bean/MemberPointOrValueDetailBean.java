/*
 * Holds one record of a member's point or stored-value activity. It covers account, name, mobile,
 * store and card, descriptions of the checkout, top-up and point ways, several amount fields, a
 * bill number, a time and a note. Every field is a String with a plain getter and setter, so
 * amounts and times keep whatever text they were given and are never parsed or checked here.
 */
package com.draderel.androidvpos.memberlist.bean;

public class MemberPointOrValueDetailBean {

    /**
     * Like every field here, an unset id stays null.
     */
    private String id;
    private String userAccount;
    private String trueName;
    private String mobile;
    private String storeName;
    private String cardId;
    private String checkOutWayDesc;
    private String addValueWayDesc;
    /**
     * The three way-description fields are separate slots. Nothing here ties a record to one of
     * them or requires the others to be null.
     */
    private String pointWayDesc;
    /**
     * lastPoint, resultValue, lastValue and totalMoney are text. Code that compares or adds them
     * must parse them first and handle null, empty or non-numeric strings.
     */
    private String lastPoint;
    private String resultValue;
    private String lastValue;
    private String billNumber;
    /**
     * Stored as the raw string. No date format is enforced or parsed here.
     */
    private String operateTime;
    private String totalMoney;
    private String meno;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCheckOutWayDesc() {
        return checkOutWayDesc;
    }

    public void setCheckOutWayDesc(String checkOutWayDesc) {
        this.checkOutWayDesc = checkOutWayDesc;
    }

    public String getAddValueWayDesc() {
        return addValueWayDesc;
    }

    public void setAddValueWayDesc(String addValueWayDesc) {
        this.addValueWayDesc = addValueWayDesc;
    }

    public String getPointWayDesc() {
        return pointWayDesc;
    }

    public void setPointWayDesc(String pointWayDesc) {
        this.pointWayDesc = pointWayDesc;
    }

    public String getLastPoint() {
        return lastPoint;
    }

    public void setLastPoint(String lastPoint) {
        this.lastPoint = lastPoint;
    }

    public String getResultValue() {
        return resultValue;
    }

    public void setResultValue(String resultValue) {
        this.resultValue = resultValue;
    }

    public String getLastValue() {
        return lastValue;
    }

    public void setLastValue(String lastValue) {
        this.lastValue = lastValue;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getMeno() {
        return meno;
    }

    public void setMeno(String meno) {
        this.meno = meno;
    }
}
