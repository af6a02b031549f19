package com.dorsaza.tms.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of the TMS service ("com.dorsaza.intent.action.TmsAidlService"); hands out the
 * binders of its sub-services.
 */
public interface ITmsAidl extends IInterface {
    IBinder getAppInteractService() throws RemoteException;
}
