/*
 * Packs the inputs of a member-group change (member, target group, staff, note, paid amount and
 * two send flags) so they can travel between Android components as a Parcelable. writeToParcel
 * writes five strings and then two bytes. The Parcel constructor, reached through CREATOR, reads
 * them back in the same order. Plain setters fill the fields before writing; the no-argument
 * constructor leaves the strings null and the flags false.
 */
package com.draderel.androidvpos.memberlist.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EditMemberGroupInfo implements Parcelable {
    private String memberGuid;
    private String memberGroupGuid;
    private String deductStaffGuid;
    private String upgradeMeno;
    private String paidMoney;
    private boolean isSendMsg;
    private boolean isSendGift;

    public EditMemberGroupInfo() {

    }

    /**
     * The reads must follow the order in writeToParcel exactly. A Parcel carries no field names,
     * so swapping two reads here without the same swap there hands each value to the wrong field.
     */
    protected EditMemberGroupInfo(Parcel in) {
        memberGuid = in.readString();
        memberGroupGuid = in.readString();
        deductStaffGuid = in.readString();
        upgradeMeno = in.readString();
        paidMoney = in.readString();
        // A boolean travels as one byte: true is written as 1, and any nonzero byte reads back as
        // true.
        isSendMsg = in.readByte() != 0;
        isSendGift = in.readByte() != 0;
    }

    public static final Creator<EditMemberGroupInfo> CREATOR = new Creator<EditMemberGroupInfo>() {
        @Override
        public EditMemberGroupInfo createFromParcel(Parcel in) {
            return new EditMemberGroupInfo(in);
        }

        @Override
        public EditMemberGroupInfo[] newArray(int size) {
            return new EditMemberGroupInfo[size];
        }
    };

    public String getDeductStaffGuid() {
        return deductStaffGuid;
    }

    public String getMemberGroupGuid() {
        return memberGroupGuid;
    }

    public String getMemberGuid() {
        return memberGuid;
    }

    public String getPaidMoney() {
        return paidMoney;
    }

    public String getUpgradeMeno() {
        return upgradeMeno;
    }
    public boolean isSendGift() {
        return isSendGift;
    }

    public boolean isSendMsg() {
        return isSendMsg;
    }


    public void setDeductStaffGuid(String deductStaffGuid) {
        this.deductStaffGuid = deductStaffGuid;
    }

    public void setMemberGroupGuid(String memberGroupGuid) {
        this.memberGroupGuid = memberGroupGuid;
    }

    public void setMemberGuid(String memberGuid) {
        this.memberGuid = memberGuid;
    }

    public void setPaidMoney(String paidMoney) {
        this.paidMoney = paidMoney;
    }

    public void setSendGift(boolean sendGift) {
        isSendGift = sendGift;
    }

    public void setSendMsg(boolean sendMsg) {
        isSendMsg = sendMsg;
    }

    public void setUpgradeMeno(String upgradeMeno) {
        this.upgradeMeno = upgradeMeno;
    }


    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberGuid);
        dest.writeString(memberGroupGuid);
        dest.writeString(deductStaffGuid);
        dest.writeString(upgradeMeno);
        dest.writeString(paidMoney);
        dest.writeByte((byte) (isSendMsg ? 1 : 0));
        dest.writeByte((byte) (isSendGift ? 1 : 0));
    }

}
