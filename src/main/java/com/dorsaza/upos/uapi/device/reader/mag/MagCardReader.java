package com.dorsaza.upos.uapi.device.reader.mag;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of the device service's magnetic stripe card reader.
 */
public interface MagCardReader extends IInterface {
    int searchCard(OnSearchMagCardListener listener, int timeout) throws RemoteException;

    int searchCardEx(OnSearchMagCardListener listener, int timeout, Bundle data) throws RemoteException;

    void stopSearch() throws RemoteException;

    void setIsCheckLrc(boolean isCheck) throws RemoteException;
}
