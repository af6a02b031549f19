/*
 * No-op cash box driver: openCashBox never calls the listener, and asBinder returns null.
 */
package com.dorsaza.upos.uapi.device.cashbox;

import android.os.IBinder;

public class CashBoxDriver$Default implements CashBoxDriver{
    @Override
    public void openCashBox(CashBoxListener listener) {
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
