package com.dorsaza.upos.uapi.card.industry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One command exchanged with an industry card through
 * {@link IndustryCardHandler#exchangeIndustryCardCmd(IndustryCardCmd)}: the header and data going
 * in, the answer data and status words coming back.
 */
public class IndustryCardCmd implements Parcelable {
    public static final Parcelable.Creator CREATOR = new IndustryCardCmdCreator();

    /**
     * Fields are package-private so IndustryCardCmdCreator can fill them directly, in the order
     * writeToParcel writes them. P1/P2 travel as ints and Lc/Le as single bytes.
     */
    byte cla;
    byte ins;
    int p1;
    int p2;
    byte lc;
    byte le;
    byte sw1;
    byte sw2;
    int dataLength;
    byte[] sendData;
    byte[] recvData;

    public IndustryCardCmd() {
        // Both buffers are 256 bytes long, as the receiving side builds a fresh command with
        // 256-byte arrays and fills them in place.
        sendData = new byte[256];
        recvData = new byte[256];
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

    public byte getP1() {
        return (byte) p1;
    }

    public void setP1(byte p1) {
        this.p1 = p1;
    }

    public byte getP2() {
        return (byte) p2;
    }

    public void setP2(byte p2) {
        this.p2 = p2;
    }

    /** Lc travels as one byte, so it is read back unsigned (0..255). */
    public int getLc() {
        return lc & 0xFF;
    }

    public void setLc(int lc) {
        this.lc = (byte) lc;
    }

    /** Le travels as one byte, so it is read back unsigned (0..255). */
    public int getLe() {
        return le & 0xFF;
    }

    public void setLe(int le) {
        this.le = (byte) le;
    }

    public byte getSwa() {
        return sw1;
    }

    public void setSwa(byte swa) {
        this.sw1 = swa;
    }

    public byte getSwb() {
        return sw2;
    }

    public void setSwb(byte swb) {
        this.sw2 = swb;
    }

    public byte[] getDataIn() {
        return sendData;
    }

    public void setDataIn(byte[] dataIn) {
        this.sendData = dataIn;
    }

    public byte[] getDataOut() {
        return recvData;
    }

    public void setDataOut(byte[] dataOut) {
        this.recvData = dataOut;
    }

    /** Length of the answer data in the receive buffer. */
    public int getDataOutLen() {
        return dataLength;
    }

    public void setDataOutLen(int dataOutLen) {
        this.dataLength = dataOutLen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the answer back into this command; the order equals writeToParcel and
     * IndustryCardCmdCreator.
     */
    public void readFromParcel(Parcel in) {
        cla = in.readByte();
        ins = in.readByte();
        p1 = in.readInt();
        p2 = in.readInt();
        lc = in.readByte();
        le = in.readByte();
        sw1 = in.readByte();
        sw2 = in.readByte();
        dataLength = in.readInt();
        in.readByteArray(sendData);
        in.readByteArray(recvData);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(cla);
        dest.writeByte(ins);
        dest.writeInt(p1);
        dest.writeInt(p2);
        dest.writeByte(lc);
        dest.writeByte(le);
        dest.writeByte(sw1);
        dest.writeByte(sw2);
        dest.writeInt(dataLength);
        dest.writeByteArray(sendData);
        dest.writeByteArray(recvData);
    }
}
