/*
 * No-op listener: the result callback does nothing and asBinder returns null.
 */
package com.dorsaza.upos.uapi.engine;

import android.os.IBinder;

public class OnUninstallAppListener$Default implements OnUninstallAppListener {
    public void onUninstallAppResult(int statu) {
    }

    public IBinder asBinder() {
        return null;
    }
}
