/*
 * No-op IndustryCardHandler: exchangeIndustryCardCmd returns 0, setPowerOn returns false,
 * getCardType returns null, setPowerOff does nothing, and asBinder returns null.
 */
package com.dorsaza.upos.uapi.card.industry;

import android.os.IBinder;

public class IndustryCardHandler$Default implements IndustryCardHandler {

    @Override
    public int exchangeIndustryCardCmd(IndustryCardCmd cmd) {
        return 0;
    }

    @Override
    public boolean setPowerOn(byte[] data) {
        return false;
    }

    @Override
    public void setPowerOff() {

    }

    @Override
    public String getCardType() {
        return null;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
