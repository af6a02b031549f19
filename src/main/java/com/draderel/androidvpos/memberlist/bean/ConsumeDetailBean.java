/*
 * Holds consumption details: summary numbers at the top level and one ListBean per bill in list.
 * Every member is a plain field with a getter and setter, with no checks and no derived values.
 * The totals are whatever the caller stores and are never recomputed from the list. Primitive
 * fields start at 0 or 0.0, and list stays null until setList is called.
 */
package com.draderel.androidvpos.memberlist.bean;

import java.util.List;

public class ConsumeDetailBean {

    private int indexsize;
    private int total;
    private int TotalExpenseNum;
    /**
     * Stored as a double, so a sum such as 0.1 + 0.2 reads back as 0.30000000000000004 unless it
     * is rounded before display.
     */
    private double TotalMoney;

    /**
     * getList returns this same list object, not a copy, so a caller that adds or removes entries
     * through it changes the bean's contents.
     */
    private List<ListBean> list;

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

    public int getTotalExpenseNum() {
        return TotalExpenseNum;
    }

    public void setTotalExpenseNum(int TotalExpenseNum) {
        this.TotalExpenseNum = TotalExpenseNum;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double TotalMoney) {
        this.TotalMoney = TotalMoney;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One bill row; being a static nested class, it can be built without a ConsumeDetailBean
     * instance, and its fields are independent and default to null, 0, 0.0 or false.
     */
    public static class ListBean {
        private String BillNumber;
        private double Money;
        private String OperateTime;
        private double Point;
        private String StoreName;
        private double TotalPaid;
        private String Way;
        private int billtype;
        private String guid;
        private boolean IsUndo;
        private String Meno;

        public String getBillNumber() {
            return BillNumber;
        }

        public void setBillNumber(String BillNumber) {
            this.BillNumber = BillNumber;
        }

        public double getMoney() {
            return Money;
        }

        public void setMoney(double Money) {
            this.Money = Money;
        }

        public String getOperateTime() {
            return OperateTime;
        }

        public void setOperateTime(String OperateTime) {
            this.OperateTime = OperateTime;
        }

        public double getPoint() {
            return Point;
        }

        public void setPoint(double Point) {
            this.Point = Point;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public double getTotalPaid() {
            return TotalPaid;
        }

        public void setTotalPaid(double TotalPaid) {
            this.TotalPaid = TotalPaid;
        }

        public String getWay() {
            return Way;
        }

        public void setWay(String Way) {
            this.Way = Way;
        }

        public int getBilltype() {
            return billtype;
        }

        public void setBilltype(int billtype) {
            this.billtype = billtype;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        /**
         * The getter keeps the field name after the "is" prefix, which gives isIsUndo; it returns
         * false until setIsUndo(true) is called.
         */
        public boolean isIsUndo() {
            return IsUndo;
        }

        public void setIsUndo(boolean IsUndo) {
            this.IsUndo = IsUndo;
        }

        public String getMeno() {
            return Meno;
        }

        public void setMeno(String Meno) {
            this.Meno = Meno;
        }
    }
}
