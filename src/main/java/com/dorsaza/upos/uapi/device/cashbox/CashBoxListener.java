package com.dorsaza.upos.uapi.device.cashbox;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL callback that receives the result of a cash box open.
 */
public interface CashBoxListener extends IInterface {
    void onOpenResult(int result) throws RemoteException;
}
