/*
 * Binder callback contract with one method taking an int code, a reason string and a CASSETTEINFO
 * array.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.atm.cashservice.bean.CASSETTEINFO;

public interface OnCashDispenseListener extends IInterface {
    void showResult(int code, String reason, CASSETTEINFO[] array) throws RemoteException;
}
