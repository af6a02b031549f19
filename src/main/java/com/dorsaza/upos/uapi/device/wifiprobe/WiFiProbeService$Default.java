/*
 * Do-nothing WiFiProbeService: each of the six service methods returns at once without using its
 * listener, and asBinder returns null, so the object has no Binder behind it.
 */
package com.dorsaza.upos.uapi.device.wifiprobe;

import android.os.IBinder;

public class WiFiProbeService$Default implements WiFiProbeService {
    @Override
    public void openWifiStaProbe(OnSwitchListener listener) {
    }

    @Override
    public void closeWifiStaProbe(OnSwitchListener listener) {
    }

    @Override
    public void closeWifiStaProbeInfo(OnSwitchListener listener) {
    }

    @Override
    public void registerStaCallback(OnTaskStaListener listener) {
    }

    @Override
    public void unregisterStaCallback(OnTaskStaListener listener) {
    }

    @Override
    public void startGetStaProbeInfo() {
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
