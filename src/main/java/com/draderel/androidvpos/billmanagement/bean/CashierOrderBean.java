/*
 * Holds one page of cashier orders: a total count, a page count and a list of ListBean rows, all
 * with plain getters and setters and no checks. ListBean can also travel inside an Android Parcel.
 * writeToParcel writes ten of its eleven fields in a fixed order, the Parcel constructor reads
 * them back in that same order, and CREATOR is what the framework calls to rebuild rows. The outer
 * class is not Parcelable, so only single rows or row arrays can be passed that way.
 */
package com.draderel.androidvpos.billmanagement.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CashierOrderBean {

    /**
     * Both counts stay 0 until set, and nothing here checks that the list size agrees with count
     * or pagecount.
     */
    private int count;
    private int pagecount;
    /**
     * Null until setList is called; getList returns the stored list itself, so changes made
     * through it show in this bean.
     */
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getPagecount() {
        return pagecount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    /**
     * One order row; money and time values are kept as strings and Status as an int, with no
     * parsing.
     */
    public static class ListBean implements Parcelable {

        private String Guid;
        private String OrderNo;
        private String TotalMoney;
        private int Status;
        private String UserAccount;
        private String PayChannelKeyName;
        private String CreateTime;
        /**
         * Typed as Object and left out of both writeToParcel and the Parcel constructor, so a row
         * rebuilt from a Parcel has BillNumber null.
         */
        private Object BillNumber;
        private String BusinessType;
        private String Meno;
        private String StoreName;

        /**
         * The reads must match writeToParcel field for field. Status is the fourth value and the
         * only int, so moving a string read ahead of it would shift every later field. This is the
         * only constructor ListBean declares.
         */
        protected ListBean(Parcel source) {
            this.Guid = source.readString();
            this.OrderNo = source.readString();
            this.TotalMoney = source.readString();
            this.Status = source.readInt();
            this.UserAccount = source.readString();
            this.PayChannelKeyName = source.readString();
            this.CreateTime = source.readString();
            this.BusinessType = source.readString();
            this.Meno = source.readString();
            this.StoreName = source.readString();
        }

        public String getGuid() {
            return Guid;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public String getTotalMoney() {
            return TotalMoney;
        }

        public int getStatus() {
            return Status;
        }

        public String getUserAccount() {
            return UserAccount;
        }

        public String getPayChannelKeyName() {
            return PayChannelKeyName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public Object getBillNumber() {
            return BillNumber;
        }

        public String getBusinessType() {
            return BusinessType;
        }

        public String getMeno() {
            return Meno;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setGuid(String Guid) {
            this.Guid = Guid;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public void setTotalMoney(String TotalMoney) {
            this.TotalMoney = TotalMoney;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public void setUserAccount(String UserAccount) {
            this.UserAccount = UserAccount;
        }

        public void setPayChannelKeyName(String PayChannelKeyName) {
            this.PayChannelKeyName = PayChannelKeyName;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setBillNumber(Object BillNumber) {
            this.BillNumber = BillNumber;
        }

        public void setBusinessType(String BusinessType) {
            this.BusinessType = BusinessType;
        }

        public void setMeno(String Meno) {
            this.Meno = Meno;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        @Override
        public int describeContents() {
            // 0 means that no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Guid);
            dest.writeString(this.OrderNo);
            dest.writeString(this.TotalMoney);
            dest.writeInt(this.Status);
            dest.writeString(this.UserAccount);
            dest.writeString(this.PayChannelKeyName);
            dest.writeString(this.CreateTime);
            dest.writeString(this.BusinessType);
            dest.writeString(this.Meno);
            dest.writeString(this.StoreName);
        }

        /**
         * Parcel and Bundle code use this to rebuild rows; newArray returns an array of nulls of
         * the requested size, as the Parcelable contract expects.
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
}
