/*
 * Holds the outcome of a payment as Parcelable objects, so the whole result can pass between
 * Android components in one Parcel. It carries an int status, text fields such as order and trade
 * numbers, total paid, store name, bill number and failure reason, and a PayDetailsBean with two
 * lists of name/value pairs. The outer object writes its fields in an order that differs from
 * their declaration order, and only the Parcel constructor's read order has to match it.
 * PayDetailsBean parcels its lists with the untyped writeList/readList pair, while each pair bean
 * writes two strings.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GasResultBean implements Parcelable {

    private int status;
    private PayDetailsBean payDetails;
    private String printUrl;
    private String orderno;
    private String businessTradeNo;
    private String FailReason;
    private String totalPaid;
    private String storeName;
    private String billNumber;

    /**
     * Groups payment detail lines into two lists, Item1 and Item2. Their element classes share one
     * shape, a KeyName and a KeyValue string, but are separate types.
     */
    public static class PayDetailsBean implements Parcelable {
        private List<Item1Bean> Item1;
        private List<Item2Bean> Item2;

        /**
         * One name/value line of the first list. It writes KeyName then KeyValue and reads them
         * back in that order.
         */
        public static class Item1Bean implements Parcelable {
            private String KeyName;
            private String KeyValue;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.KeyName);
                dest.writeString(this.KeyValue);
            }

            public Item1Bean() {
            }

            protected Item1Bean(Parcel in) {
                this.KeyName = in.readString();
                this.KeyValue = in.readString();
            }

            public static final Creator<Item1Bean> CREATOR = new Creator<Item1Bean>() {
                @Override
                public Item1Bean createFromParcel(Parcel source) {
                    return new Item1Bean(source);
                }

                @Override
                public Item1Bean[] newArray(int size) {
                    return new Item1Bean[size];
                }
            };

            public String getKeyName() {
                return KeyName;
            }

            public void setKeyName(String KeyName) {
                this.KeyName = KeyName;
            }

            public String getKeyValue() {
                return KeyValue;
            }

            public void setKeyValue(String KeyValue) {
                this.KeyValue = KeyValue;
            }
        }

        /**
         * Same two-string layout as Item1Bean, kept as a separate type for the second list.
         */
        public static class Item2Bean implements Parcelable {
            private String KeyName;
            private String KeyValue;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.KeyName);
                dest.writeString(this.KeyValue);
            }

            public Item2Bean() {
            }

            protected Item2Bean(Parcel in) {
                this.KeyName = in.readString();
                this.KeyValue = in.readString();
            }

            public static final Creator<Item2Bean> CREATOR = new Creator<Item2Bean>() {
                @Override
                public Item2Bean createFromParcel(Parcel source) {
                    return new Item2Bean(source);
                }

                @Override
                public Item2Bean[] newArray(int size) {
                    return new Item2Bean[size];
                }
            };

            public String getKeyName() {
                return KeyName;
            }

            public void setKeyName(String KeyName) {
                this.KeyName = KeyName;
            }

            public String getKeyValue() {
                return KeyValue;
            }

            public void setKeyValue(String KeyValue) {
                this.KeyValue = KeyValue;
            }
        }

        public List<Item1Bean> getItem1() {
            return Item1;
        }

        public void setItem1(List<Item1Bean> Item1) {
            this.Item1 = Item1;
        }

        public List<Item2Bean> getItem2() {
            return Item2;
        }

        public void setItem2(List<Item2Bean> Item2) {
            this.Item2 = Item2;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeList tags each element with its type and, for these Parcelable items, its class
         * name. Reading therefore needs a class loader rather than a CREATOR.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(this.Item1);
            dest.writeList(this.Item2);
        }

        public PayDetailsBean() {
        }

        /**
         * Fresh ArrayLists are allocated first because readList fills an existing list instead of
         * returning one. As a result, Item1 and Item2 are never null after reading.
         */
        protected PayDetailsBean(Parcel in) {
            this.Item1 = new ArrayList<Item1Bean>();
            // The Item1Bean class loader resolves the class names that writeList stored. Item1
            // must be read before Item2 to match the write order.
            in.readList(this.Item1, Item1Bean.class.getClassLoader());
            this.Item2 = new ArrayList<Item2Bean>();
            in.readList(this.Item2, Item2Bean.class.getClassLoader());
        }

        public static final Creator<PayDetailsBean> CREATOR = new Creator<PayDetailsBean>() {
            @Override
            public PayDetailsBean createFromParcel(Parcel source) {
                return new PayDetailsBean(source);
            }

            @Override
            public PayDetailsBean[] newArray(int size) {
                return new PayDetailsBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes status, printUrl, totalPaid, orderno, businessTradeNo, FailReason, storeName,
     * billNumber and then payDetails, which is not the declaration order. The Parcel constructor
     * reads in this same sequence, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.printUrl);
        dest.writeString(this.totalPaid);
        dest.writeString(this.orderno);
        dest.writeString(this.businessTradeNo);
        dest.writeString(this.FailReason);
        dest.writeString(this.storeName);
        dest.writeString(this.billNumber);
        // payDetails goes last with its class name. A null value is written as a null marker and
        // comes back null.
        dest.writeParcelable(this.payDetails, flags);
    }

    public GasResultBean() {
    }

    /**
     * Mirrors writeToParcel read for read. printUrl and totalPaid are both strings, so swapping
     * those two reads would not fail but would silently exchange their values.
     */
    protected GasResultBean(Parcel in) {
        this.status = in.readInt();
        this.printUrl = in.readString();
        this.totalPaid = in.readString();
        this.orderno = in.readString();
        this.businessTradeNo = in.readString();
        this.FailReason = in.readString();
        this.storeName = in.readString();
        this.billNumber = in.readString();
        // readParcelable needs the PayDetailsBean class loader to resolve the class name stored by
        // writeParcelable.
        this.payDetails = in.readParcelable(PayDetailsBean.class.getClassLoader());
    }

    /**
     * Used by the framework to rebuild results from a Parcel, or to allocate a null-filled array
     * of the given size.
     */
    public static final Creator<GasResultBean> CREATOR = new Creator<GasResultBean>() {
        @Override
        public GasResultBean createFromParcel(Parcel source) {
            return new GasResultBean(source);
        }

        @Override
        public GasResultBean[] newArray(int size) {
            return new GasResultBean[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public PayDetailsBean getPayDetails() {
        return payDetails;
    }

    public void setPayDetails(PayDetailsBean payDetails) {
        this.payDetails = payDetails;
    }

    public String getPrintUrl() {
        return printUrl;
    }

    public void setPrintUrl(String printUrl) {
        this.printUrl = printUrl;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String Orderno) {
        this.orderno = Orderno;
    }

    public String getBusinessTradeNo() {
        return businessTradeNo;
    }

    public void setBusinessTradeNo(String BusinessTradeNo) {
        this.businessTradeNo = BusinessTradeNo;
    }

    public String getFailReason() {
        return FailReason;
    }

    public void setFailReason(String FailReason) {
        this.FailReason = FailReason;
    }

    public String getTotalPaid() {
        return totalPaid;
    }

    public void setTotalPaid(String TotalPaid) {
        this.totalPaid = TotalPaid;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String StoreName) {
        this.storeName = StoreName;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String BillNumber) {
        this.billNumber = BillNumber;
    }
}
