/*
 * Carries one member's account data so it can travel between Android components as a Parcelable
 * and be bound to views through BaseObservable. That data covers card ids, name, phone, group,
 * balances, password rules, one mother card, a list of oil cards and a list of auth entries.
 * writeToParcel and the Parcel constructor work as a pair and must list fields in the same order
 * with matching types, because a Parcel is read by position and holds no field names. The three
 * nested beans follow the same write/read pattern and are parceled inside the outer object through
 * their CREATOR constants. Apart from parceling, the members are plain getters and setters.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import java.util.List;

/**
 * Balances, points and limits are held as Strings rather than numbers, so any arithmetic on them
 * needs parsing first.
 */
public class GasMemberInfoBean extends BaseObservable implements Parcelable {
    private String cardId;
    private String trueCardId;
    private String trueName;
    private String phone;
    private String imagePath;
    private String memberGroupName;
    private String groupGuid;
    private String memberGuid;
    private String availablePoint;
    private String availableValue;
    private boolean pointConsumeNeedPwd;
    private boolean couponUsedNeedPwd;
    private String maxValueForNoSecret;
    private MotherCardInfoBean motherCardInfo;
    private int passwordMode;
    private List<OliCardInfosBean> oliCardInfos;
    private int valueMode;
    private boolean isBindingCard;
    private List<AuthInfoBean> authInfo;
    private String licensePlateNo;
    private String dynamicId;


    /**
     * Returns 0 because no field holds a file descriptor that the Parcel would need to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes cardId through authInfo in declaration order. A field added here must be read at the
     * same position in the Parcel constructor, or every read after it shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardId);
        dest.writeString(this.trueCardId);
        dest.writeString(this.trueName);
        dest.writeString(this.phone);
        dest.writeString(this.imagePath);
        dest.writeString(this.memberGroupName);
        dest.writeString(this.groupGuid);
        dest.writeString(this.memberGuid);
        dest.writeString(this.availablePoint);
        dest.writeString(this.availableValue);
        // Booleans go out as one byte, 1 for true and 0 for false. The constructor turns any
        // non-zero byte back into true.
        dest.writeByte(this.pointConsumeNeedPwd ? (byte) 1 : (byte) 0);
        dest.writeByte(this.couponUsedNeedPwd ? (byte) 1 : (byte) 0);
        dest.writeString(this.maxValueForNoSecret);
        // writeParcelable stores the class name before the object so readParcelable can find its
        // creator. A null motherCardInfo is written as a null marker and comes back null.
        dest.writeParcelable(this.motherCardInfo, flags);
        dest.writeInt(this.passwordMode);
        // writeTypedList writes the size and then each element through its own writeToParcel, with
        // no class names. The reader must therefore supply the element CREATOR. A null list is
        // written as size -1 and comes back null.
        dest.writeTypedList(this.oliCardInfos);
        dest.writeInt(this.valueMode);
        dest.writeByte(this.isBindingCard ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.authInfo);
    }

    /**
     * No-argument constructor for building the bean field by field through setters.
     */
    public GasMemberInfoBean() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. Swapping two reads of the
     * same type would silently exchange their values, for example phone and imagePath. A read of
     * the wrong type would misalign every read that follows.
     */
    protected GasMemberInfoBean(Parcel in) {
        this.cardId = in.readString();
        this.trueCardId = in.readString();
        this.trueName = in.readString();
        this.phone = in.readString();
        this.imagePath = in.readString();
        this.memberGroupName = in.readString();
        this.groupGuid = in.readString();
        this.memberGuid = in.readString();
        this.availablePoint = in.readString();
        this.availableValue = in.readString();
        this.pointConsumeNeedPwd = in.readByte() != 0;
        this.couponUsedNeedPwd = in.readByte() != 0;
        this.maxValueForNoSecret = in.readString();
        // The MotherCardInfoBean class loader lets readParcelable resolve the class name that
        // writeParcelable stored.
        this.motherCardInfo = in.readParcelable(MotherCardInfoBean.class.getClassLoader());
        this.passwordMode = in.readInt();
        // Uses OliCardInfosBean.CREATOR because writeTypedList stored no class names. A stored
        // size of -1 yields null rather than an empty list.
        this.oliCardInfos = in.createTypedArrayList(OliCardInfosBean.CREATOR);
        this.valueMode = in.readInt();
        this.isBindingCard = in.readByte() != 0;
        // authInfo is read last, matching its position as the final write.
        this.authInfo = in.createTypedArrayList(AuthInfoBean.CREATOR);
    }

