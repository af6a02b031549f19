/*
 * No-op cash box listener: onOpenResult discards the result code and asBinder returns null.
 */
package com.dorsaza.upos.uapi.device.cashbox;

import android.os.IBinder;

public class CashBoxListener$Default implements CashBoxListener{
    @Override
    public void onOpenResult(int result) {
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
