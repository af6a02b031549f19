package com.dorsaza.tms.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL callback of the TMS's app interaction service, implemented by the calling app.
 */
public interface IAppInteractCallback extends IInterface {
    void onPayReturned(int resultCode, String payDataResult) throws RemoteException;

    String onBillGenerated(int payType, String billData) throws RemoteException;

    String getPayParamData(int payType) throws RemoteException;
}
