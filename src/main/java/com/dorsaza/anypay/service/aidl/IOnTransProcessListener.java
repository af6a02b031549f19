package com.dorsaza.anypay.service.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL callback that receives the progress messages of a running transaction.
 */
public interface IOnTransProcessListener extends IInterface {
    void OnTransProcess(String processMsg) throws RemoteException;
}
