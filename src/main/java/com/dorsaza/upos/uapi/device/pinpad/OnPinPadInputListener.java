package com.dorsaza.upos.uapi.device.pinpad;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL callback of a PIN pad input: the end result and each key pressed.
 */
public interface OnPinPadInputListener extends IInterface {
    void onInputResult(int result, byte[] value) throws RemoteException;

    void onSendKey(byte key) throws RemoteException;
}
