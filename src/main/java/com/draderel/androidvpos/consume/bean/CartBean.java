/*
 * Holds one cart line: the item guid, a fractional quantity, duration and staff text, display
 * fields, price strings and an applied discount rule with its amount. Besides getters and setters
 * it implements Parcelable, so a line can pass between Android components. writeToParcel emits the
 * thirteen fields in a fixed order, the Parcel constructor reads them back in that same order, and
 * CREATOR builds instances and arrays for the framework. Prices and amounts stay as strings, so no
 * arithmetic happens here.
 */
package com.draderel.androidvpos.consume.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CartBean implements Parcelable {

    private String        guid;
    /**
     * The quantity is a double, so values such as 1.5 survive. It is the only non-string field,
     * and it is written with writeDouble and read with readDouble.
     */
    private double        number;
    private String        durationtime;
    private String        deductstaffguids;
    private String        imagepath;
    private String        name;
    private String barcode;     // 条码
    /**
     * Prices are kept as the text that was set. Callers must parse them before doing any
     * arithmetic.
     */
    private String        price;
    private String        oldprice;
    private String        discountprice;
    private String skuguid;



    private String discountRuleGuid;//优惠活动guid
    private String discountPreferentialValue;//优惠金额

    /**
     * After the no-argument constructor every string is null and the quantity is 0. Fields that
     * are never set stay null through toString and parceling.
     */
    public CartBean() {
    }

    public String getBarcode() {
        return barcode;
    }

    public String getDeductstaffguids() {
        return deductstaffguids;
    }

    public String getDiscountPreferentialValue() {
        return discountPreferentialValue;
    }

    public String getDiscountRuleGuid() {
        return discountRuleGuid;
    }

    public String getDiscountprice() {
        return discountprice;
    }

    public String getDurationtime() {
        return durationtime;
    }

    public String getGuid() {
        return guid;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getName() {
        return name;
    }

    public double getNumber() {
        return number;
    }

    public String getOldprice() {
        return oldprice;
    }

    public String getPrice() {
        return price;
    }

    public String getSkuguid() {
        return skuguid;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setDeductstaffguids(String deductstaffguids) {
        this.deductstaffguids = deductstaffguids;
    }

    public void setDiscountPreferentialValue(String discountPreferentialValue) {
        this.discountPreferentialValue = discountPreferentialValue;
    }

    public void setDiscountRuleGuid(String discountRuleGuid) {
        this.discountRuleGuid = discountRuleGuid;
    }

    public void setDiscountprice(String discountprice) {
        this.discountprice = discountprice;
    }

    public void setDurationtime(String durationtime) {
        this.durationtime = durationtime;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public void setOldprice(String oldprice) {
        this.oldprice = oldprice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSkuguid(String skuguid) {
        this.skuguid = skuguid;
    }

    /**
     * Renders all thirteen fields for logging, with strings quoted and the quantity bare; unset
     * strings print as null.
     */
    @Override
    public String toString() {
        return "CartBean{" +
                "guid='" + guid + '\'' +
                ", number=" + number +
                ", durationtime='" + durationtime + '\'' +
                ", deductstaffguids='" + deductstaffguids + '\'' +
                ", imagepath='" + imagepath + '\'' +
                ", name='" + name + '\'' +
                ", barcode='" + barcode + '\'' +
                ", price='" + price + '\'' +
                ", oldprice='" + oldprice + '\'' +
                ", discountprice='" + discountprice + '\'' +
                ", skuguid='" + skuguid + '\'' +
                ", discountRuleGuid='" + discountRuleGuid + '\'' +
                ", discountPreferentialValue='" + discountPreferentialValue + '\'' +
                '}';
    }

    /**
     * Parcel carries no field names, so this read order must exactly mirror writeToParcel.
     * Reordering one side alone shifts every later value: for example, moving readDouble up one
     * line would consume the bytes written for durationtime.
     */
    protected CartBean(Parcel in) {
        guid = in.readString();
        number = in.readDouble();
        durationtime = in.readString();
        deductstaffguids = in.readString();
        imagepath = in.readString();
        name = in.readString();
        barcode = in.readString();
        price = in.readString();
        oldprice = in.readString();
        discountprice = in.readString();
        skuguid = in.readString();
        discountRuleGuid = in.readString();
        discountPreferentialValue = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives it back as null, so unset fields
        // round-trip unchanged.
        dest.writeString(guid);
        dest.writeDouble(number);
        dest.writeString(durationtime);
        dest.writeString(deductstaffguids);
        dest.writeString(imagepath);
        dest.writeString(name);
        dest.writeString(barcode);
        dest.writeString(price);
        dest.writeString(oldprice);
        dest.writeString(discountprice);
        dest.writeString(skuguid);
        dest.writeString(discountRuleGuid);
        dest.writeString(discountPreferentialValue);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this static field by its name CREATOR when unparceling. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<CartBean> CREATOR = new Creator<CartBean>() {
        @Override
        public CartBean createFromParcel(Parcel in) {
            return new CartBean(in);
        }

        @Override
        public CartBean[] newArray(int size) {
            return new CartBean[size];
        }
    };
}
