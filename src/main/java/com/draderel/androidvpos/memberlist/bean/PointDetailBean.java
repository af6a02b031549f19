/*
 * Holds a member's point summary, with available and total consumed points as strings, plus a list
 * of point records of the nested ListBean type and the counters indexsize and total. ListBean is
 * static, so records can be created without an outer instance. Nothing here computes the summary
 * from the records or checks the counters against the list.
 */
package com.draderel.androidvpos.memberlist.bean;

import java.util.List;

public class PointDetailBean {

    /**
     * Points are text both in the summary and in each record's Point field, so sums or comparisons
     * require parsing and handling of null or non-numeric values.
     */
    private String AvailablePoint;
    private String TotalConsumePoint;
    private int indexsize;
    private int total;
    private List<ListBean> list;

    public String getAvailablePoint() {
        return AvailablePoint;
    }

    public void setAvailablePoint(String availablePoint) {
        AvailablePoint = availablePoint;
    }

    public String getTotalConsumePoint() {
        return TotalConsumePoint;
    }

    public void setTotalConsumePoint(String totalConsumePoint) {
        TotalConsumePoint = totalConsumePoint;
    }

    public int getIndexsize() {
        return indexsize;
    }

    public void setIndexsize(int indexsize) {
        this.indexsize = indexsize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the held list itself. It is null if setList was never called.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A static nested record type holding only strings and one boolean. Its getter for IsUndo is
     * named isIsUndo after the field.
     */
    public static class ListBean {

        private String Id;
        private String Type;
        private String Way;
        private String StoreName;
        private String Point;
        private String BillNumber;
        private String Meno;
        private String OperateTime;
        private String UserAccount;
        /**
         * Reads false when never set.
         */
        private boolean IsUndo;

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

        public String getWay() {
            return Way;
        }

        public void setWay(String Way) {
            this.Way = Way;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public String getPoint() {
            return Point;
        }

        public void setPoint(String Point) {
            this.Point = Point;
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

        public String getUserAccount() {
            return UserAccount;
        }

        public void setUserAccount(String UserAccount) {
            this.UserAccount = UserAccount;
        }

        public boolean isIsUndo() {
            return IsUndo;
        }

        public void setIsUndo(boolean IsUndo) {
            this.IsUndo = IsUndo;
        }
    }
}
