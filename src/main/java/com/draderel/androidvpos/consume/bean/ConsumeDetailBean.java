/*
 * Holds one consumption detail line: the item guid, a double quantity, duration, staff guids and
 * price text. It is Parcelable so lines can be passed between Android components. It carries a
 * subset of CartBean's fields under the same names, though nothing here converts between the two.
 */
package com.draderel.androidvpos.consume.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ConsumeDetailBean implements Parcelable {

    private String guid;
    /**
     * A double, so fractional quantities are kept. It is the one field parceled with writeDouble
     * rather than writeString.
     */
    private double number;
    private String durationtime;
    private String deductstaffguids;
    private String price;

    public ConsumeDetailBean() {
    }

    /**
     * Reads guid, then the double quantity, then three strings, exactly as writeToParcel writes
     * them. Any mismatch in order or type misreads every later field.
     */
    protected ConsumeDetailBean(Parcel in) {
        guid = in.readString();
        number = in.readDouble();
        durationtime = in.readString();
        deductstaffguids = in.readString();
        price = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guid);
        dest.writeDouble(number);
        dest.writeString(durationtime);
        dest.writeString(deductstaffguids);
        dest.writeString(price);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework requires this field under the name CREATOR to unparcel a ConsumeDetailBean or
     * allocate an array of them.
     */
    public static final Creator<ConsumeDetailBean> CREATOR = new Creator<ConsumeDetailBean>() {
        @Override
        public ConsumeDetailBean createFromParcel(Parcel in) {
            return new ConsumeDetailBean(in);
        }

        @Override
        public ConsumeDetailBean[] newArray(int size) {
            return new ConsumeDetailBean[size];
        }
    };

    public String getDeductstaffguids() {
        return deductstaffguids;
    }

    public String getDurationtime() {
        return durationtime;
    }

    public String getGuid() {
        return guid;
    }

    public double getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public void setDeductstaffguids(String deductstaffguids) {
        this.deductstaffguids = deductstaffguids;
    }

    public void setDurationtime(String durationtime) {
        this.durationtime = durationtime;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
