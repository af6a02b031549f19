package com.dorsaza.upos.uapi.device.scanner;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL callback that receives the result code and the bar code of a scan.
 */
public interface OnScannedListener extends IInterface {
    void onScanResult(int resultCode, byte[] barCode) throws RemoteException;
}
