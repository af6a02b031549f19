/*
 * Holds a member's stored-value summary, with available and total value as doubles, plus a list of
 * stored-value records of the nested ListBean type and the counters indexsize and total. Unlike
 * PointDetailBean and MemberDetailBean, the amounts here are primitive doubles, so unset amounts
 * read 0.0 rather than null. Nothing is computed or cross-checked between the summary and the
 * records.
 */
package com.draderel.androidvpos.memberlist.bean;

import java.util.List;

/**
 * 会员的充值金额实体类
 */
public class ValueDetailBean {

    /**
     * Being a primitive double, it never needs null handling, but it cannot tell an absent value
     * from zero.
     */
    private double AvailableValue;
    private int indexsize;
    private double TotalValue;
    private int total;
    private List<ListBean> list;

    public double getAvailableValue() {
        return AvailableValue;
    }

    public void setAvailableValue(double AvailableValue) {
        this.AvailableValue = AvailableValue;
    }

    public int getIndexsize() {
        return indexsize;
    }

    public void setIndexsize(int indexsize) {
        this.indexsize = indexsize;
    }

    public double getTotalValue() {
        return TotalValue;
    }

    public void setTotalValue(double TotalValue) {
        this.TotalValue = TotalValue;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A static nested record type. RealMoney and PaidMoney are kept side by side, and nothing here
     * derives one from the other.
     */
    public static class ListBean {

        private String Id;
        private String Type;
        /**
         * Reads false until set. Its getter is named isIsUndo.
         */
        private boolean IsUndo;
        private String StoreName;
        private String Way;
        private double RealMoney;
        private double PaidMoney;
        private String BillNumber;
        private String Meno;
        /**
         * Kept as raw text with no format check.
         */
        private String OperateTime;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public boolean isIsUndo() {
            return IsUndo;
        }

        public void setIsUndo(boolean IsUndo) {
            this.IsUndo = IsUndo;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public String getWay() {
            return Way;
        }

        public void setWay(String Way) {
            this.Way = Way;
        }

        public double getRealMoney() {
            return RealMoney;
        }

        public void setRealMoney(double RealMoney) {
            this.RealMoney = RealMoney;
        }

        public double getPaidMoney() {
            return PaidMoney;
        }

        public void setPaidMoney(double PaidMoney) {
            this.PaidMoney = PaidMoney;
        }

        public String getBillNumber() {
            return BillNumber;
        }

        public void setBillNumber(String BillNumber) {
            this.BillNumber = BillNumber;
        }

        public String getMeno() {
            return Meno;
        }

        public void setMeno(String Meno) {
            this.Meno = Meno;
        }

        public String getOperateTime() {
            return OperateTime;
        }

        public void setOperateTime(String OperateTime) {
            this.OperateTime = OperateTime;
        }

    }
}
