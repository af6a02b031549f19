package com.dorsaza.upos.uapi.emv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One certification authority public key (CAPK) of the EMV kernel: RID, index, modulus, exponent,
 * algorithm, hash and expiry. Travels through EmvHandler.
 */
public class EmvCapk implements Parcelable {
    public static final Parcelable.Creator<EmvCapk> CREATOR = new Parcelable.Creator<EmvCapk>() {
        @Override
        public EmvCapk createFromParcel(Parcel in) {
            EmvCapk item = new EmvCapk();
            item.readFromParcel(in);
            return item;
        }

        @Override
        public EmvCapk[] newArray(int size) {
            return new EmvCapk[size];
        }
    };

    private byte[] RID;
    private byte CA_PKIndex;
    private int lengthOfCAPKModulus;
    private byte[] CAPKModulus;
    private int lengthOfCAPKExponent;
    private byte[] CAPKExponent;
    private byte CA_PKAlgoIndicator;
    private byte[] checksumHash;
    private byte CA_HashAlgoIndicator;
    private byte[] CAPKExpDate;

    public byte[] getRID() {
        return RID;
    }

    public void setRID(byte[] RID) {
        this.RID = RID;
    }

    public byte getCA_PKIndex() {
        return CA_PKIndex;
    }

    public void setCA_PKIndex(byte CA_PKIndex) {
        this.CA_PKIndex = CA_PKIndex;
    }

    public int getLengthOfCAPKModulus() {
        return lengthOfCAPKModulus;
    }

    public void setLengthOfCAPKModulus(int lengthOfCAPKModulus) {
        this.lengthOfCAPKModulus = lengthOfCAPKModulus;
    }

    public byte[] getCAPKModulus() {
        return CAPKModulus;
    }

    public void setCAPKModulus(byte[] CAPKModulus) {
        this.CAPKModulus = CAPKModulus;
    }

    public int getLengthOfCAPKExponent() {
        return lengthOfCAPKExponent;
    }

    public void setLengthOfCAPKExponent(int lengthOfCAPKExponent) {
        this.lengthOfCAPKExponent = lengthOfCAPKExponent;
    }

    public byte[] getCAPKExponent() {
        return CAPKExponent;
    }

    public void setCAPKExponent(byte[] CAPKExponent) {
        this.CAPKExponent = CAPKExponent;
    }

    public byte getCA_PKAlgoIndicator() {
        return CA_PKAlgoIndicator;
    }

    public void setCA_PKAlgoIndicator(byte CA_PKAlgoIndicator) {
        this.CA_PKAlgoIndicator = CA_PKAlgoIndicator;
    }

    public byte[] getChecksumHash() {
        return checksumHash;
    }

    public void setChecksumHash(byte[] checksumHash) {
        this.checksumHash = checksumHash;
    }

    public byte getCA_HashAlgoIndicator() {
        return CA_HashAlgoIndicator;
    }

    public void setCA_HashAlgoIndicator(byte CA_HashAlgoIndicator) {
        this.CA_HashAlgoIndicator = CA_HashAlgoIndicator;
    }

    public byte[] getCAPKExpDate() {
        return CAPKExpDate;
    }

    public void setCAPKExpDate(byte[] CAPKExpDate) {
        this.CAPKExpDate = CAPKExpDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Reads the fields in the order writeToParcel writes them. */
    public void readFromParcel(Parcel in) {
        RID = in.createByteArray();
        CA_PKIndex = in.readByte();
        lengthOfCAPKModulus = in.readInt();
        CAPKModulus = in.createByteArray();
        lengthOfCAPKExponent = in.readInt();
        CAPKExponent = in.createByteArray();
        CA_PKAlgoIndicator = in.readByte();
        checksumHash = in.createByteArray();
        CA_HashAlgoIndicator = in.readByte();
        CAPKExpDate = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(RID);
        dest.writeByte(CA_PKIndex);
        dest.writeInt(lengthOfCAPKModulus);
        dest.writeByteArray(CAPKModulus);
        dest.writeInt(lengthOfCAPKExponent);
        dest.writeByteArray(CAPKExponent);
        dest.writeByte(CA_PKAlgoIndicator);
        dest.writeByteArray(checksumHash);
        dest.writeByte(CA_HashAlgoIndicator);
        dest.writeByteArray(CAPKExpDate);
    }
}
