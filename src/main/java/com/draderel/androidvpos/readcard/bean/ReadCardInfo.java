package com.draderel.androidvpos.readcard.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The member found for a card number or mobile (GetMemberByCardIdorMobile and the other member
 * look-ups). It travels between screens as a Parcelable under "ReadCardInfo". sex is 0 unknown,
 * 1 male, 2 female; availablePoint is kept as the server's text.
 */
public class ReadCardInfo implements Parcelable {

    private String memberGuid;
    private String cardId;
    private String trueName;
    private String mobile;
    private int sex;
    private String imagePath;
    private String memberGroupName;
    private String availablePoint;

    public ReadCardInfo() {
    }

    public String getMemberGuid() {
        return memberGuid;
    }

    public void setMemberGuid(String memberGuid) {
        this.memberGuid = memberGuid;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    public String getAvailablePoint() {
        return availablePoint;
    }

    public void setAvailablePoint(String availablePoint) {
        this.availablePoint = availablePoint;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ReadCardInfo(Parcel in) {
        memberGuid = in.readString();
        cardId = in.readString();
        trueName = in.readString();
        mobile = in.readString();
        sex = in.readInt();
        imagePath = in.readString();
        memberGroupName = in.readString();
        availablePoint = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberGuid);
        dest.writeString(cardId);
        dest.writeString(trueName);
        dest.writeString(mobile);
        dest.writeInt(sex);
        dest.writeString(imagePath);
        dest.writeString(memberGroupName);
        dest.writeString(availablePoint);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReadCardInfo> CREATOR = new Creator<ReadCardInfo>() {
        @Override
        public ReadCardInfo createFromParcel(Parcel in) {
            return new ReadCardInfo(in);
        }

        @Override
        public ReadCardInfo[] newArray(int size) {
            return new ReadCardInfo[size];
        }
    };
}
