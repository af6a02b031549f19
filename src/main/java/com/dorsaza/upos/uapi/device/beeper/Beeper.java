package com.dorsaza.upos.uapi.device.beeper;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of the device service's beeper.
 */
public interface Beeper extends IInterface {
    void beep(int freq) throws RemoteException;
}
