/*
 * Groups a numeric total with two lists: per-date rows that pair a time string with a paid amount,
 * and chart entries of key, value and percent. Fields are only stored and returned, never computed
 * here, so the total is not derived from the per-date rows.
 */
package com.draderel.androidvpos.statistics.bean;

import java.util.List;

public class FinanceStatisticsBean {

    /**
     * Primitive double, so it reads 0.0 until set; there is no null to mark a missing total.
     */
    private double totalmoney;
    private List<GroupbydateBean> groupbydate;
    /**
     * Inside this class BardataBean names the nested class below, not the top-level class of the
     * same name, so a list of one cannot be assigned to a list of the other.
     */
    private List<BardataBean> bardata;

    public List<BardataBean> getBardata() {
        return bardata;
    }

    public List<GroupbydateBean> getGroupbydate() {
        return groupbydate;
    }

    public double getTotalmoney() {
        return totalmoney;
    }

    public void setBardata(List<BardataBean> bardata) {
        this.bardata = bardata;
    }

    public void setGroupbydate(List<GroupbydateBean> groupbydate) {
        this.groupbydate = groupbydate;
    }

    public void setTotalmoney(double totalmoney) {
        this.totalmoney = totalmoney;
    }

    /**
     * A separate type from the top-level GroupbyDateBean, which has different fields.
     */
    public static class GroupbydateBean {

        private String operatetime;
        private double realpay;

        public String getOperatetime() {
            return operatetime;
        }

        public double getRealpay() {
            return realpay;
        }

        public void setOperatetime(String operatetime) {
            this.operatetime = operatetime;
        }

        public void setRealpay(double realpay) {
            this.realpay = realpay;
        }
    }

    public static class BardataBean {

        private String Value;
        private String KeyName;
        private String percent;

        public String getKeyName() {
            return KeyName;
        }

        public String getPercent() {
            return percent;
        }

        public String getValue() {
            return Value;
        }

        public void setKeyName(String KeyName) {
            this.KeyName = KeyName;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }
}
