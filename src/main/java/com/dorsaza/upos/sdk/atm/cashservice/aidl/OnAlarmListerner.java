package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback that reports an alarm status as two ints, i then j.
 */
public interface OnAlarmListerner extends IInterface{
    void status(int i, int j) throws RemoteException;
}
