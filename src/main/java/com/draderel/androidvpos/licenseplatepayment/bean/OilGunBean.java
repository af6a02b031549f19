/*
 * Holds one gun record's text fields, a bargain flag and a list of nested order records, and
 * carries them between Android components either as a Parcelable or through Java serialization.
 * Parceling is positional: writeToParcel writes the outer scalar fields, then the list, then
 * dcFpCode, and the Parcel constructor reads them back in that same sequence, handing each list
 * element to the nested class's CREATOR. Any field added to either class must be written and read
 * at the same position in both methods, or every later value shifts into the wrong field.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class OilGunBean implements Parcelable, Serializable {
    private String gasName;
    private String gunName;
    private String goodsItemOilGunGuid;
    private boolean isBargain;
    private String unit;
    /**
     * price and bargainPrice are kept as strings; nothing in this class parses or compares them,
     * so any numeric check falls to the caller.
     */
    private String price;
    private String bargainPrice;
    /**
     * May be null; writeTypedList and createTypedArrayList carry a null list across a Parcel as
     * null rather than as an empty list.
     */
    private List<OilGunNoPayOrdersBean> oilGunNoPayOrders;
    private String goodsItemGuid;
    private String goodsItemTypeGuid;
    private String dcFpCode;

    /**
     * Also implements Serializable because the outer bean is Serializable and holds a list of
     * these; a non-serializable element would make serializing the outer bean fail.
     */
    public static class OilGunNoPayOrdersBean implements Parcelable, Serializable {
        private String oilOrderGuid;
        private String money;
        private String time;
        private String number;
        private String staffGuid;
        private String price;

        public OilGunNoPayOrdersBean() {

        }

        /**
         * Reads the six strings in the order writeToParcel writes them: oilOrderGuid, money, time,
         * number, staffGuid, price.
         */
        protected OilGunNoPayOrdersBean(Parcel in) {
            oilOrderGuid = in.readString();
            money = in.readString();
            time = in.readString();
            number = in.readString();
            staffGuid = in.readString();
            price = in.readString();
        }

        /**
         * Rebuilds each element when the outer bean's Parcel constructor calls
         * createTypedArrayList with this CREATOR.
         */
        public static final Creator<OilGunNoPayOrdersBean> CREATOR = new Creator<OilGunNoPayOrdersBean>() {
            @Override
            public OilGunNoPayOrdersBean createFromParcel(Parcel in) {
                return new OilGunNoPayOrdersBean(in);
            }

            @Override
            public OilGunNoPayOrdersBean[] newArray(int size) {
                return new OilGunNoPayOrdersBean[size];
            }
        };

        public String getMoney() {
            return money;
        }

        public String getNumber() {
            return number;
        }

        public String getOilOrderGuid() {
            return oilOrderGuid;
        }

        public String getPrice() {
            return price;
        }

        public String getStaffGuid() {
            return staffGuid;
        }

        public String getTime() {
            return time;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOilOrderGuid(String oilOrderGuid) {
            this.oilOrderGuid = oilOrderGuid;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStaffGuid(String staffGuid) {
            this.staffGuid = staffGuid;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(oilOrderGuid);
            dest.writeString(money);
            dest.writeString(time);
            dest.writeString(number);
            dest.writeString(staffGuid);
            dest.writeString(price);
        }
    }

    public OilGunBean() {

    }

    /**
     * Reads in write order, which differs from field declaration order: goodsItemGuid comes before
     * bargainPrice, and isBargain sits between bargainPrice and goodsItemTypeGuid.
     */
    protected OilGunBean(Parcel in) {
        gasName = in.readString();
        gunName = in.readString();
        goodsItemOilGunGuid = in.readString();
        unit = in.readString();
        price = in.readString();
        goodsItemGuid = in.readString();
        bargainPrice = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        isBargain = in.readByte() != 0;
        goodsItemTypeGuid = in.readString();
        // Hands each element to the nested CREATOR; the list is read after goodsItemTypeGuid and
        // before dcFpCode, matching writeToParcel.
        oilGunNoPayOrders = in.createTypedArrayList(OilGunNoPayOrdersBean.CREATOR);
        dcFpCode = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR; createFromParcel delegates to the protected
     * Parcel constructor, and newArray gives an array of nulls of the requested size.
     */
    public static final Creator<OilGunBean> CREATOR = new Creator<OilGunBean>() {
        @Override
        public OilGunBean createFromParcel(Parcel in) {
            return new OilGunBean(in);
        }

        @Override
        public OilGunBean[] newArray(int size) {
            return new OilGunBean[size];
        }
    };

    public String getBargainPrice() {
        return bargainPrice;
    }

    public String getDcFpCode() {
        return dcFpCode;
    }

    public String getGasName() {
        return gasName;
    }

    public String getGoodsItemGuid() {
        return goodsItemGuid;
    }

    public String getGoodsItemOilGunGuid() {
        return goodsItemOilGunGuid;
    }

    public String getGoodsItemTypeGuid() {
        return goodsItemTypeGuid;
    }

    public String getGunName() {
        return gunName;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that modify it change this bean's
     * contents.
     */
    public List<OilGunNoPayOrdersBean> getOilGunNoPayOrders() {
        return oilGunNoPayOrders;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isIsBargain() {
        return isBargain;
    }

    public void setBargainPrice(String bargainPrice) {
        this.bargainPrice = bargainPrice;
    }

    public void setDcFpCode(String dcFpCode) {
        this.dcFpCode = dcFpCode;
    }

    public void setGasName(String gasName) {
        this.gasName = gasName;
    }

    public void setGoodsItemGuid(String goodsItemGuid) {
        this.goodsItemGuid = goodsItemGuid;
    }

    public void setGoodsItemOilGunGuid(String goodsItemOilGunGuid) {
        this.goodsItemOilGunGuid = goodsItemOilGunGuid;
    }

    public void setGoodsItemTypeGuid(String goodsItemTypeGuid) {
        this.goodsItemTypeGuid = goodsItemTypeGuid;
    }

    public void setGunName(String gunName) {
        this.gunName = gunName;
    }

    public void setIsBargain(boolean isBargain) {
        this.isBargain = isBargain;
    }

    public void setOilGunNoPayOrders(List<OilGunNoPayOrdersBean> oilGunNoPayOrders) {
        this.oilGunNoPayOrders = oilGunNoPayOrders;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gasName);
        dest.writeString(gunName);
        dest.writeString(goodsItemOilGunGuid);
        dest.writeString(unit);
        dest.writeString(price);
        dest.writeString(goodsItemGuid);
        dest.writeString(bargainPrice);
        dest.writeByte((byte) (isBargain ? 1 : 0));
        dest.writeString(goodsItemTypeGuid);
        // Writes the element count and then each element through its own writeToParcel; a null
        // list is written as a marker that reads back as null.
        dest.writeTypedList(oilGunNoPayOrders);
        dest.writeString(dcFpCode);
    }
}
