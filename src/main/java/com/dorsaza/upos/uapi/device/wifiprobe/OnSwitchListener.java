/*
 * Binder interface with one method, swich, taking an int and a string.
 */
package com.dorsaza.upos.uapi.device.wifiprobe;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnSwitchListener extends IInterface {
    void swich(int n, String string) throws RemoteException;

}
