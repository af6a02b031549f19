package com.dorsaza.upos.uapi.emv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * EMV parameters of one application (AID) as the device service's EMV kernel keeps them: terminal
 * action codes, floor limits, contactless limits, DOLs and terminal data. Travels through EmvHandler.
 */
public class EmvAidPara implements Parcelable {
    public static final Parcelable.Creator<EmvAidPara> CREATOR = new Parcelable.Creator<EmvAidPara>() {
        @Override
        public EmvAidPara createFromParcel(Parcel in) {
            EmvAidPara item = new EmvAidPara();
            item.readFromParcel(in);
            return item;
        }

        @Override
        public EmvAidPara[] newArray(int size) {
            return new EmvAidPara[size];
        }
    };

    private byte[] AID;
    private int AID_Length;
    private byte appSelIndicator;
    private byte terminalPriority;
    private byte maxTargetDomestic;
    private byte targetPercentageDomestic;
    private byte[] TFL_Domestic;
    private byte[] thresholdValueDomestic;
    private byte maxTargetPercentageInt;
    private byte targetPercentageInt;
    private byte[] TFL_International;
    private byte[] thresholdValueInt;
    private byte[] termAppVer;
    private byte[] merCateCode;
    private byte transCateCode;
    private byte[] trnCurrencyCode;
    private byte[] termCountryCode;
    private byte[] TAC_Default;
    private byte[] TAC_Denial;
    private byte[] TAC_Online;
    private byte[] DDOL;
    private byte DDOL_Length;
    private byte[] TDOL;
    private int TDOL_Length;
    private byte trnCurrencyExp;
    private byte[] EC_TFL;
    private byte termType;
    private byte[] termCap;
    private byte[] addTermCap;
    private byte[] RFOfflineLimit;
    private byte[] RFTransLimit;
    private byte[] RFCVMLimit;
    private byte[] transProp;
    private byte statusCheck;
    private byte[] acquirerID;

    public byte[] getAID() {
        return AID;
    }

    public void setAID(byte[] AID) {
        this.AID = AID;
    }

    public int getAID_Length() {
        return AID_Length;
    }

    public void setAID_Length(int AID_Length) {
        this.AID_Length = AID_Length;
    }

    public byte getAppSelIndicator() {
        return appSelIndicator;
    }

    public void setAppSelIndicator(byte appSelIndicator) {
        this.appSelIndicator = appSelIndicator;
    }

    public byte getTerminalPriority() {
        return terminalPriority;
    }

    public void setTerminalPriority(byte terminalPriority) {
        this.terminalPriority = terminalPriority;
    }

    public byte getMaxTargetDomestic() {
        return maxTargetDomestic;
    }

    public void setMaxTargetDomestic(byte maxTargetDomestic) {
        this.maxTargetDomestic = maxTargetDomestic;
    }

    public byte getTargetPercentageDomestic() {
        return targetPercentageDomestic;
    }

    public void setTargetPercentageDomestic(byte targetPercentageDomestic) {
        this.targetPercentageDomestic = targetPercentageDomestic;
    }

    public byte[] getTFL_Domestic() {
        return TFL_Domestic;
    }

    public void setTFL_Domestic(byte[] TFL_Domestic) {
        this.TFL_Domestic = TFL_Domestic;
    }

    public byte[] getThresholdValueDomestic() {
        return thresholdValueDomestic;
    }

    public void setThresholdValueDomestic(byte[] thresholdValueDomestic) {
        this.thresholdValueDomestic = thresholdValueDomestic;
    }

    public byte getMaxTargetPercentageInt() {
        return maxTargetPercentageInt;
    }

    public void setMaxTargetPercentageInt(byte maxTargetPercentageInt) {
        this.maxTargetPercentageInt = maxTargetPercentageInt;
    }

    public byte getTargetPercentageInt() {
        return targetPercentageInt;
    }

