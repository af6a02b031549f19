/*
 * Holds one record for statistics: identifiers, store name, bill number, amounts, Meno, time, way,
 * points and account, all as text, plus an int bill type. Accessors only store and return values,
 * with no parsing or validation.
 */
package com.draderel.androidvpos.statistics.bean;

public class StatisticsDetailBean {

    /**
     * Field names keep their leading capitals while the accessors use camel case. Anything that
     * maps this class by field name sees the capitalized spellings, and renaming a field changes
     * that mapping.
     */
    private String Id;
    private String guid;
    private String StoreName;
    private String BillNumber;
    private String Money;
    private String TotalMoney;
    private String Meno;
    private String OperateTime;
    private String Way;
    private String TotalPaid;
    private String Point;
    private String UserAccount;
    /**
     * Primitive int, so it reads 0 until setBilltype runs and is never null.
     */
    private int billtype;

    public String getBillNumber() {
        return BillNumber;
    }

    public int getBilltype() {
        return billtype;
    }

    public String getGuid() {
        return guid;
    }

    public String getId() {
        return Id;
    }

    public String getMeno() {
        return Meno;
    }

    public String getMoney() {
        return Money;
    }

    public String getOperateTime() {
        return OperateTime;
    }

    public String getPoint() {
        return Point;
    }

    public String getStoreName() {
        return StoreName;
    }

    public String getTotalMoney() {
        return TotalMoney;
    }

    public String getTotalPaid() {
        return TotalPaid;
    }

    public String getUserAccount() {
        return UserAccount;
    }

    public String getWay() {
        return Way;
    }

    /**
     * The parameter name differs from the field only in case, so plain assignment without this
     * already targets the field.
     */
    public void setBillNumber(String billNumber) {
        BillNumber = billNumber;
    }

    public void setBilltype(int billtype) {
        this.billtype = billtype;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Here the parameter has the same name as the field, so this is needed; without it the
     * parameter would be assigned to itself.
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    public void setMeno(String meno) {
        Meno = meno;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public void setOperateTime(String operateTime) {
        OperateTime = operateTime;
    }

    public void setPoint(String point) {
        Point = point;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public void setTotalMoney(String totalMoney) {
        TotalMoney = totalMoney;
    }

    public void setTotalPaid(String totalPaid) {
        TotalPaid = totalPaid;
    }

    public void setUserAccount(String userAccount) {
        UserAccount = userAccount;
    }

    public void setWay(String way) {
        Way = way;
    }
}
