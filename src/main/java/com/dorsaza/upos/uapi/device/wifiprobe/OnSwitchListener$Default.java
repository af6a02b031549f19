/*
 * Do-nothing OnSwitchListener: swich ignores its arguments and asBinder returns null.
 */
package com.dorsaza.upos.uapi.device.wifiprobe;

import android.os.IBinder;

public class OnSwitchListener$Default implements OnSwitchListener {

    @Override
    public void swich(int i, String str) {
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
