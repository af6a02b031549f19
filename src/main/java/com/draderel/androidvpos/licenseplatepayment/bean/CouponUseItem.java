/*
 * Names one issued coupon by its send-note GUID and how many times to use it; useCount is stored
 * without any bound.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

public class CouponUseItem {
    private String couponSendNoteGuid;
    private int useCount;

    public String getCouponSendNoteGuid() {
        return couponSendNoteGuid;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setCouponSendNoteGuid(String couponSendNoteGuid) {
        this.couponSendNoteGuid = couponSendNoteGuid;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }
}
