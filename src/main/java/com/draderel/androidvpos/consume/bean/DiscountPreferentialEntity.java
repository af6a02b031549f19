/*
 * Describes one discount rule: its guid and name plus the discount amount, discount rate and point
 * rate. All five values are held as strings, so rates are not parsed or checked here. The class is
 * Parcelable with a fixed five-field order and has plain accessors and a toString for logging.
 */
package com.draderel.androidvpos.consume.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠规则
 */
public class DiscountPreferentialEntity implements Parcelable {

    /**
     * discountRuleGuid : xxxx
     * discountRuleName : xxxx
     * preferentialValue : xxxx
     * discountRate : xxxx
     */

    private String discountRuleGuid;
    private String discountRuleName;
    private String preferentialValue;
    private String discountRate;
    /**
     * pointRate is absent from the sample keys above, but it is parceled and printed like the
     * other four fields.
     */
    private String pointRate;

    public DiscountPreferentialEntity() {
    }

    /**
     * Reads the five strings in the order writeToParcel writes them. Since all are strings, a
     * misordered read swaps values silently instead of failing.
     */
    protected DiscountPreferentialEntity(Parcel in) {
        discountRuleGuid = in.readString();
        discountRuleName = in.readString();
        preferentialValue = in.readString();
        discountRate = in.readString();
        pointRate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as null and read back as null, so a partly filled rule keeps its
        // gaps.
        dest.writeString(discountRuleGuid);
        dest.writeString(discountRuleName);
        dest.writeString(preferentialValue);
        dest.writeString(discountRate);
        dest.writeString(pointRate);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework needs this field under the name CREATOR to rebuild a
     * DiscountPreferentialEntity or allocate an array of them.
     */
    public static final Creator<DiscountPreferentialEntity> CREATOR = new Creator<DiscountPreferentialEntity>() {
        @Override
        public DiscountPreferentialEntity createFromParcel(Parcel in) {
            return new DiscountPreferentialEntity(in);
        }

        @Override
        public DiscountPreferentialEntity[] newArray(int size) {
            return new DiscountPreferentialEntity[size];
        }
    };

    public String getDiscountRate() {
        return discountRate;
    }

    public String getDiscountRuleGuid() {
        return discountRuleGuid;
    }

    public String getDiscountRuleName() {
        return discountRuleName;
    }

    public String getPointRate() {
        return pointRate;
    }

    public String getPreferentialValue() {
        return preferentialValue;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public void setDiscountRuleGuid(String discountRuleGuid) {
        this.discountRuleGuid = discountRuleGuid;
    }

    public void setDiscountRuleName(String discountRuleName) {
        this.discountRuleName = discountRuleName;
    }

    public void setPointRate(String pointRate) {
        this.pointRate = pointRate;
    }

    public void setPreferentialValue(String preferentialValue) {
        this.preferentialValue = preferentialValue;
    }

    /**
     * Renders all five fields quoted, including pointRate.
     */
    @Override
    public String toString() {
        return "DiscountPreferentialEntity{" +
                "discountRuleGuid='" + discountRuleGuid + '\'' +
                ", discountRuleName='" + discountRuleName + '\'' +
                ", preferentialValue='" + preferentialValue + '\'' +
                ", discountRate='" + discountRate + '\'' +
                ", pointRate='" + pointRate + '\'' +
                '}';
    }
}
