package com.dorsaza.upos.sdk.emv;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * One transaction log record of a card as the SDK hands it to the app; copied one to one from
 * the service's EmvCardLog. Read a value only when its ...Exist flag is set.
 */
public class EmvCardLogEntity implements ActionEnumBase {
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
}
