package com.dorsaza;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL callback of the master control app's update service: each change of the update state.
 */
public interface UpdateStateListener extends IInterface {
    void onStateChange(int state) throws RemoteException;
}
