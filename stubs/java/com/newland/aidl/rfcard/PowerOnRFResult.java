/* Stand-in for the Newland device service client (com.newland.aidl): result of powering a contactless card. */
package com.newland.aidl.rfcard;

public class PowerOnRFResult {
    private final int rfcardType;
    private final byte[] cardSerialNo;

    public PowerOnRFResult(int rfcardType, byte[] cardSerialNo) {
        this.rfcardType = rfcardType;
        this.cardSerialNo = cardSerialNo;
    }

    /** 0 means a card type that is not supported. */
    public int getRfcardType() {
        return rfcardType;
    }

    public byte[] getCardSerialNo() {
        return cardSerialNo;
    }
}
