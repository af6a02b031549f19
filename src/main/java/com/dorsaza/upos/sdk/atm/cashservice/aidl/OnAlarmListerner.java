package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback that reports an alarm status as two ints: a result code, then the alarm
 * times left.
 */
public interface OnAlarmListerner extends IInterface{
    void status(int code, int leftAlarmTimes) throws RemoteException;
}
