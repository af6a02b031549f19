package com.dorsaza.upos.sdk.emv;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * EMV联机请求参数.
 */
public class EMVOnlineRequestEntity implements ActionEnumBase {

    /**
     * Defaults are 8 zero bytes for the PIN and 2 for the card serial. The setters swap in the
     * given array with no length check, so null or any length can replace them.
     */
    private byte[] pin = new byte[8];

    private byte[] cardSn = new byte[2];

    /**
     * Get card serial.
     *
     * @return the card serial
     */
    public byte[] getCardSn() {
        return cardSn;
    }

    /**
     * Get pin byte [ ].
     *
     * @return the byte [ ]
     */
    public byte[] getPin() {
        return pin;
    }

    /**
     * Set card serial.
     *
     * @param cardSn the card serial
     */
    public void setCardSn(byte[] cardSn) {
        this.cardSn = cardSn;
    }

    /**
     * Set pin.
     *
     * @param pin the pin
     */
    public void setPin(byte[] pin) {
        this.pin = pin;
    }

}
