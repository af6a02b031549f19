/*
 * Does nothing: the install callback ignores its arguments and asBinder returns null, so no binder
 * backs it.
 */
package com.dorsaza.upos.uapi.engine;

import android.os.Bundle;
import android.os.IBinder;

public class OnInstallAppListener$Default implements OnInstallAppListener {
    public void onInstallAppResult(int code, Bundle bundle) {
    }

    public IBinder asBinder() {
        return null;
    }
}
