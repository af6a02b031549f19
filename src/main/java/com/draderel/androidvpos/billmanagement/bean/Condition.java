package com.draderel.androidvpos.billmanagement.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a filter list (store, period, checkout way...): the name shown and the value sent.
 */
public class Condition implements Parcelable {

    private String keyName;
    private String value;

    public Condition() {
    }

    public Condition(String keyName, String value) {
        this.keyName = keyName;
        this.value = value;
    }

    protected Condition(Parcel in) {
        keyName = in.readString();
        value = in.readString();
    }

    public static final Creator<Condition> CREATOR = new Creator<Condition>() {
        @Override
        public Condition createFromParcel(Parcel in) {
            return new Condition(in);
        }

        @Override
        public Condition[] newArray(int size) {
            return new Condition[size];
        }
    };

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyName);
        dest.writeString(value);
    }
}
