/*
 * No-op OnCashRecoverListener: status ignores its value and asBinder returns null, so no binder
 * backs it.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.IBinder;

public class OnCashRecoverListener$Default implements OnCashRecoverListener {
    public OnCashRecoverListener$Default() {
    }

    public void status(int status) {
    }

    public IBinder asBinder() {
        return null;
    }
}
