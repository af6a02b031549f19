/*
 * Carries an industry-card command and its response: header bytes cla, ins, p1 and p2, two int
 * lengths, a 256-byte input buffer, two response bytes and a 256-byte output buffer with its own
 * length field. The buffer setters copy into the existing arrays, so the getters always return the
 * same array objects.
 */
package com.dorsaza.upos.sdk.card.industry;

import com.dorsaza.upos.sdk.ActionEnumBase;

public class IndustryCardApdu implements ActionEnumBase {

    private int lc;
    private int le;
    private byte cla;
    private byte ins;
    private byte p1;
    private byte p2;
    /**
     * The length fields are independent of this array; setDataIn never changes lc or le.
     */
    private byte[] dataIn = new byte[256];

    private byte swa;
    private byte swb;
    private byte[] dataOut = new byte[256];
    private int dataOutLen;

    /**
     * Copies the shorter of the two lengths from index 0 and ignores null. For example, a 4-byte
     * src replaces dataIn[0..3] and keeps bytes 4..255 from any earlier call.
     */
    private void copyBytes(byte[] src, byte[] dst) {
        if (src == null) {
            return;
        }
        System.arraycopy(src, 0, dst, 0, (src.length > dst.length) ? dst.length : src.length);
    }

    public IndustryCardApdu() {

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

    public byte[] getDataIn() {
        return dataIn;
    }

    public void setDataIn(byte[] dataIn) {
        copyBytes(dataIn, this.dataIn);
    }

    public byte getSwa() {
        return swa;
    }

    public void setSwa(byte swa) {
        this.swa = swa;
    }

    public byte getSwb() {
        return swb;
    }

    public void setSwb(byte swb) {
        this.swb = swb;
    }

    public byte[] getDataOut() {
        return dataOut;
    }

    /**
     * Does not touch dataOutLen, which is set separately.
     */
    public void setDataOut(byte[] dataOut) {
        copyBytes(dataOut, this.dataOut);
    }

    public int getDataOutLen() {
        return dataOutLen;
    }

    public void setDataOutLen(int dataOutLen) {
        this.dataOutLen = dataOutLen;
    }


}
