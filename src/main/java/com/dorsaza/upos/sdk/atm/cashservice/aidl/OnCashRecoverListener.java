/*
 * Binder callback contract with one method delivering an int status.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnCashRecoverListener extends IInterface {
    void status(int status) throws RemoteException;
}
