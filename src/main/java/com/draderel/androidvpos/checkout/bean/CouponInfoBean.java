/*
 * Records one used coupon, its send-note guid and use count, as a Parcelable so ConsumeInfoBean
 * can carry a typed list of them. writeToParcel and the Parcel constructor handle the two strings
 * in the same order.
 */
package com.draderel.androidvpos.checkout.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠券数据
 */
public class CouponInfoBean implements Parcelable {
    private String couponSendNoteGuid;//优惠券发放记录guid
    /**
     * A string rather than an int, so it is parcelled with writeString and must be parsed by
     * whoever needs the number.
     */
    private String usedCount;  //使用次数

    public CouponInfoBean() {
    }

    protected CouponInfoBean(Parcel in) {
        couponSendNoteGuid = in.readString();
        usedCount = in.readString();
    }

    public static final Creator<CouponInfoBean> CREATOR = new Creator<CouponInfoBean>() {
        @Override
        public CouponInfoBean createFromParcel(Parcel in) {
            return new CouponInfoBean(in);
        }

        @Override
        public CouponInfoBean[] newArray(int size) {
            return new CouponInfoBean[size];
        }
    };

    public String getCouponSendNoteGuid() {
        return couponSendNoteGuid;
    }

    public String getUsedCount() {
        return usedCount;
    }

    public void setCouponSendNoteGuid(String couponSendNoteGuid) {
        this.couponSendNoteGuid = couponSendNoteGuid;
    }

    public void setUsedCount(String usedCount) {
        this.usedCount = usedCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponSendNoteGuid);
        dest.writeString(usedCount);
    }
}
