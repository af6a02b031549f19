/*
 * Binder callback interface that delivers a result code together with an array of LogObject
 * entries.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.atm.cashservice.bean.LogObject;

public interface OnActiveLogListener extends IInterface{

    void getActiveLog(int code, LogObject[] parcels) throws RemoteException;
}
