/*
 * Parcelable record of one coupon: its send-note GUID, coupon GUID, count, value text and name. It
 * can be built empty and filled through setters, or rebuilt from a Parcel through CREATOR.
 * writeToParcel and the Parcel constructor share a fixed field order.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponDetailBean implements Parcelable {

    private String CouponSendNoteGuid;
    private String CouponGuid;
    private int Number;
    /**
     * Value is text, not a number, so any arithmetic on it needs parsing by the caller.
     */
    private String Value;
    private String CouponName;

    /**
     * Leaves every string null and Number 0 until setters run.
     */
    public CouponDetailBean() {
    }

    /**
     * Reads CouponSendNoteGuid, CouponGuid, Number, Value and CouponName, the order writeToParcel
     * writes them in. Number is the only int, so moving it shifts the string reads around it.
     */
    protected CouponDetailBean(Parcel in) {
        CouponSendNoteGuid = in.readString();
        CouponGuid = in.readString();
        Number = in.readInt();
        Value = in.readString();
        CouponName = in.readString();
    }

    public static final Creator<CouponDetailBean> CREATOR = new Creator<CouponDetailBean>() {
        @Override
        public CouponDetailBean createFromParcel(Parcel in) {
            return new CouponDetailBean(in);
        }

        @Override
        public CouponDetailBean[] newArray(int size) {
            return new CouponDetailBean[size];
        }
    };

    public String getCouponGuid() {
        return CouponGuid;
    }

    public String getCouponName() {
        return CouponName;
    }

    public String getCouponSendNoteGuid() {
        return CouponSendNoteGuid;
    }

    public int getNumber() {
        return Number;
    }

    public String getValue() {
        return Value;
    }

    public void setCouponGuid(String couponGuid) {
        CouponGuid = couponGuid;
    }

    public void setCouponName(String couponName) {
        CouponName = couponName;
    }

    public void setCouponSendNoteGuid(String couponSendNoteGuid) {
        CouponSendNoteGuid = couponSendNoteGuid;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public void setValue(String value) {
        Value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CouponSendNoteGuid);
        dest.writeString(CouponGuid);
        dest.writeInt(Number);
        dest.writeString(Value);
        dest.writeString(CouponName);
    }
}
