package com.dorsaza.upos.uapi.device.cashbox;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of the device service's cash box driver; the result of an open comes back through the listener.
 */
public interface CashBoxDriver extends IInterface {
    void openCashBox(CashBoxListener listener) throws RemoteException;
}
