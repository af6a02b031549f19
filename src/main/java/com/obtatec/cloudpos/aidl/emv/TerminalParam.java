/*
 * Holds the EMV terminal settings (tags 9F1E, 9F35, 9F1A, 5F2A, 9F33, 9F40) as raw bytes and moves
 * them between TLV lists, an Android Parcel and a debug string. Every array setter ignores null or
 * too-short input and keeps a fixed-length prefix, so fields hold either their empty default or
 * exactly 8, 2, 2, 3 or 5 bytes. The constructors and fromTlvList all go through those setters, so
 * they share the same length rules. The Parcel constructor must read fields in the same order
 * writeToParcel writes them.
 */
package com.obtatec.cloudpos.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

import com.obtatec.cloudpos.struct.BytesUtil;
import com.obtatec.cloudpos.struct.Tlv;
import com.obtatec.cloudpos.struct.TlvList;

public class TerminalParam implements Parcelable {
    /**
     * Starts as an empty array rather than null, so writeToParcel and toTlvList can run before any
     * setter succeeds.
     */
    private byte[] IFDSn = new byte[0]; //EMV 标签 9F1E
    /**
     * 0xFF is the value reported for terminal type until a real one is set; it is written to both
     * the Parcel and the TLV list unchanged.
     */
    private byte terminalType = (byte) 0xFF; //EMV 标签 9F35
    private byte[] countryCode = new byte[0];//EMV 标签 9F1A
    private byte[] currencyCode = new byte[0];//EMV 标签 5F2A
    private byte[] capability = new byte[0];//EMV 标签 9F33
    private byte[] addCapability = new byte[0];//EMV 标签 9F40

    public TerminalParam(){

    }


    /**
     * Each argument goes through its setter, so a null or short array leaves that field at its
     * empty default instead of failing.
     */
    public TerminalParam(byte[] IFDSn, byte terminalType, byte[] countryCode, byte[] currencyCode, byte[] capability, byte[] addCapability) {
        super();
        setIFDSn(IFDSn);
        setTerminalType(terminalType);
        setCountryCode(countryCode);
        setCurrencyCode(currencyCode);
        setCapability(capability);
        setAddCapability(addCapability);
    }

    /**
     * Each array field is read as an int count followed by the array; a count of 0 skips the array
     * read and keeps the default.
     */
    protected TerminalParam(Parcel in) {
        int intIfdSnLen = in.readInt();
        if (intIfdSnLen > 0) {
            byte[] t = new byte[intIfdSnLen];
            // Android's readByteArray needs t to have the written length, which the preceding
            // count guarantees when both sides follow the same field order.
            in.readByteArray(t);
            setIFDSn(t);
        }
        // The single terminal-type byte sits between the IFD serial number and the country code,
        // with no count, matching writeToParcel.
        setTerminalType(in.readByte());
        int intContryCodeLen = in.readInt();
        if (intContryCodeLen > 0) {
            byte[] t = new byte[intContryCodeLen];
            in.readByteArray(t);
            setCountryCode(t);
        }
        int intCurrencyCodeLen = in.readInt();
        if (intCurrencyCodeLen > 0) {
            byte[] t = new byte[intCurrencyCodeLen];
            in.readByteArray(t);
            setCurrencyCode(t);
        }
        int intCapabilityLen = in.readInt();
        if (intCapabilityLen > 0) {
            byte[] t = new byte[intCapabilityLen];
            in.readByteArray(t);
            setCapability(t);
        }
        int intAddCapabilityLen = in.readInt();
        if (intAddCapabilityLen > 0) {
            byte[] t = new byte[intAddCapabilityLen];
            in.readByteArray(t);
            setAddCapability(t);
        }

    }

    /**
     * 从TLV列表中更新属性值
     * @param tlvList 包含以下标签：
     *        9F1E:IFD serial number
     *        9F35:Terminal Type
     *        9F1A:Terminal Country Code
     *        5F2A:Transaction Currency Code
     *        9F33:Terminal Capabilities
     *        9F40:Additional Terminal Capabilities
     */
    public void fromTlvList(TlvList tlvList) {
        // A missing tag leaves that field as it was, so this merges into the current values rather
        // than resetting them.
        if (tlvList == null)
            return;
        Tlv tlv;
        //9F1E:IFD serial number
        tlv = tlvList.getTlv("9F1E");
        if (tlv != null) {
            setIFDSn(tlv.getValue());
        }
        //9F35:Terminal Type
        tlv = tlvList.getTlv("9F35");
        if (tlv != null) {
            // An empty 9F35 value is skipped; with a longer value only its first byte is used.
            if (tlv.getLength() >= 1)
                setTerminalType(tlv.getValue()[0]);
        }
        //9F1A:Terminal Country Code
        tlv = tlvList.getTlv("9F1A");
        if (tlv != null) {
            setCountryCode(tlv.getValue());
        }
        //5F2A:Transaction Currency Code
        tlv = tlvList.getTlv("5F2A");
        if (tlv != null) {
            setCurrencyCode(tlv.getValue());
        }
        //9F33:Terminal Capabilities
        tlv = tlvList.getTlv("9F33");
        if (tlv != null) {
            setCapability(tlv.getValue());
        }
        //9F40:Additional Terminal Capabilities
        tlv = tlvList.getTlv("9F40");
        if (tlv != null) {
            setAddCapability(tlv.getValue());
        }
    }

