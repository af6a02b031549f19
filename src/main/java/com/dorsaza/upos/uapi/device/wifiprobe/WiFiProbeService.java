/*
 * Binder interface of a service with three calls taking an OnSwitchListener, register and
 * unregister calls taking an OnTaskStaListener, and startGetStaProbeInfo, which takes no
 * arguments.
 */
package com.dorsaza.upos.uapi.device.wifiprobe;

import android.os.IInterface;
import android.os.RemoteException;

public interface WiFiProbeService extends IInterface {

    void closeWifiStaProbe(OnSwitchListener listener) throws RemoteException;

    void closeWifiStaProbeInfo(OnSwitchListener listener) throws RemoteException;

    void openWifiStaProbe(OnSwitchListener listener) throws RemoteException;

    void registerStaCallback(OnTaskStaListener listener) throws RemoteException;

    void startGetStaProbeInfo() throws RemoteException;

    void unregisterStaCallback(OnTaskStaListener listener) throws RemoteException;
}
