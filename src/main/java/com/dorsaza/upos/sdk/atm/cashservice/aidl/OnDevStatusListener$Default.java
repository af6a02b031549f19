/*
 * No-op OnDevStatusListener: showResult ignores the Bundle and asBinder returns null, so no binder
 * backs it.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.Bundle;
import android.os.IBinder;

public class OnDevStatusListener$Default implements OnDevStatusListener {
    public OnDevStatusListener$Default() {
    }

    public void showResult(Bundle bundle) {
    }

    public IBinder asBinder() {
        return null;
    }
}
