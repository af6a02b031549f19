package com.dorsaza.upos.uapi.device.scanner;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of the device service's built-in scanner; each scan result comes back through
 * the OnScannedListener.
 */
public interface InnerScanner extends IInterface {
    void initScanner(Bundle params) throws RemoteException;

    void startScan(int scanMode, OnScannedListener listener) throws RemoteException;

    void stopScan() throws RemoteException;
}
