package com.dorsaza.upos.uapi.network;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL callback of the network handler.
 */
public interface NetWorkListener extends IInterface {
    void onOpenResult(int result) throws RemoteException;

    void onCloseResult(int result) throws RemoteException;

    void onPingResult(int result) throws RemoteException;

    void onScanWifiResult(int result, Bundle wifiList) throws RemoteException;
}
