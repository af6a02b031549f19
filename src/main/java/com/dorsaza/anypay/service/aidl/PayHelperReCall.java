package com.dorsaza.anypay.service.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of the master control app's AnyPay service ("com.dorsaza.AnyPayReCall"):
 * runs one transaction of a business app and answers its result.
 */
public interface PayHelperReCall extends IInterface {
    String doTrans(String appName, String transId, String transData) throws RemoteException;
}
