/*
 * Binder callback contract with one method taking an int code and an sncode string.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnCashSNRListener extends IInterface {
    void showResult(int code, String sncode) throws RemoteException;
}
