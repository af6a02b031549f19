/*
 * No-op OnCashGettedLinstener: gettedStatus ignores its status and asBinder returns null, so no
 * binder backs it.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.IBinder;

public class OnCashGettedLinstener$Default implements OnCashGettedLinstener {
    public OnCashGettedLinstener$Default() {
    }

    public void gettedStatus(int status) {
    }

    public IBinder asBinder() {
        return null;
    }
}
