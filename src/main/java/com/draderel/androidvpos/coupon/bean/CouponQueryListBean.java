/*
 * Groups three lists of Condition entries under coupontype, operatorlist and periodlist. Each list
 * is null until its setter runs, and each getter returns the stored list itself rather than a
 * copy. Condition comes from the billmanagement package, so changes to that class also change what
 * these lists hold.
 */
package com.draderel.androidvpos.coupon.bean;

import com.draderel.androidvpos.billmanagement.bean.Condition;

import java.util.List;

public class CouponQueryListBean {
    private List<Condition> coupontype;
    private List<Condition> operatorlist;
    private List<Condition> periodlist;

    public List<Condition> getCoupontype() {
        return coupontype;
    }

    public List<Condition> getOperatorlist() {
        return operatorlist;
    }

    public List<Condition> getPeriodlist() {
        return periodlist;
    }

    public void setCoupontype(List<Condition> coupontype) {
        this.coupontype = coupontype;
    }

    public void setOperatorlist(List<Condition> operatorlist) {
        this.operatorlist = operatorlist;
    }

    public void setPeriodlist(List<Condition> periodlist) {
        this.periodlist = periodlist;
    }
}