    public void setTargetPercentageInt(byte targetPercentageInt) {
        this.targetPercentageInt = targetPercentageInt;
    }

    public byte[] getTFL_International() {
        return TFL_International;
    }

    public void setTFL_International(byte[] TFL_International) {
        this.TFL_International = TFL_International;
    }

    public byte[] getThresholdValueInt() {
        return thresholdValueInt;
    }

    public void setThresholdValueInt(byte[] thresholdValueInt) {
        this.thresholdValueInt = thresholdValueInt;
    }

    public byte[] getTermAppVer() {
        return termAppVer;
    }

    public void setTermAppVer(byte[] termAppVer) {
        this.termAppVer = termAppVer;
    }

    public byte[] getMerCateCode() {
        return merCateCode;
    }

    public void setMerCateCode(byte[] merCateCode) {
        this.merCateCode = merCateCode;
    }

    public byte getTransCateCode() {
        return transCateCode;
    }

    public void setTransCateCode(byte transCateCode) {
        this.transCateCode = transCateCode;
    }

    public byte[] getTrnCurrencyCode() {
        return trnCurrencyCode;
    }

    public void setTrnCurrencyCode(byte[] trnCurrencyCode) {
        this.trnCurrencyCode = trnCurrencyCode;
    }

    public byte[] getTermCountryCode() {
        return termCountryCode;
    }

    public void setTermCountryCode(byte[] termCountryCode) {
        this.termCountryCode = termCountryCode;
    }

    public byte[] getTAC_Default() {
        return TAC_Default;
    }

    public void setTAC_Default(byte[] TAC_Default) {
        this.TAC_Default = TAC_Default;
    }

    public byte[] getTAC_Denial() {
        return TAC_Denial;
    }

    public void setTAC_Denial(byte[] TAC_Denial) {
        this.TAC_Denial = TAC_Denial;
    }

    public byte[] getTAC_Online() {
        return TAC_Online;
    }

    public void setTAC_Online(byte[] TAC_Online) {
        this.TAC_Online = TAC_Online;
    }

    public byte[] getDDOL() {
        return DDOL;
    }

    public void setDDOL(byte[] DDOL) {
        this.DDOL = DDOL;
    }

    public byte getDDOL_Length() {
        return DDOL_Length;
    }

    public void setDDOL_Length(byte DDOL_Length) {
        this.DDOL_Length = DDOL_Length;
    }

    public byte[] getTDOL() {
        return TDOL;
    }

    public void setTDOL(byte[] TDOL) {
        this.TDOL = TDOL;
    }

    public int getTDOL_Length() {
        return TDOL_Length;
    }

    public void setTDOL_Length(int TDOL_Length) {
        this.TDOL_Length = TDOL_Length;
    }

    public byte getTrnCurrencyExp() {
        return trnCurrencyExp;
    }

    public void setTrnCurrencyExp(byte trnCurrencyExp) {
        this.trnCurrencyExp = trnCurrencyExp;
    }

    public byte[] getEC_TFL() {
        return EC_TFL;
    }

    public void setEC_TFL(byte[] EC_TFL) {
        this.EC_TFL = EC_TFL;
    }

    public byte getTermType() {
        return termType;
    }

    public void setTermType(byte termType) {
        this.termType = termType;
    }

    public byte[] getTermCap() {
        return termCap;
    }

    public void setTermCap(byte[] termCap) {
        this.termCap = termCap;
    }

    public byte[] getAddTermCap() {
        return addTermCap;
    }

    public void setAddTermCap(byte[] addTermCap) {
        this.addTermCap = addTermCap;
    }

    public byte[] getRFOfflineLimit() {
        return RFOfflineLimit;
    }

    public void setRFOfflineLimit(byte[] RFOfflineLimit) {
        this.RFOfflineLimit = RFOfflineLimit;
    }

    public byte[] getRFTransLimit() {
        return RFTransLimit;
    }

    public void setRFTransLimit(byte[] RFTransLimit) {
        this.RFTransLimit = RFTransLimit;
    }

