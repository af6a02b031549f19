/*
 * Holds one field's configuration: its bit position, type, length, padding direction and
 * character, and the formats used for sending and receiving. Every member starts at its Java
 * default (0 or null) until the setters run.
 */
package com.dorsaza.upos.sdk.packet.iso8583.model;

import com.dorsaza.upos.sdk.packet.iso8583.enumerate.FieldFormat;
import com.dorsaza.upos.sdk.packet.iso8583.enumerate.FieldType;
import com.dorsaza.upos.sdk.packet.iso8583.enumerate.PaddingDirection;

public class Iso8583FieldAttr {
    /**
     * These key strings are not referenced inside this class. They pair by name with the
     * attributes below, for example BitNo with bitNo and Padding-Char with paddingChar.
     */
    public static final String KEY_BIT_NO = "BitNo";
    public static final String KEY_TYPE = "Type";
    public static final String KEY_LENGTH = "Length";
    public static final String KEY_PADDING_DIRECT = "Padding-Direct";
    public static final String KEY_PADDING_CHAR = "Padding-Char";
    public static final String KEY_SEND_FMT = "sendFmt";
    public static final String KEY_RECV_FMT = "recvFmt";
    private int bitNo;
    private FieldType type;
    private int length;
    private PaddingDirection paddingDirection;
    /**
     * Kept as a String, not a char, so nothing here limits it to a single character.
     */
    private String paddingChar;
    private FieldFormat sendFmt;
    private FieldFormat recvFmt;

    public int getBitNo() {
        return bitNo;
    }

    public void setBitNo(int _bitNo) {
        this.bitNo = _bitNo;
    }

    public void setSendFmt(FieldFormat sendFmt) {
        this.sendFmt = sendFmt;
    }

    public void setType(FieldType _type) {
        this.type = _type;
    }

    public void setPaddingDirection(PaddingDirection paddingDirection) {
        this.paddingDirection = paddingDirection;
    }

    public void setPaddingChar(String paddingChar) {
        this.paddingChar = paddingChar;
    }

    public FieldType getType() {
        return type;
    }

    public void setLength(int _length) {
        this.length = _length;
    }

    public void setRecvFmt(FieldFormat recvFmt) {
        this.recvFmt = recvFmt;
    }

    public int getLength() {
        return length;
    }

    public PaddingDirection getPaddingDirection() {
        return paddingDirection;
    }

    public String getPaddingChar() {
        return paddingChar;
    }

    public FieldFormat getSendFmt() {
        return sendFmt;
    }

    public FieldFormat getRecvFmt() {
        return recvFmt;
    }

    /**
     * Calls name() on type, paddingDirection, sendFmt and recvFmt, so all four must be set first.
     * Any one left null makes toString throw NullPointerException.
     */
    public String toString() {
        return "Iso8583FieldAttr [iBitNo=" + this.bitNo + ", strType=" + this.type.name()
                + ", iLength=" + this.length + ", strPadDir=" + this.paddingDirection.name()
                + ", strPadChar=" + this.paddingChar + ", strSendFmt=" + this.sendFmt.name()
                + ", strRecvFmt=" + this.recvFmt.name() + "]";
    }
}
