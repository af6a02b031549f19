package com.dorsaza.upos.uapi.device.printer;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL callback that receives the result code of a print job.
 */
public interface OnPrintListener extends IInterface {
    void onPrintResult(int result) throws RemoteException;
}