    public byte[] getRFCVMLimit() {
        return RFCVMLimit;
    }

    public void setRFCVMLimit(byte[] RFCVMLimit) {
        this.RFCVMLimit = RFCVMLimit;
    }

    public byte[] getTransProp() {
        return transProp;
    }

    public void setTransProp(byte[] transProp) {
        this.transProp = transProp;
    }

    public byte getStatusCheck() {
        return statusCheck;
    }

    public void setStatusCheck(byte statusCheck) {
        this.statusCheck = statusCheck;
    }

    public byte[] getAcquirerID() {
        return acquirerID;
    }

    public void setAcquirerID(byte[] acquirerID) {
        this.acquirerID = acquirerID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Reads the fields in the order writeToParcel writes them. */
    public void readFromParcel(Parcel in) {
        AID = in.createByteArray();
        AID_Length = in.readInt();
        appSelIndicator = in.readByte();
        terminalPriority = in.readByte();
        maxTargetDomestic = in.readByte();
        targetPercentageDomestic = in.readByte();
        TFL_Domestic = in.createByteArray();
        thresholdValueDomestic = in.createByteArray();
        maxTargetPercentageInt = in.readByte();
        targetPercentageInt = in.readByte();
        TFL_International = in.createByteArray();
        thresholdValueInt = in.createByteArray();
        termAppVer = in.createByteArray();
        merCateCode = in.createByteArray();
        transCateCode = in.readByte();
        trnCurrencyCode = in.createByteArray();
        termCountryCode = in.createByteArray();
        TAC_Default = in.createByteArray();
        TAC_Denial = in.createByteArray();
        TAC_Online = in.createByteArray();
        DDOL = in.createByteArray();
        DDOL_Length = in.readByte();
        TDOL = in.createByteArray();
        TDOL_Length = in.readInt();
        trnCurrencyExp = in.readByte();
        EC_TFL = in.createByteArray();
        termType = in.readByte();
        termCap = in.createByteArray();
        addTermCap = in.createByteArray();
        RFOfflineLimit = in.createByteArray();
        RFTransLimit = in.createByteArray();
        RFCVMLimit = in.createByteArray();
        transProp = in.createByteArray();
        statusCheck = in.readByte();
        acquirerID = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(AID);
        dest.writeInt(AID_Length);
        dest.writeByte(appSelIndicator);
        dest.writeByte(terminalPriority);
        dest.writeByte(maxTargetDomestic);
        dest.writeByte(targetPercentageDomestic);
        dest.writeByteArray(TFL_Domestic);
        dest.writeByteArray(thresholdValueDomestic);
        dest.writeByte(maxTargetPercentageInt);
        dest.writeByte(targetPercentageInt);
        dest.writeByteArray(TFL_International);
        dest.writeByteArray(thresholdValueInt);
        dest.writeByteArray(termAppVer);
        dest.writeByteArray(merCateCode);
        dest.writeByte(transCateCode);
        dest.writeByteArray(trnCurrencyCode);
        dest.writeByteArray(termCountryCode);
        dest.writeByteArray(TAC_Default);
        dest.writeByteArray(TAC_Denial);
        dest.writeByteArray(TAC_Online);
        dest.writeByteArray(DDOL);
        dest.writeByte(DDOL_Length);
        dest.writeByteArray(TDOL);
        dest.writeInt(TDOL_Length);
        dest.writeByte(trnCurrencyExp);
        dest.writeByteArray(EC_TFL);
        dest.writeByte(termType);
        dest.writeByteArray(termCap);
        dest.writeByteArray(addTermCap);
        dest.writeByteArray(RFOfflineLimit);
        dest.writeByteArray(RFTransLimit);
        dest.writeByteArray(RFCVMLimit);
        dest.writeByteArray(transProp);
        dest.writeByte(statusCheck);
        dest.writeByteArray(acquirerID);
    }
}
