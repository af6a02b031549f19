package com.dorsaza.tms.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of the TMS's app interaction service: pay, query a pay result and request data
 * for the calling package.
 */
public interface IAppInteractService extends IInterface {
    void callPay(String packageName, IAppInteractCallback callback) throws RemoteException;

    void queryPayResult(String packageName, String transData, IAppInteractCallback callback) throws RemoteException;

    String requestData(String packageName, String requestData) throws RemoteException;
}
