/*
 * Do-nothing OnTaskStaListener: getWiFiProbeOfSta ignores its two strings and long, and asBinder
 * returns null.
 */
package com.dorsaza.upos.uapi.device.wifiprobe;

import android.os.IBinder;

public class OnTaskStaListener$Default implements OnTaskStaListener {
    @Override
    public void getWiFiProbeOfSta(String str, String str2, long j) {
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
