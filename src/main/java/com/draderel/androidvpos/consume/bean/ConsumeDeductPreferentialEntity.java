/*
 * Carries one deduction discount: the activity guid, the discount amount as text and the activity
 * name. It is Parcelable, writing and reading its three strings in one fixed order so it can
 * travel in an Intent or Bundle. toString renders all three for logging.
 */
package com.draderel.androidvpos.consume.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ConsumeDeductPreferentialEntity implements Parcelable {

    /**
     * activityGuid : xxxx        //优惠活动guid
     * preferentialValue : xxxx   //优惠金额
     * activityName  : xxxx       //活动名称
     */

    private String activityGuid;
    private String preferentialValue;
    private String activityName;

    public ConsumeDeductPreferentialEntity() {
    }

    /**
     * The order guid, amount, name must mirror writeToParcel. Because all three are strings,
     * swapping two reads would not fail; it would silently exchange the values.
     */
    protected ConsumeDeductPreferentialEntity(Parcel in) {
        activityGuid = in.readString();
        preferentialValue = in.readString();
        activityName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written as null and read back as null, so an entity with only a guid
        // set round-trips with the other two fields still null.
        dest.writeString(activityGuid);
        dest.writeString(preferentialValue);
        dest.writeString(activityName);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by the framework under the name CREATOR. It rebuilds an entity through the Parcel
     * constructor, or allocates an array of nulls.
     */
    public static final Creator<ConsumeDeductPreferentialEntity> CREATOR = new Creator<ConsumeDeductPreferentialEntity>() {
        @Override
        public ConsumeDeductPreferentialEntity createFromParcel(Parcel in) {
            return new ConsumeDeductPreferentialEntity(in);
        }

        @Override
        public ConsumeDeductPreferentialEntity[] newArray(int size) {
            return new ConsumeDeductPreferentialEntity[size];
        }
    };

    public String getActivityGuid() {
        return activityGuid;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getPreferentialValue() {
        return preferentialValue;
    }

    public void setActivityGuid(String activityGuid) {
        this.activityGuid = activityGuid;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setPreferentialValue(String preferentialValue) {
        this.preferentialValue = preferentialValue;
    }

    @Override
    public String toString() {
        return "ConsumeDeductPreferentialEntity{" +
                "activityGuid='" + activityGuid + '\'' +
                ", preferentialValue='" + preferentialValue + '\'' +
                ", activityName='" + activityName + '\'' +
                '}';
    }
}
