package com.dorsaza;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of the master control app's update service; progress comes back through the UpdateStateListener.
 */
public interface MasterInterface extends IInterface {
    int update(UpdateStateListener callback) throws RemoteException;
}
