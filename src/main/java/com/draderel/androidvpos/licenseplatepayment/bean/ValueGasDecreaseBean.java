/*
 * Carries a nested discount result between Android components by flattening it into a Parcel and
 * rebuilding it on the other side. The outer bean holds one item. The item holds string-valued
 * amounts and IDs, one boolean flag, a list of description strings and a list of per-entry
 * records. Each level writes its fields in a fixed order, and its Parcel constructor reads them
 * back in that same order. Nested objects are rebuilt through each class's CREATOR, and the
 * getters and setters hand the same references in and out.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A wrapper whose only state is one item. An instance made with the no-arg constructor parcels a
 * null item, and that reads back as null.
 */
public class ValueGasDecreaseBean implements Parcelable {

    private ValueGasDecreaseItemBean valueGasDecreaseItem;

    public ValueGasDecreaseBean() {

    }

    /**
     * Called only through CREATOR. The class loader passed here lets readParcelable resolve the
     * class name that writeParcelable stored, and then find that class's CREATOR.
     */
    protected ValueGasDecreaseBean(Parcel in) {
        valueGasDecreaseItem = in.readParcelable(ValueGasDecreaseItemBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name when unparcelling, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<ValueGasDecreaseBean> CREATOR = new Creator<ValueGasDecreaseBean>() {
        @Override
        public ValueGasDecreaseBean createFromParcel(Parcel in) {
            return new ValueGasDecreaseBean(in);
        }

        @Override
        public ValueGasDecreaseBean[] newArray(int size) {
            return new ValueGasDecreaseBean[size];
        }
    };

    public ValueGasDecreaseItemBean getValueGasDecreaseItem() {
        return valueGasDecreaseItem;
    }

    public void setValueGasDecreaseItem(ValueGasDecreaseItemBean valueGasDecreaseItem) {
        this.valueGasDecreaseItem = valueGasDecreaseItem;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors; every field at every
        // level is a string, int, boolean or list of those.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the item's class name ahead of its fields, so the reading side
        // needs a class loader that can see the nested class. A null item is written as a null
        // marker instead.
        dest.writeParcelable(valueGasDecreaseItem, flags);
    }

    /**
     * Amounts such as paid values and prices are kept as strings, so no parsing, arithmetic or
     * rounding happens here. Callers convert them when they need numbers, and a null or
     * non-numeric value passes through parcelling unchanged.
     */
    public static class ValueGasDecreaseItemBean implements Parcelable {

        private String GoodsItemGuid;
        private String MembermGuid;
        private String ConsumePaidValue;
        private String PaidValue;
        private String PaidOilDecrease;
        private String PaidLockOilPrice;
        private String LastPaid;
        private boolean IsChildConsume;
        private String OilMemberGuid;
        private List<String> PreferentialDescList;
        private List<ValueGasDecreaseListBean> ValueGasDecreaseList;

        public ValueGasDecreaseItemBean() {

        }

        /**
         * Reads exactly what writeToParcel writes, in the same order: seven strings, one byte
         * flag, one string, then the two lists. Adding or moving a field on only one side shifts
         * every later read and corrupts the rest of the item, along with anything read after it
         * from the same parcel.
         */
        protected ValueGasDecreaseItemBean(Parcel in) {
            GoodsItemGuid = in.readString();
            MembermGuid = in.readString();
            ConsumePaidValue = in.readString();
            PaidValue = in.readString();
            PaidOilDecrease = in.readString();
            PaidLockOilPrice = in.readString();
            LastPaid = in.readString();
            // Any non-zero byte counts as true; writeToParcel only ever emits 1 or 0.
            IsChildConsume = in.readByte() != 0;
            OilMemberGuid = in.readString();
            // A list written as null comes back as null rather than as an empty list, so users of
            // the getter must handle both cases.
            PreferentialDescList = in.createStringArrayList();
            // Each element is rebuilt by the nested CREATOR from the fields its own writeToParcel
            // wrote. The nested class's field order therefore matters to this constructor too.
            ValueGasDecreaseList = in.createTypedArrayList(ValueGasDecreaseListBean.CREATOR);
        }

        public static final Creator<ValueGasDecreaseItemBean> CREATOR = new Creator<ValueGasDecreaseItemBean>() {
            @Override
            public ValueGasDecreaseItemBean createFromParcel(Parcel in) {
                return new ValueGasDecreaseItemBean(in);
            }

            @Override
            public ValueGasDecreaseItemBean[] newArray(int size) {
                return new ValueGasDecreaseItemBean[size];
            }
        };

        public String getConsumePaidValue() {
            return ConsumePaidValue;
        }

        public String getGoodsItemGuid() {
            return GoodsItemGuid;
        }

        public String getLastPaid() {
            return LastPaid;
        }

        public String getMembermGuid() {
            return MembermGuid;
        }

        public String getOilMemberGuid() {
            return OilMemberGuid;
        }

        public String getPaidLockOilPrice() {
            return PaidLockOilPrice;
        }

        public String getPaidOilDecrease() {
            return PaidOilDecrease;
        }

        public String getPaidValue() {
            return PaidValue;
        }

        public List<String> getPreferentialDescList() {
            return PreferentialDescList;
        }

        public List<ValueGasDecreaseListBean> getValueGasDecreaseList() {
            return ValueGasDecreaseList;
        }

        /**
         * Returns the stored flag; it is false for an item built with the no-arg constructor and
         * never set.
         */
        public boolean isIsChildConsume() {
            return IsChildConsume;
        }

        public void setConsumePaidValue(String consumePaidValue) {
            ConsumePaidValue = consumePaidValue;
        }

        public void setGoodsItemGuid(String goodsItemGuid) {
            GoodsItemGuid = goodsItemGuid;
        }

        public void setIsChildConsume(boolean isChildConsume) {
            IsChildConsume = isChildConsume;
        }

        public void setLastPaid(String lastPaid) {
            LastPaid = lastPaid;
        }

        public void setMembermGuid(String membermGuid) {
            MembermGuid = membermGuid;
        }

        public void setOilMemberGuid(String oilMemberGuid) {
            OilMemberGuid = oilMemberGuid;
        }

        public void setPaidLockOilPrice(String paidLockOilPrice) {
            PaidLockOilPrice = paidLockOilPrice;
        }

        public void setPaidOilDecrease(String paidOilDecrease) {
            PaidOilDecrease = paidOilDecrease;
        }

        public void setPaidValue(String paidValue) {
            PaidValue = paidValue;
        }

        public void setPreferentialDescList(List<String> preferentialDescList) {
            PreferentialDescList = preferentialDescList;
        }

        public void setValueGasDecreaseList(List<ValueGasDecreaseListBean> valueGasDecreaseList) {
            ValueGasDecreaseList = valueGasDecreaseList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here is the contract that the Parcel constructor above depends on, so any new
         * field must be added at the same position on both sides.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(GoodsItemGuid);
            dest.writeString(MembermGuid);
            dest.writeString(ConsumePaidValue);
            dest.writeString(PaidValue);
            dest.writeString(PaidOilDecrease);
            dest.writeString(PaidLockOilPrice);
            dest.writeString(LastPaid);
            // Encodes true as byte 1 and false as byte 0, to match the != 0 test on read.
            dest.writeByte((byte) (IsChildConsume ? 1 : 0));
            dest.writeString(OilMemberGuid);
            // writeStringList writes the element count first, or -1 for a null list, which
            // createStringArrayList turns back into null.
            dest.writeStringList(PreferentialDescList);
            // writeTypedList writes each element's fields without its class name, so the list can
            // only be read back with the matching CREATOR, as the constructor does.
            dest.writeTypedList(ValueGasDecreaseList);
        }

        /**
         * A per-entry record held in the item's list. Its amounts are strings like the item's,
         * with one int field and one boolean field.
         */
        public static class ValueGasDecreaseListBean implements Parcelable {
            private String MemberValueNoteGuid;
            private String ActivityAddValueGuid;
            private String MemberGuid;
            private int OilDecreaseType;
            private boolean OilDecreaseValue;
            private String DecraseValue;
            private String PerLiterDecrease;
            private String Number;
            private String OldPrice;
            private String Price;
            private String PreferentialMoney;

            public ValueGasDecreaseListBean() {
            }

            /**
             * The layout is three strings, one int, one byte flag, then six strings, and it must
             * stay identical to writeToParcel. For example, moving Number ahead of
             * PerLiterDecrease on only one side would swap those two values after a round trip.
             */
            protected ValueGasDecreaseListBean(Parcel in) {
                MemberValueNoteGuid = in.readString();
                ActivityAddValueGuid = in.readString();
                MemberGuid = in.readString();
                OilDecreaseType = in.readInt();
                // Decodes the byte written as 1 or 0 back into the boolean.
                OilDecreaseValue = in.readByte() != 0;
                DecraseValue = in.readString();
                PerLiterDecrease = in.readString();
                Number = in.readString();
                OldPrice = in.readString();
                Price = in.readString();
                PreferentialMoney = in.readString();
            }

            public static final Creator<ValueGasDecreaseListBean> CREATOR = new Creator<ValueGasDecreaseListBean>() {
                @Override
                public ValueGasDecreaseListBean createFromParcel(Parcel in) {
                    return new ValueGasDecreaseListBean(in);
                }

                @Override
                public ValueGasDecreaseListBean[] newArray(int size) {
                    return new ValueGasDecreaseListBean[size];
                }
            };

            public String getActivityAddValueGuid() {
                return ActivityAddValueGuid;
            }

            public String getDecraseValue() {
                return DecraseValue;
            }

            public String getMemberGuid() {
                return MemberGuid;
            }

            public String getMemberValueNoteGuid() {
                return MemberValueNoteGuid;
            }

            public String getNumber() {
                return Number;
            }

            public int getOilDecreaseType() {
                return OilDecreaseType;
            }

            public String getOldPrice() {
                return OldPrice;
            }

            public String getPerLiterDecrease() {
                return PerLiterDecrease;
            }

            public String getPreferentialMoney() {
                return PreferentialMoney;
            }

            public String getPrice() {
                return Price;
            }

            public boolean isOilDecreaseValue() {
                return OilDecreaseValue;
            }

            public void setActivityAddValueGuid(String activityAddValueGuid) {
                ActivityAddValueGuid = activityAddValueGuid;
            }

            public void setDecraseValue(String decraseValue) {
                DecraseValue = decraseValue;
            }

            public void setMemberGuid(String memberGuid) {
                MemberGuid = memberGuid;
            }

            public void setMemberValueNoteGuid(String memberValueNoteGuid) {
                MemberValueNoteGuid = memberValueNoteGuid;
            }

            public void setNumber(String number) {
                Number = number;
            }

            public void setOilDecreaseType(int oilDecreaseType) {
                OilDecreaseType = oilDecreaseType;
            }

            public void setOilDecreaseValue(boolean oilDecreaseValue) {
                OilDecreaseValue = oilDecreaseValue;
            }

            public void setOldPrice(String oldPrice) {
                OldPrice = oldPrice;
            }

            public void setPerLiterDecrease(String perLiterDecrease) {
                PerLiterDecrease = perLiterDecrease;
            }

            public void setPreferentialMoney(String preferentialMoney) {
                PreferentialMoney = preferentialMoney;
            }

            public void setPrice(String price) {
                Price = price;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(MemberValueNoteGuid);
                dest.writeString(ActivityAddValueGuid);
                dest.writeString(MemberGuid);
                // Written as a full int, so any value, including a negative one, survives the
                // round trip unchanged through readInt.
                dest.writeInt(OilDecreaseType);
                // The same 1/0 byte encoding as the item's flag, read back with != 0.
                dest.writeByte((byte) (OilDecreaseValue ? 1 : 0));
                dest.writeString(DecraseValue);
                dest.writeString(PerLiterDecrease);
                dest.writeString(Number);
                dest.writeString(OldPrice);
                dest.writeString(Price);
                dest.writeString(PreferentialMoney);
            }
        }

    }

}
