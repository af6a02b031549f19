package com.dorsaza.upos.uapi.emv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One transaction log record read from a card by the EMV kernel; each value comes with a flag
 * that tells whether the card's log held it. The kernel answers the records in the "emvLog" list.
 */
public class EmvCardLog implements Parcelable {
    public static final Parcelable.Creator<EmvCardLog> CREATOR = new Parcelable.Creator<EmvCardLog>() {
        @Override
        public EmvCardLog createFromParcel(Parcel in) {
            EmvCardLog item = new EmvCardLog();
            item.readFromParcel(in);
            return item;
        }

        @Override
        public EmvCardLog[] newArray(int size) {
            return new EmvCardLog[size];
        }
    };

    private boolean amtExist;
    private String amt;
    private boolean otherAmtExist;
    private String otherAmt;
    private boolean dateExist;
    private String transDate;
    private boolean timeExist;
    private String transTime;
    private boolean cntCodeExist;
    private String cntCode;
    private boolean curExist;
    private String curCode;
    private boolean atcExist;
    private int atc;
    private boolean is9Cexist;
    private byte serveType;
    private boolean merNameExist;
    private String merName;
    private byte[] tlv;
    private int tlvLen;

    public boolean isAmtExist() {
        return amtExist;
    }

    public void setAmtExist(boolean amtExist) {
        this.amtExist = amtExist;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public boolean isOtherAmtExist() {
        return otherAmtExist;
    }

    public void setOtherAmtExist(boolean otherAmtExist) {
        this.otherAmtExist = otherAmtExist;
    }

    public String getOtherAmt() {
        return otherAmt;
    }

    public void setOtherAmt(String otherAmt) {
        this.otherAmt = otherAmt;
    }

    public boolean isDateExist() {
        return dateExist;
    }

    public void setDateExist(boolean dateExist) {
        this.dateExist = dateExist;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public boolean isTimeExist() {
        return timeExist;
    }

    public void setTimeExist(boolean timeExist) {
        this.timeExist = timeExist;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public boolean isCntCodeExist() {
        return cntCodeExist;
    }

    public void setCntCodeExist(boolean cntCodeExist) {
        this.cntCodeExist = cntCodeExist;
    }

    public String getCntCode() {
        return cntCode;
    }

    public void setCntCode(String cntCode) {
        this.cntCode = cntCode;
    }

    public boolean isCurExist() {
        return curExist;
    }

    public void setCurExist(boolean curExist) {
        this.curExist = curExist;
    }

    public String getCurCode() {
        return curCode;
    }

    public void setCurCode(String curCode) {
        this.curCode = curCode;
    }

    public boolean isAtcExist() {
        return atcExist;
    }

    public void setAtcExist(boolean atcExist) {
        this.atcExist = atcExist;
    }

    public int getAtc() {
        return atc;
    }

    public void setAtc(int atc) {
        this.atc = atc;
    }

    public boolean isIs9Cexist() {
        return is9Cexist;
    }

    public void setIs9Cexist(boolean is9Cexist) {
        this.is9Cexist = is9Cexist;
    }

    public byte getServeType() {
        return serveType;
    }

    public void setServeType(byte serveType) {
        this.serveType = serveType;
    }

    public boolean isMerNameExist() {
        return merNameExist;
    }

    public void setMerNameExist(boolean merNameExist) {
        this.merNameExist = merNameExist;
    }

    public String getMerName() {
        return merName;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public byte[] getTlv() {
        return tlv;
    }

    public void setTlv(byte[] tlv) {
        this.tlv = tlv;
    }

    public int getTlvLen() {
        return tlvLen;
    }

    public void setTlvLen(int tlvLen) {
        this.tlvLen = tlvLen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Reads the fields in the order writeToParcel writes them. */
    public void readFromParcel(Parcel in) {
        amtExist = in.readInt() != 0;
        amt = in.readString();
        otherAmtExist = in.readInt() != 0;
        otherAmt = in.readString();
        dateExist = in.readInt() != 0;
        transDate = in.readString();
        timeExist = in.readInt() != 0;
        transTime = in.readString();
        cntCodeExist = in.readInt() != 0;
        cntCode = in.readString();
        curExist = in.readInt() != 0;
        curCode = in.readString();
        atcExist = in.readInt() != 0;
        atc = in.readInt();
        is9Cexist = in.readInt() != 0;
        serveType = in.readByte();
        merNameExist = in.readInt() != 0;
        merName = in.readString();
        tlv = in.createByteArray();
        tlvLen = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(amtExist ? 1 : 0);
        dest.writeString(amt);
        dest.writeInt(otherAmtExist ? 1 : 0);
        dest.writeString(otherAmt);
        dest.writeInt(dateExist ? 1 : 0);
        dest.writeString(transDate);
        dest.writeInt(timeExist ? 1 : 0);
        dest.writeString(transTime);
        dest.writeInt(cntCodeExist ? 1 : 0);
        dest.writeString(cntCode);
        dest.writeInt(curExist ? 1 : 0);
        dest.writeString(curCode);
        dest.writeInt(atcExist ? 1 : 0);
        dest.writeInt(atc);
        dest.writeInt(is9Cexist ? 1 : 0);
        dest.writeByte(serveType);
        dest.writeInt(merNameExist ? 1 : 0);
        dest.writeString(merName);
        dest.writeByteArray(tlv);
        dest.writeInt(tlvLen);
    }
}
