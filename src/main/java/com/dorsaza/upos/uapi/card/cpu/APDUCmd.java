package com.dorsaza.upos.uapi.card.cpu;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One APDU exchanged with a CPU card through {@link CPUCardHandler#exchangeAPDUCmd(APDUCmd)}: the
 * command header and data going in, the answer data and status words coming back.
 */
public class APDUCmd implements Parcelable {
    public static final Parcelable.Creator CREATOR = new APDUCmdCreator();

    /**
     * Fields are package-private so APDUCmdCreator can fill them directly, in the order
     * writeToParcel writes them.
     */
    byte cla;
    byte ins;
    int lc;
    int le;
    byte p1;
    byte p2;
    byte sw1;
    byte sw2;
    int responseLength;
    byte[] dataIn;
    byte[] dataOut;

    public APDUCmd() {
        // Both buffers are 256 bytes long, as the receiving side builds a fresh command with
        // 256-byte arrays and fills them in place.
        dataIn = new byte[256];
        dataOut = new byte[256];
    }

    public byte getCla() {
        return cla;
    }

    public void setCla(byte cla) {
        this.cla = cla;
    }

    public byte getIns() {
        return ins;
    }

    public void setIns(byte ins) {
        this.ins = ins;
    }

    public int getLc() {
        return lc;
    }

    public void setLc(int lc) {
        this.lc = lc;
    }

    public int getLe() {
        return le;
    }

    public void setLe(int le) {
        this.le = le;
    }

    public byte getP1() {
        return p1;
    }

    public void setP1(byte p1) {
        this.p1 = p1;
    }

    public byte getP2() {
        return p2;
    }

    public void setP2(byte p2) {
        this.p2 = p2;
    }

    /** First status word byte (SW1) of the card's answer. */
    public byte getSwa() {
        return sw1;
    }

    public void setSwa(byte swa) {
        this.sw1 = swa;
    }

    /** Second status word byte (SW2) of the card's answer. */
    public byte getSwb() {
        return sw2;
    }

    public void setSwb(byte swb) {
        this.sw2 = swb;
    }

    public byte[] getDataIn() {
        return dataIn;
    }

    public void setDataIn(byte[] dataIn) {
        this.dataIn = dataIn;
    }

    public byte[] getDataOut() {
        return dataOut;
    }

    public void setDataOut(byte[] dataOut) {
        this.dataOut = dataOut;
    }

    /** Length of the answer data in dataOut. */
    public int getDataOutLen() {
        return responseLength;
    }

    public void setDataOutLen(int dataOutLen) {
        this.responseLength = dataOutLen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the answer back into this command; the order equals writeToParcel and APDUCmdCreator.
     */
    public void readFromParcel(Parcel in) {
        cla = in.readByte();
        ins = in.readByte();
        lc = in.readInt();
        le = in.readInt();
        p1 = in.readByte();
        p2 = in.readByte();
        sw1 = in.readByte();
        sw2 = in.readByte();
        responseLength = in.readInt();
        in.readByteArray(dataIn);
        in.readByteArray(dataOut);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(cla);
        dest.writeByte(ins);
        dest.writeInt(lc);
        dest.writeInt(le);
        dest.writeByte(p1);
        dest.writeByte(p2);
        dest.writeByte(sw1);
        dest.writeByte(sw2);
        dest.writeInt(responseLength);
        dest.writeByteArray(dataIn);
        dest.writeByteArray(dataOut);
    }
}
