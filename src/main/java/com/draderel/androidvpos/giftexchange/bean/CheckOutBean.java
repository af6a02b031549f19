package com.draderel.androidvpos.giftexchange.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of a gift exchange: sent in "giftitemlist" and shown on the result screen. number is
 * the piece count as text.
 */
public class CheckOutBean implements Parcelable {

    private String name;
    private String guid;
    private String number;

    public CheckOutBean(String name, String guid, String number) {
        this.name = name;
        this.guid = guid;
        this.number = number;
    }

    protected CheckOutBean(Parcel in) {
        name = in.readString();
        guid = in.readString();
        number = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(guid);
        dest.writeString(number);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CheckOutBean> CREATOR = new Creator<CheckOutBean>() {
        @Override
        public CheckOutBean createFromParcel(Parcel in) {
            return new CheckOutBean(in);
        }

        @Override
        public CheckOutBean[] newArray(int size) {
            return new CheckOutBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getGuid() {
        return guid;
    }

    public String getNumber() {
        return number;
    }
}
