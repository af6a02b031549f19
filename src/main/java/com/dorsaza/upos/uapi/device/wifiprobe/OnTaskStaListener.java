package com.dorsaza.upos.uapi.device.wifiprobe;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback registered through WiFiProbeService.registerStaCallback. Each call carries two strings
 * and a long.
 */
public interface OnTaskStaListener extends IInterface {
    void getWiFiProbeOfSta(String string, String string2, long l) throws RemoteException;
}
