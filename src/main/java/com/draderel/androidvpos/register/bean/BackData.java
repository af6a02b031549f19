/*
 * Carries nine string fields of a member record between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, the protected Parcel constructor reads them
 * back in that same order, and CREATOR is what the platform calls to rebuild an instance. These
 * three must be changed together, and a field with no matching write and read is lost in transfer.
 */
package com.draderel.androidvpos.register.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BackData implements Parcelable{

    private String cardId;
    private String imagePath;
    private String level;
    private String memberGuid;
    private String mobile;
    private String recommendMsg;
    private String totalMoney;
    private String trueName;
    /**
     * registerTime is declared last but written first. Parcel order comes only from writeToParcel,
     * not from the order in which fields are declared.
     */
    private String registerTime;

    public String getCardId() {
        return cardId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLevel() {
        return level;
    }

    public String getMemberGuid() {
        return memberGuid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRecommendMsg() {
        return recommendMsg;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMemberGuid(String memberGuid) {
        this.memberGuid = memberGuid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRecommendMsg(String recommendMsg) {
        this.recommendMsg = recommendMsg;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    /**
     * Leaves every field null so that callers can fill it through the setters.
     */
    public BackData() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes registerTime, memberGuid, cardId, mobile, trueName, imagePath, level,
        // recommendMsg, totalMoney. A field added here must be read at the same position in the
        // Parcel constructor, or every later field receives its neighbour's value.
        dest.writeString(this.registerTime);
        dest.writeString(this.memberGuid);
        dest.writeString(this.cardId);
        dest.writeString(this.mobile);
        dest.writeString(this.trueName);
        dest.writeString(this.imagePath);
        dest.writeString(this.level);
        dest.writeString(this.recommendMsg);
        dest.writeString(this.totalMoney);
    }

    /**
     * Reads in exactly writeToParcel's order; a null string written with writeString comes back as
     * null.
     */
    protected BackData(Parcel in) {
        this.registerTime = in.readString();
        this.memberGuid = in.readString();
        this.cardId = in.readString();
        this.mobile = in.readString();
        this.trueName = in.readString();
        this.imagePath = in.readString();
        this.level = in.readString();
        this.recommendMsg = in.readString();
        this.totalMoney = in.readString();
    }

    /**
     * createFromParcel hands off to the Parcel constructor; newArray only allocates empty slots.
     */
    public static final Parcelable.Creator<BackData> CREATOR = new Parcelable.Creator<BackData>() {
        @Override
        public BackData createFromParcel(Parcel source) {
            return new BackData(source);
        }

        @Override
        public BackData[] newArray(int size) {
            return new BackData[size];
        }
    };
}
