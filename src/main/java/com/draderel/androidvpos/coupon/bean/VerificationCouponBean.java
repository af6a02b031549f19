/*
 * Holds a single couponUsedGuids string, which stays null until it is set. No format is checked.
 */
package com.draderel.androidvpos.coupon.bean;

public class VerificationCouponBean {


    private String couponUsedGuids;

    public String getCouponUsedGuids() {
        return couponUsedGuids;
    }

    public void setCouponUsedGuids(String couponUsedGuids) {
        this.couponUsedGuids = couponUsedGuids;
    }
}
