/*
 * Holds one order-statistics result as plain strings and a two-level list of key/value groups, and
 * flattens it into an Android Parcel so it can be passed between components. Each of the three
 * classes writes its fields in writeToParcel and reads them back in the same order in its Parcel
 * constructor. Each exposes a CREATOR that Parcel readers call to rebuild it. The outer bean nests
 * GoodsBillTypeListBean entries, which in turn nest ListBean entries, so unparcelling recurses
 * through the creators from outer to inner.
 */
package com.draderel.androidvpos.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StatisticBean implements Parcelable {
    /**
     * Every counter and amount is held as text, so callers must parse it before doing arithmetic;
     * a null string stays null after a parcel round trip.
     */
    private String totalMoney;
    private String payBillCount;
    private String goodItemCount;
    private String waitPay;
    private String waitPass;
    private String waitSendOut;

    private String waitTake;

    private String refunding;
    private String waitGroup;
    private String waitPickUp;

    /**
     * Groups of key/value rows; may be null, and writeTypedList with createTypedArrayList carries
     * a null list across as null rather than as an empty list.
     */
    private List<GoodsBillTypeListBean> goodsBillTypeList;

    public String getGoodItemCount() {
        return goodItemCount;
    }

    public List<GoodsBillTypeListBean> getGoodsBillTypeList() {
        return goodsBillTypeList;
    }

    public String getPayBillCount() {
        return payBillCount;
    }

    public String getRefunding() {
        return refunding;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getWaitGroup() {
        return waitGroup;
    }

    public String getWaitPass() {
        return waitPass;
    }

    public String getWaitPay() {
        return waitPay;
    }

    public String getWaitPickUp() {
        return waitPickUp;
    }

    public String getWaitSendOut() {
        return waitSendOut;
    }

    public String getWaitTake() {
        return waitTake;
    }

    public void setGoodItemCount(String goodItemCount) {
        this.goodItemCount = goodItemCount;
    }

    public void setGoodsBillTypeList(List<GoodsBillTypeListBean> goodsBillTypeList) {
        this.goodsBillTypeList = goodsBillTypeList;
    }

    public void setPayBillCount(String payBillCount) {
        this.payBillCount = payBillCount;
    }

    public void setRefunding(String refunding) {
        this.refunding = refunding;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setWaitGroup(String waitGroup) {
        this.waitGroup = waitGroup;
    }

    public void setWaitPass(String waitPass) {
        this.waitPass = waitPass;
    }

    public void setWaitPay(String waitPay) {
        this.waitPay = waitPay;
    }

    public void setWaitPickUp(String waitPickUp) {
        this.waitPickUp = waitPickUp;
    }

    public void setWaitSendOut(String waitSendOut) {
        this.waitSendOut = waitSendOut;
    }

    public void setWaitTake(String waitTake) {
        this.waitTake = waitTake;
    }

    /**
     * One group with its own KeyName and Value plus a nested list of ListBean rows, parcelled in
     * that order.
     */
    public static class GoodsBillTypeListBean implements Parcelable {
        private String KeyName;
        private String Value;
        private List<ListBean> List;

        public String getKeyName() {
            return KeyName;
        }

        public List<ListBean> getList() {
            return List;
        }

        public String getValue() {
            return Value;
        }

        public void setKeyName(String keyName) {
            KeyName = keyName;
        }

        public void setList(List<ListBean> list) {
            List = list;
        }

        public void setValue(String value) {
            Value = value;
        }

        /**
         * A single KeyName/Value row, the innermost level of the nesting; it parcels just two
         * strings.
         */
        public static class ListBean implements Parcelable {
            private String KeyName;
            private String Value;

            public String getKeyName() {
                return KeyName;
            }

            public String getValue() {
                return Value;
            }

            public void setKeyName(String keyName) {
                KeyName = keyName;
            }

            public void setValue(String value) {
                Value = value;
            }

            @Override
            public int describeContents() {
                // Zero means the parcel carries no file descriptors for this object.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order must match the read order in ListBean(Parcel); swapping these two
                // lines would silently swap key and value on the reading side.
                dest.writeString(this.KeyName);
                dest.writeString(this.Value);
            }

            public ListBean() {
            }

            protected ListBean(Parcel in) {
                this.KeyName = in.readString();
                this.Value = in.readString();
            }

            /**
             * Called once for each row when the enclosing group reads its list back, and newArray
             * when an array of rows is unparcelled.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // KeyName, then Value, then the list: the protected constructor below reads in exactly
            // this order.
            dest.writeString(this.KeyName);
            dest.writeString(this.Value);
            // Writes the count followed by each ListBean through its own writeToParcel; a null
            // list is written as a marker that reads back as null.
            dest.writeTypedList(this.List);
        }

        public GoodsBillTypeListBean() {
        }

        protected GoodsBillTypeListBean(Parcel in) {
            this.KeyName = in.readString();
            this.Value = in.readString();
            // Rebuilds the rows through ListBean.CREATOR; this must come after the two strings
            // because Parcel reads are positional.
            this.List = in.createTypedArrayList(ListBean.CREATOR);
        }

        public static final Creator<GoodsBillTypeListBean> CREATOR = new Creator<GoodsBillTypeListBean>() {
            @Override
            public GoodsBillTypeListBean createFromParcel(Parcel source) {
                return new GoodsBillTypeListBean(source);
            }

            @Override
            public GoodsBillTypeListBean[] newArray(int size) {
                return new GoodsBillTypeListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ten strings and then the group list are written in one fixed order; a new field must go
        // in at the same position here and in StatisticBean(Parcel), or every later field is read
        // from the wrong slot.
        dest.writeString(this.totalMoney);
        dest.writeString(this.payBillCount);
        dest.writeString(this.goodItemCount);
        dest.writeString(this.waitPay);
        dest.writeString(this.waitPass);
        dest.writeString(this.waitSendOut);
        dest.writeString(this.waitTake);
        dest.writeString(this.refunding);
        dest.writeString(this.waitGroup);
        dest.writeString(this.waitPickUp);
        dest.writeTypedList(this.goodsBillTypeList);
    }

    /**
     * No-argument constructor for building a bean through the setters; every field stays null
     * until set.
     */
    public StatisticBean() {
    }

    /**
     * Reads back in the order writeToParcel used; for instance waitTake is the seventh string in
     * both.
     */
    protected StatisticBean(Parcel in) {
        this.totalMoney = in.readString();
        this.payBillCount = in.readString();
        this.goodItemCount = in.readString();
        this.waitPay = in.readString();
        this.waitPass = in.readString();
        this.waitSendOut = in.readString();
        this.waitTake = in.readString();
        this.refunding = in.readString();
        this.waitGroup = in.readString();
        this.waitPickUp = in.readString();
        // Recurses: each group's constructor in turn reads its own ListBean rows.
        this.goodsBillTypeList = in.createTypedArrayList(GoodsBillTypeListBean.CREATOR);
    }

    /**
     * Parcel readers use this to recreate a StatisticBean, and newArray sizes arrays of them.
     */
    public static final Creator<StatisticBean> CREATOR = new Creator<StatisticBean>() {
        @Override
        public StatisticBean createFromParcel(Parcel source) {
            return new StatisticBean(source);
        }

        @Override
        public StatisticBean[] newArray(int size) {
            return new StatisticBean[size];
        }
    };
}