    public byte[] getAddCapability() {
        return addCapability;
    }

    public byte[] getCapability() {
        return capability;
    }

    public byte[] getCountryCode() {
        return countryCode;
    }

    public byte[] getCurrencyCode() {
        return currencyCode;
    }

    public byte[] getIFDSn() {
        return IFDSn;
    }

    public byte getTerminalType() {
        return terminalType;
    }

    /**
     * Example: a 6-byte input keeps its first 5 bytes, while a 4-byte input is ignored and the
     * earlier value stays.
     */
    public void setAddCapability(byte[] addCapability) {
        if (addCapability == null )
            return;
        else if (addCapability.length < 5)
            return;
        else
            this.addCapability = BytesUtil.subBytes(addCapability, 0, 5);
    }

    public void setCapability(byte[] capability) {
        if (capability == null )
            return;
        else if (capability.length < 3)
            return;
        else
            this.capability = BytesUtil.subBytes(capability, 0, 3);
    }

    public void setCountryCode(byte[] countryCode) {
        if (countryCode == null )
            return;
        else if (countryCode.length < 2)
            return;
        else
            this.countryCode = BytesUtil.subBytes(countryCode, 0, 2);
    }

    public void setCurrencyCode(byte[] currencyCode) {
        if (currencyCode == null )
            return;
        else if (currencyCode.length < 2)
            return;
        else
            this.currencyCode = BytesUtil.subBytes(currencyCode, 0, 2);
    }

    /**
     * Needs at least 8 bytes; for example, a 10-byte serial keeps bytes 0 to 7, and a 7-byte one
     * leaves the field unchanged.
     */
    public void setIFDSn(byte[] iFDSn) {
        if (iFDSn == null)
            return;
        else if (iFDSn.length < 8)
            return;
        else
            this.IFDSn = BytesUtil.subBytes(iFDSn, 0, 8);
    }

    /**
     * Every byte value is accepted, including 0xFF.
     */
    public void setTerminalType(byte terminalType) {
        this.terminalType = terminalType;
    }

    /**
     * 转换成字符串输出，便于在调试时查看内容
     */
    @Override
    public String toString() {
        // Fields still at their defaults show as empty hex after the label, and terminal type as
        // FF.
        return "IFDSn:" + BytesUtil.bytes2HexString(IFDSn) + ','
                + "terminalType=" + BytesUtil.byte2HexString(terminalType) + ','
                + "countryCode:" + BytesUtil.bytes2HexString(countryCode) + ','
                + "currencyCode:" + BytesUtil.bytes2HexString(currencyCode) + ','
                + "capability:" + BytesUtil.bytes2HexString(capability) + ','
                + "addCapability:" + BytesUtil.bytes2HexString(addCapability);
    }

    /**
     * 将属性值按TLV格式保存
     */
    public TlvList toTlvList() {
        // All six tags are always added, including fields still at their empty default, which go
        // in with zero-length values.
        TlvList tlvList = new TlvList();
        //9F1E:IFD serial number
        tlvList.addTlv("9F1E", IFDSn);
        //9F35:Terminal Type
        tlvList.addTlv("9F35", new byte[]{terminalType});
        //9F1A:Terminal Country Code
        tlvList.addTlv("9F1A", countryCode);
        //5F2A:Transaction Currency Code
        tlvList.addTlv("5F2A", currencyCode);
        //9F33:Terminal Capabilities
        tlvList.addTlv("9F33", capability);
        //9F40:Additional Terminal Capabilities
        tlvList.addTlv("9F40", addCapability);
        return tlvList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the count and then the array; an empty field writes only 0, so the reader sees no
        // array to read.
        if (IFDSn != null && IFDSn.length != 0) {
            dest.writeInt(IFDSn.length);
            dest.writeByteArray(IFDSn);
        } else {
            dest.writeInt(0);
        }

        // The byte is written with no count, so the reader must read it with readByte at this same
        // position.
        dest.writeByte(terminalType);

        if (countryCode != null && countryCode.length != 0) {
            dest.writeInt(countryCode.length);
            dest.writeByteArray(countryCode);
        } else {
            dest.writeInt(0);
        }

        if (currencyCode != null && currencyCode.length != 0) {
            dest.writeInt(currencyCode.length);
            dest.writeByteArray(currencyCode);
        } else {
            dest.writeInt(0);
        }

        if (capability != null && capability.length != 0) {
            dest.writeInt(capability.length);
            dest.writeByteArray(capability);
        } else {
            dest.writeInt(0);
        }

        // For a default object, the full stream is 0, the byte FF, then 0 four times.
        if (addCapability != null && addCapability.length != 0) {
            dest.writeInt(addCapability.length);
            dest.writeByteArray(addCapability);
        } else {
            dest.writeInt(0);
        }
    }

    /**
     * Android's Parcelable mechanism uses this to rebuild objects through the protected Parcel
     * constructor and to size arrays of them.
     */
    public static final Creator<TerminalParam> CREATOR = new Creator<TerminalParam>() {
        @Override
        public TerminalParam createFromParcel(Parcel in) {
            return new TerminalParam(in);
        }

        @Override
        public TerminalParam[] newArray(int size) {
            return new TerminalParam[size];
        }
    };
}
