/*
 * Splits a member's coupons into three CouponEntity lists (last, overdate and used), with a
 * separate count field for each. The counts are set on their own and never compared with the list
 * sizes, so a list may be null while its count is nonzero. The getters hand out the stored lists,
 * not copies.
 */
package com.draderel.androidvpos.memberlist.bean;

import java.util.List;

public class MemberCouponBean {
    /**
     * The lists are null until their setters run, so a caller that iterates them must check for
     * null first.
     */
    private List<CouponEntity> lastcouponlist;
    private List<CouponEntity> overdatecouponlist;
    private List<CouponEntity> usedcouponlist;
    private int lastcouponcount;
    private int overdatecouponcount;
    private int usedcouponcount;

    public int getLastcouponcount() {
        return lastcouponcount;
    }

    public void setLastcouponcount(int lastcouponcount) {
        this.lastcouponcount = lastcouponcount;
    }

    public int getOverdatecouponcount() {
        return overdatecouponcount;
    }

    public void setOverdatecouponcount(int overdatecouponcount) {
        this.overdatecouponcount = overdatecouponcount;
    }

    public int getUsedcouponcount() {
        return usedcouponcount;
    }

    public void setUsedcouponcount(int usedcouponcount) {
        this.usedcouponcount = usedcouponcount;
    }

    public List<CouponEntity> getLastcouponlist() {
        return lastcouponlist;
    }

    public void setLastcouponlist(List<CouponEntity> lastcouponlist) {
        this.lastcouponlist = lastcouponlist;
    }

    public List<CouponEntity> getOverdatecouponlist() {
        return overdatecouponlist;
    }

    public void setOverdatecouponlist(List<CouponEntity> overdatecouponlist) {
        this.overdatecouponlist = overdatecouponlist;
    }

    public List<CouponEntity> getUsedcouponlist() {
        return usedcouponlist;
    }

    public void setUsedcouponlist(List<CouponEntity> usedcouponlist) {
        this.usedcouponlist = usedcouponlist;
    }
}
