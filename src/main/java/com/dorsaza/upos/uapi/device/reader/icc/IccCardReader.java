package com.dorsaza.upos.uapi.device.reader.icc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of the device service's IC (contact and contactless) card reader.
 */
public interface IccCardReader extends IInterface {
    int searchCard(OnSearchIccCardListener listener, int timeout, String[] cardType) throws RemoteException;

    boolean isCardExists() throws RemoteException;

    void stopSearch() throws RemoteException;

    boolean setupReaderConfig(Bundle params) throws RemoteException;
}
