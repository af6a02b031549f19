/*
 * Binder callback contract with one method passing a single int status.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnCashGettedLinstener extends IInterface {
    void gettedStatus(int status) throws RemoteException;
}