    /**
     * Creator the Android framework calls to rebuild instances. It builds one from a Parcel
     * through the protected constructor, or allocates an array of the requested size with every
     * slot null.
     */
    public static final Creator<GasMemberInfoBean> CREATOR = new Creator<GasMemberInfoBean>() {
        @Override
        public GasMemberInfoBean createFromParcel(Parcel source) {
            return new GasMemberInfoBean(source);
        }

        @Override
        public GasMemberInfoBean[] newArray(int size) {
            return new GasMemberInfoBean[size];
        }
    };

    /**
     * One authorization entry that pairs a WeChat-auth flag with a carId. It is parceled as a byte
     * followed by a string.
     */
    public static class AuthInfoBean implements Parcelable {
        private boolean isWechatAuth;
        private String carId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The byte-then-string order here must match the reads in the constructor below.
            dest.writeByte(this.isWechatAuth ? (byte) 1 : (byte) 0);
            dest.writeString(this.carId);
        }

        public AuthInfoBean() {
        }

        protected AuthInfoBean(Parcel in) {
            // Reads the flag byte first and treats any non-zero value as true, then reads carId.
            this.isWechatAuth = in.readByte() != 0;
            this.carId = in.readString();
        }

        /**
         * Rebuilds entries for createTypedArrayList in the outer Parcel constructor.
         */
        public static final Creator<AuthInfoBean> CREATOR = new Creator<AuthInfoBean>() {
            @Override
            public AuthInfoBean createFromParcel(Parcel source) {
                return new AuthInfoBean(source);
            }

            @Override
            public AuthInfoBean[] newArray(int size) {
                return new AuthInfoBean[size];
            }
        };

        public boolean isIsWechatAuth() {
            return isWechatAuth;
        }

