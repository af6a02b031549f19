/*
 * Holds a coupon's details plus two local fields, count and isCheck, and implements Parcelable so
 * an instance can be written to and rebuilt from an Android Parcel. writeToParcel and the
 * protected Parcel constructor must handle the same fields in the same order with matching types.
 * CREATOR is how the platform reaches that constructor. toString prints every field in one line.
 */
package com.draderel.androidvpos.coupon.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UseCouponBean implements Parcelable {
    private int CouponType;
    private String CouponValue;
    private String Cycle;
    private int EnabledCount;
    private int FLAG;
    private String Id;
    /**
     * IsWarning is a Boolean wrapper, so it can be null. Unboxing a null getWarning() into a
     * boolean throws a NullPointerException.
     */
    private Boolean IsWarning;
    private String MinConsumeValue;
    private String MaxDeductValue;
    private int MinConsumeType;
    private String Title;

    /**
     * count starts at 1, not the int default of 0. It is carried through the parcel.
     */
    private int count = 1;

    /**
     * isCheck starts as false, the opposite of ischeck in CouponBean.InfoBean.
     */
    private boolean isCheck = false;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getCouponType() {
        return CouponType;
    }

    public void setCouponType(int couponType) {
        CouponType = couponType;
    }

    public String getCouponValue() {
        return CouponValue;
    }

    public void setCouponValue(String couponValue) {
        CouponValue = couponValue;
    }

    public String getCycle() {
        return Cycle;
    }

    public void setCycle(String cycle) {
        Cycle = cycle;
    }

    public int getEnabledCount() {
        return EnabledCount;
    }

    public void setEnabledCount(int enabledCount) {
        EnabledCount = enabledCount;
    }

    public int getFLAG() {
        return FLAG;
    }

    public void setFLAG(int FLAG) {
        this.FLAG = FLAG;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public Boolean getWarning() {
        return IsWarning;
    }

    public void setWarning(Boolean warning) {
        IsWarning = warning;
    }

    public String getMinConsumeValue() {
        return MinConsumeValue;
    }

    public void setMinConsumeValue(String minConsumeValue) {
        MinConsumeValue = minConsumeValue;
    }

    public String getMaxDeductValue() {
        return MaxDeductValue;
    }

    public void setMaxDeductValue(String maxDeductValue) {
        MaxDeductValue = maxDeductValue;

    }

    public int getMinConsumeType() {
        return MinConsumeType;
    }

    public void setMinConsumeType(int minConsumeType) {
        MinConsumeType = minConsumeType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    @Override
    public String toString() {
        return "UseCouponBean{" +
                "CouponType=" + CouponType +
                ", CouponValue='" + CouponValue + '\'' +
                ", Cycle='" + Cycle + '\'' +
                ", EnabledCount=" + EnabledCount +
                ", FLAG=" + FLAG  +
                ", Id='" + Id + '\'' +
                ", IsWarning=" + IsWarning +
                ", MinConsumeValue='" + MinConsumeValue + '\'' +
                ", MaxDeductValue='" + MaxDeductValue + '\'' +
                ", MinConsumeType='" + MinConsumeType + '\'' +
                ", Title='" + Title + '\'' +
                ", count=" + count +
                ", isCheck=" + isCheck +
               '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel written here contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reading constructor consumes values by position. Adding, removing or reordering a
        // write here without the same change there shifts every later field. For example, swapping
        // CouponValue and Cycle would load each into the other.
        dest.writeInt(this.CouponType);
        dest.writeString(this.CouponValue);
        dest.writeString(this.Cycle);
        dest.writeInt(this.EnabledCount);
        dest.writeInt(this.FLAG);
        dest.writeString(this.Id);
        dest.writeString(this.MinConsumeValue);
        dest.writeString(this.MaxDeductValue);
        dest.writeInt(this.MinConsumeType);
        dest.writeString(this.Title);
        dest.writeInt(this.count);
        // The boolean is stored as one byte: 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * Fields keep their declared defaults here: count is 1, isCheck is false, and the rest are 0
     * or null.
     */
    public UseCouponBean() {
    }

    /**
     * This constructor is protected, so outside code rebuilds instances through CREATOR. Its reads
     * mirror writeToParcel one for one.
     */
    protected UseCouponBean(Parcel in) {
        this.CouponType = in.readInt();
        this.CouponValue = in.readString();
        this.Cycle = in.readString();
        this.EnabledCount = in.readInt();
        this.FLAG = in.readInt();
        this.Id = in.readString();
        this.MinConsumeValue = in.readString();
        this.MaxDeductValue = in.readString();
        this.MinConsumeType = in.readInt();
        this.Title = in.readString();
        // count is restored from the parcel, so the default of 1 applies only to the no-argument
        // constructor.
        this.count = in.readInt();
        this.isCheck = in.readByte() != 0;
    }

    /**
     * Android requires a public static field named CREATOR on every Parcelable class to recreate
     * instances from a parcel.
     */
    public static final Parcelable.Creator<UseCouponBean> CREATOR = new Parcelable.Creator<UseCouponBean>() {
        @Override
        public UseCouponBean createFromParcel(Parcel source) {
            return new UseCouponBean(source);
        }

        @Override
        public UseCouponBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null, ready to be filled.
            return new UseCouponBean[size];
        }
    };
}
