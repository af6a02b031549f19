package com.draderel.androidvpos.giftexchange.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One gift of the exchange list. count is the amount in the cart; count2 is the working copy the
 * cart detail screen edits before it is confirmed. Parcelable for the cart screen.
 */
public class GiftBean implements Parcelable {

    private String guid;
    private String name;
    private String barcode;
    private String imagepath;
    /**
     * Points one piece costs.
     */
    private double point;
    /**
     * Pieces in stock.
     */
    private double stock;
    private int count;
    private int count2;

    public GiftBean() {
    }

    protected GiftBean(Parcel in) {
        guid = in.readString();
        name = in.readString();
        barcode = in.readString();
        imagepath = in.readString();
        point = in.readDouble();
        stock = in.readDouble();
        count = in.readInt();
        count2 = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guid);
        dest.writeString(name);
        dest.writeString(barcode);
        dest.writeString(imagepath);
        dest.writeDouble(point);
        dest.writeDouble(stock);
        dest.writeInt(count);
        dest.writeInt(count2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
        @Override
        public GiftBean createFromParcel(Parcel in) {
            return new GiftBean(in);
        }

        @Override
        public GiftBean[] newArray(int size) {
            return new GiftBean[size];
        }
    };

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public double getStock() {
        return stock;
    }

    public void setStock(double stock) {
        this.stock = stock;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount2() {
        return count2;
    }

    public void setCount2(int count2) {
        this.count2 = count2;
    }
}