        public void setIsWechatAuth(boolean isWechatAuth) {
            this.isWechatAuth = isWechatAuth;
        }

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }
    }

    /**
     * One linked oil card entry made of six strings: balance, group id and name, card id, and
     * goods item type id and name.
     */
    public static class OliCardInfosBean implements Parcelable {
        private String availableValue;
        private String groupGuid;
        private String oilCardGuid;
        private String groupName;
        private String goodsItemTypeGuid;
        private String goodsItemTypeName;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.availableValue);
            dest.writeString(this.groupGuid);
            dest.writeString(this.oilCardGuid);
            dest.writeString(this.groupName);
            dest.writeString(this.goodsItemTypeGuid);
            dest.writeString(this.goodsItemTypeName);
        }

        public OliCardInfosBean() {
        }

        /**
         * Each read takes the next string in sequence, so reordering these lines would swap values
         * between fields.
         */
        protected OliCardInfosBean(Parcel in) {
            this.availableValue = in.readString();
            this.groupGuid = in.readString();
            this.oilCardGuid = in.readString();
            this.groupName = in.readString();
            this.goodsItemTypeGuid = in.readString();
            this.goodsItemTypeName = in.readString();
        }

        /**
         * Passed to createTypedArrayList when the outer bean reads its oilCardInfos list.
         */
        public static final Creator<OliCardInfosBean> CREATOR = new Creator<OliCardInfosBean>() {
            @Override
            public OliCardInfosBean createFromParcel(Parcel source) {
                return new OliCardInfosBean(source);
            }

            @Override
            public OliCardInfosBean[] newArray(int size) {
                return new OliCardInfosBean[size];
            }
        };

        public String getAvailableValue() {
            return availableValue;
        }

        public void setAvailableValue(String availableValue) {
            this.availableValue = availableValue;
        }

        public String getGroupGuid() {
            return groupGuid;
        }

        public void setGroupGuid(String groupGuid) {
            this.groupGuid = groupGuid;
        }

        public String getOilCardGuid() {
            return oilCardGuid;
        }

        public void setOilCardGuid(String oilCardGuid) {
            this.oilCardGuid = oilCardGuid;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGoodsItemTypeGuid() {
            return goodsItemTypeGuid;
        }

        public void setGoodsItemTypeGuid(String goodsItemTypeGuid) {
            this.goodsItemTypeGuid = goodsItemTypeGuid;
        }

        public String getGoodsItemTypeName() {
            return goodsItemTypeName;
        }

        public void setGoodsItemTypeName(String goodsItemTypeName) {
            this.goodsItemTypeName = goodsItemTypeName;
        }
    }

    /**
     * Pairs a limit value with a mother card id, both strings, written and read in that order.
     */
    public static class MotherCardInfoBean implements Parcelable {
        private String limitValue;
        private String motherCardGuid;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // limitValue goes first, and the constructor reads it first.
            dest.writeString(this.limitValue);
            dest.writeString(this.motherCardGuid);
        }

        public MotherCardInfoBean() {
        }

        protected MotherCardInfoBean(Parcel in) {
            this.limitValue = in.readString();
            this.motherCardGuid = in.readString();
        }

        /**
         * Found through the MotherCardInfoBean class loader when the outer bean calls
         * readParcelable.
         */
        public static final Creator<MotherCardInfoBean> CREATOR = new Creator<MotherCardInfoBean>() {
            @Override
            public MotherCardInfoBean createFromParcel(Parcel source) {
                return new MotherCardInfoBean(source);
            }

            @Override
            public MotherCardInfoBean[] newArray(int size) {
                return new MotherCardInfoBean[size];
            }
        };

        public String getLimitValue() {
            return limitValue;
        }

        public void setLimitValue(String limitValue) {
            this.limitValue = limitValue;
        }

        public String getMotherCardGuid() {
            return motherCardGuid;
        }

        public void setMotherCardGuid(String motherCardGuid) {
            this.motherCardGuid = motherCardGuid;
        }
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getTrueCardId() {
        return trueCardId;
    }

    public void setTrueCardId(String trueCardId) {
        this.trueCardId = trueCardId;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getMemberGroupName() {
        return memberGroupName;
    }

    public void setMemberGroupName(String memberGroupName) {
        this.memberGroupName = memberGroupName;
    }

    public String getGroupGuid() {
        return groupGuid;
    }

    public void setGroupGuid(String groupGuid) {
        this.groupGuid = groupGuid;
    }

    public String getMemberGuid() {
        return memberGuid;
    }

    public void setMemberGuid(String memberGuid) {
        this.memberGuid = memberGuid;
    }

    public String getAvailablePoint() {
        return availablePoint;
    }

    public void setAvailablePoint(String availablePoint) {
        this.availablePoint = availablePoint;
    }

    public String getAvailableValue() {
        return availableValue;
    }

    public void setAvailableValue(String availableValue) {
        this.availableValue = availableValue;
    }

    public boolean isPointConsumeNeedPwd() {
        return pointConsumeNeedPwd;
    }

    public void setPointConsumeNeedPwd(boolean pointConsumeNeedPwd) {
        this.pointConsumeNeedPwd = pointConsumeNeedPwd;
    }

    public boolean isCouponUsedNeedPwd() {
        return couponUsedNeedPwd;
    }

    public void setCouponUsedNeedPwd(boolean couponUsedNeedPwd) {
        this.couponUsedNeedPwd = couponUsedNeedPwd;
    }

    public String getMaxValueForNoSecret() {
        return maxValueForNoSecret;
    }

    public void setMaxValueForNoSecret(String maxValueForNoSecret) {
        this.maxValueForNoSecret = maxValueForNoSecret;
    }

    public MotherCardInfoBean getMotherCardInfo() {
        return motherCardInfo;
    }

    public void setMotherCardInfo(MotherCardInfoBean motherCardInfo) {
        this.motherCardInfo = motherCardInfo;
    }

    public int getPasswordMode() {
        return passwordMode;
    }

    public void setPasswordMode(int passwordMode) {
        this.passwordMode = passwordMode;
    }

    public List<OliCardInfosBean> getOliCardInfos() {
        return oliCardInfos;
    }

    public void setOliCardInfos(List<OliCardInfosBean> oliCardInfos) {
        this.oliCardInfos = oliCardInfos;
    }

    public int getValueMode() {
        return valueMode;
    }

    public void setValueMode(int valueMode) {
        this.valueMode = valueMode;
    }

    public boolean isIsBindingCard() {
        return isBindingCard;
    }

    public void setIsBindingCard(boolean isBindingCard) {
        this.isBindingCard = isBindingCard;
    }

    public List<AuthInfoBean> getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(List<AuthInfoBean> authInfo) {
        this.authInfo = authInfo;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }


    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }
}
