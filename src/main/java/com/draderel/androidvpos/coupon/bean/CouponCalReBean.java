/*
 * Holds a single couponMoney string, which stays null until setCouponMoney is called.
 */
package com.draderel.androidvpos.coupon.bean;

public class CouponCalReBean {

    private String couponMoney;

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }
}
