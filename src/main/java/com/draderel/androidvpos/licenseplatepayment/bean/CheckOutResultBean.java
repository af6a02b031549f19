/*
 * Holds the outcome of a checkout: status, order and bill numbers, store, time, amounts, a failure
 * reason and nested lists of detail key/value pairs. It implements Parcelable so the whole result
 * can be passed between Android components. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order, and the nested PayDetailsBean and ItemBean follow the same
 * pattern. Two Object-typed fields live in memory only and are not parceled.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CheckOutResultBean implements Parcelable {

    private int status;
    private String printUrl;
    private String orderno;
    private String FailReason;
    private double totalPaid;
    private String storeName;
    private String operateTime;
    private String billNumber;
    /**
     * Nested detail lists, parceled between billNumber and broadCast.
     */
    private PayDetailsBean payDetails;
    private String broadCast;
    private String originalTotalMoney;//总计金额未减优惠
    /**
     * businessTradeNo and processingCode are never written to or read from a Parcel, so after a
     * round trip through CREATOR both come back null.
     */
    private Object businessTradeNo;
    private Object processingCode;


    /**
     * The only constructor, fed by CREATOR, reads fields in exactly the order writeToParcel wrote
     * them. Swapping two reads or adding a field on one side only makes every later value be read
     * from the wrong position.
     */
    protected CheckOutResultBean(Parcel in) {
        status = in.readInt();
        printUrl = in.readString();
        orderno = in.readString();
        FailReason = in.readString();
        totalPaid = in.readDouble();
        storeName = in.readString();
        operateTime = in.readString();
        billNumber = in.readString();
        // Uses PayDetailsBean's class loader so the nested object can be rebuilt. A null
        // payDetails written by writeParcelable is read back as null.
        payDetails = in.readParcelable(PayDetailsBean.class.getClassLoader());
        broadCast = in.readString();
        originalTotalMoney = in.readString();
    }

    /**
     * Android uses this creator to rebuild results from a Parcel. newArray returns an array of the
     * given size whose slots are all null.
     */
    public static final Creator<CheckOutResultBean> CREATOR = new Creator<CheckOutResultBean>() {
        @Override
        public CheckOutResultBean createFromParcel(Parcel in) {
            return new CheckOutResultBean(in);
        }

        @Override
        public CheckOutResultBean[] newArray(int size) {
            return new CheckOutResultBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getBroadCast() {
        return broadCast;
    }

    public Object getBusinessTradeNo() {
        return businessTradeNo;
    }

    public String getFailReason() {
        return FailReason;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getOriginalTotalMoney() {
        return originalTotalMoney;
    }

    public PayDetailsBean getPayDetails() {
        return payDetails;
    }

    public String getPrintUrl() {
        return printUrl;
    }

    public Object getProcessingCode() {
        return processingCode;
    }

    public int getStatus() {
        return status;
    }

    public String getStoreName() {
        return storeName;
    }

    public double getTotalPaid() {
        return totalPaid;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public void setBroadCast(String broadCast) {
        this.broadCast = broadCast;
    }

    public void setBusinessTradeNo(Object businessTradeNo) {
        this.businessTradeNo = businessTradeNo;
    }

    public void setFailReason(String failReason) {
        FailReason = failReason;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setOriginalTotalMoney(String originalTotalMoney) {
        this.originalTotalMoney = originalTotalMoney;
    }

    public void setPayDetails(PayDetailsBean payDetails) {
        this.payDetails = payDetails;
    }

    public void setPrintUrl(String printUrl) {
        this.printUrl = printUrl;
    }

    public void setProcessingCode(Object processingCode) {
        this.processingCode = processingCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTotalPaid(double totalPaid) {
        this.totalPaid = totalPaid;
    }

    /**
     * Writes eleven fields. This order is the contract the Parcel constructor reads by, so a new
     * field must be added at the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(printUrl);
        dest.writeString(orderno);
        dest.writeString(FailReason);
        dest.writeDouble(totalPaid);
        dest.writeString(storeName);
        dest.writeString(operateTime);
        dest.writeString(billNumber);
        dest.writeParcelable(payDetails, flags);
        dest.writeString(broadCast);
        dest.writeString(originalTotalMoney);
    }

    /**
     * Two lists of key/value items, each parceled as a typed list. A null list is read back as
     * null, while a non-null one comes back as a new ArrayList.
     */
    public static class PayDetailsBean implements Parcelable {
        public static final Creator<PayDetailsBean> CREATOR = new Creator<PayDetailsBean>() {
            @Override
            public PayDetailsBean createFromParcel(Parcel in) {
                return new PayDetailsBean(in);
            }

            @Override
            public PayDetailsBean[] newArray(int size) {
                return new PayDetailsBean[size];
            }
        };
        private List<ItemBean> Item1;
        private List<ItemBean> Item2;

        /**
         * Item1 is read before Item2, mirroring writeToParcel, and both use ItemBean.CREATOR to
         * rebuild their elements.
         */
        protected PayDetailsBean(Parcel in) {
            Item1 = in.createTypedArrayList(ItemBean.CREATOR);
            Item2 = in.createTypedArrayList(ItemBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(Item1);
            dest.writeTypedList(Item2);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public List<ItemBean> getItem1() {
            return Item1;
        }

        public List<ItemBean> getItem2() {
            return Item2;
        }

        public void setItem1(List<ItemBean> item1) {
            Item1 = item1;
        }

        public void setItem2(List<ItemBean> item2) {
            Item2 = item2;
        }

        /**
         * A single name/value string pair inside a detail list, parceled as KeyName and then
         * KeyValue.
         */
        public static class ItemBean implements Parcelable {
            public static final Creator<ItemBean> CREATOR = new Creator<ItemBean>() {
                @Override
                public ItemBean createFromParcel(Parcel in) {
                    return new ItemBean(in);
                }

                @Override
                public ItemBean[] newArray(int size) {
                    return new ItemBean[size];
                }
            };

            private String KeyName;
            private String KeyValue;

            /**
             * Mirrors writeToParcel below, KeyName first and then KeyValue; null strings survive
             * the round trip as null.
             */
            protected ItemBean(Parcel in) {
                KeyName = in.readString();
                KeyValue = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(KeyName);
                dest.writeString(KeyValue);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public String getKeyName() {
                return KeyName;
            }

            public String getKeyValue() {
                return KeyValue;
            }

            public void setKeyName(String keyName) {
                KeyName = keyName;
            }

            public void setKeyValue(String keyValue) {
                KeyValue = keyValue;
            }
        }
    }
}
