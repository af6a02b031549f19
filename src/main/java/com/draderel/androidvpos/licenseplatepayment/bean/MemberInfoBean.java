/*
 * Holds a member's account and card details plus a list of AuthInfoBean entries, and makes both
 * Parcelable. writeToParcel writes the isCanUseMotherCard flag as a byte, eight strings, the
 * isBindingCard flag as a byte, and then the list through writeList. The Parcel constructor reads
 * the same order back and fills a new ArrayList from the parcel. Each AuthInfoBean pairs a flag
 * with a carId string and parcels itself the same way.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MemberInfoBean implements Parcelable {

    private boolean isCanUseMotherCard;
    private String motherCardValueLimit;
    private String motherCardGuid;
    private String memberGuid;
    private String memberValueLimit;
    private String cardId;
    private String memberGroupName;
    private String imagePath;
    private String trueName;
    private boolean isBindingCard;
    /**
     * setAuthInfo can store null here. After unparcelling, though, this field always holds the
     * ArrayList created in the Parcel constructor.
     */
    private List<AuthInfoBean> authInfo;

    public MemberInfoBean() {
    }

    /**
     * Reads in the exact order of writeToParcel; each boolean comes back true for any nonzero
     * byte.
     */
    protected MemberInfoBean(Parcel in) {
        isCanUseMotherCard = in.readByte() != 0;
        motherCardValueLimit = in.readString();
        motherCardGuid = in.readString();
        memberGuid = in.readString();
        memberValueLimit = in.readString();
        cardId = in.readString();
        memberGroupName = in.readString();
        imagePath = in.readString();
        trueName = in.readString();
        isBindingCard = in.readByte() != 0;
        // A new list is made on every unparcel because readList adds into the list it is given
        // rather than returning one.
        authInfo = new ArrayList<>();
        // readList reads each element's class name and needs this loader to find AuthInfoBean and
        // its CREATOR.
        in.readList(authInfo, AuthInfoBean.class.getClassLoader());
    }

    public static final Creator<MemberInfoBean> CREATOR = new Creator<MemberInfoBean>() {
        @Override
        public MemberInfoBean createFromParcel(Parcel in) {
            return new MemberInfoBean(in);
        }

        @Override
        public MemberInfoBean[] newArray(int size) {
            return new MemberInfoBean[size];
        }
    };

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this bean.
     */
    public List<AuthInfoBean> getAuthInfo() {
        return authInfo;
    }

    public String getCardId() {
        return cardId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getMemberGroupName() {
        return memberGroupName;
    }

    public String getMemberGuid() {
        return memberGuid;
    }

    public String getMemberValueLimit() {
        return memberValueLimit;
    }

    public String getMotherCardGuid() {
        return motherCardGuid;
    }

    public String getMotherCardValueLimit() {
        return motherCardValueLimit;
    }

    public String getTrueName() {
        return trueName;
    }

    public boolean isIsBindingCard() {
        return isBindingCard;
    }

    public boolean isIsCanUseMotherCard() {
        return isCanUseMotherCard;
    }

    public void setAuthInfo(List<AuthInfoBean> authInfo) {
        this.authInfo = authInfo;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setIsBindingCard(boolean isBindingCard) {
        this.isBindingCard = isBindingCard;
    }

    public void setIsCanUseMotherCard(boolean isCanUseMotherCard) {
        this.isCanUseMotherCard = isCanUseMotherCard;
    }

    public void setMemberGroupName(String memberGroupName) {
        this.memberGroupName = memberGroupName;
    }

    public void setMemberGuid(String memberGuid) {
        this.memberGuid = memberGuid;
    }

    public void setMemberValueLimit(String memberValueLimit) {
        this.memberValueLimit = memberValueLimit;
    }

    public void setMotherCardGuid(String motherCardGuid) {
        this.motherCardGuid = motherCardGuid;
    }

    public void setMotherCardValueLimit(String motherCardValueLimit) {
        this.motherCardValueLimit = motherCardValueLimit;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isCanUseMotherCard ? 1 : 0));
        dest.writeString(motherCardValueLimit);
        dest.writeString(motherCardGuid);
        dest.writeString(memberGuid);
        dest.writeString(memberValueLimit);
        dest.writeString(cardId);
        dest.writeString(memberGroupName);
        dest.writeString(imagePath);
        dest.writeString(trueName);
        dest.writeByte((byte) (isBindingCard ? 1 : 0));
        // Each element is written with a type tag and its class name, followed by its own
        // writeToParcel output.
        dest.writeList(authInfo);
    }

    /**
     * Static nested type, so its CREATOR can build instances without an outer MemberInfoBean.
     */
    public static class AuthInfoBean implements Parcelable {

        private boolean isWechatAuth;
        private String carId;

        /**
         * Reads the flag byte and then carId, mirroring writeToParcel.
         */
        protected AuthInfoBean(Parcel in) {
            isWechatAuth = in.readByte() != 0;
            carId = in.readString();
        }

        public static final Creator<AuthInfoBean> CREATOR = new Creator<AuthInfoBean>() {
            @Override
            public AuthInfoBean createFromParcel(Parcel in) {
                return new AuthInfoBean(in);
            }

            @Override
            public AuthInfoBean[] newArray(int size) {
                return new AuthInfoBean[size];
            }
        };

        public AuthInfoBean() {
        }

        public String getCarId() {
            return carId;
        }

        public boolean isIsWechatAuth() {
            return isWechatAuth;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public void setIsWechatAuth(boolean isWechatAuth) {
            this.isWechatAuth = isWechatAuth;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flag goes first as 1 or 0, then carId; the Parcel constructor depends on this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (isWechatAuth ? 1 : 0));
            dest.writeString(carId);
        }
    }
}
