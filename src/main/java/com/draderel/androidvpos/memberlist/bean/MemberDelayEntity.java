/*
 * Carries a delay request for one member (member guid, chosen rule guid, paid amount, new
 * expiration time and a send-message flag) as a Parcelable for passing between Android components.
 * writeToParcel writes four strings and then one byte. The Parcel constructor, reached through
 * CREATOR, reads them back in that order. The no-argument constructor leaves every string null and
 * the flag false, and any field not set is written as null.
 */
package com.draderel.androidvpos.memberlist.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberDelayEntity implements Parcelable {
    private String memberGuid;
    private String delayRuleGuid;
    private String paidMoney;
    private String newExpirationTime;

    public boolean isSendMsg() {
        return isSendMsg;
    }

    public void setSendMsg(boolean sendMsg) {
        isSendMsg = sendMsg;
    }

    /**
     * Declared after its accessors. Field order does not affect the parcel; only the order of
     * calls in writeToParcel and in the Parcel constructor does.
     */
    private boolean isSendMsg;

    public String getNewExpirationTime() {
        return newExpirationTime;
    }

    public void setNewExpirationTime(String newExpirationTime) {
        this.newExpirationTime = newExpirationTime;
    }

    public void setDelayRuleGuid(String delayRuleGuid) {
        this.delayRuleGuid = delayRuleGuid;
    }

    public String getDelayRuleGuid() {
        return delayRuleGuid;
    }

    public void setPaidMoney(String paidMoney) {
        this.paidMoney = paidMoney;
    }

    public String getPaidMoney() {
        return paidMoney;
    }

    public MemberDelayEntity() {

    }

    /**
     * The order must match writeToParcel: memberGuid, delayRuleGuid, paidMoney, newExpirationTime,
     * then the flag byte. A mismatch assigns values to the wrong fields without any error.
     */
    protected MemberDelayEntity(Parcel in) {
        memberGuid = in.readString();
        delayRuleGuid = in.readString();
        paidMoney = in.readString();
        newExpirationTime = in.readString();
        isSendMsg = in.readByte() != 0;
    }

    public static final Creator<MemberDelayEntity> CREATOR = new Creator<MemberDelayEntity>() {
        @Override
        public MemberDelayEntity createFromParcel(Parcel in) {
            return new MemberDelayEntity(in);
        }

        @Override
        public MemberDelayEntity[] newArray(int size) {
            return new MemberDelayEntity[size];
        }
    };

    public String getMemberGuid() {
        return memberGuid;
    }

    public void setMemberGuid(String memberGuid) {
        this.memberGuid = memberGuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberGuid);
        dest.writeString(delayRuleGuid);
        dest.writeString(paidMoney);
        dest.writeString(newExpirationTime);
        dest.writeByte((byte) (isSendMsg ? 1 : 0));
    }
}
