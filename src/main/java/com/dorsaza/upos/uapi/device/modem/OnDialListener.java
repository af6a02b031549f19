package com.dorsaza.upos.uapi.device.modem;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL callback that receives the result of a modem dial.
 */
public interface OnDialListener extends IInterface {
    void onConnectResult(int result) throws RemoteException;
}
