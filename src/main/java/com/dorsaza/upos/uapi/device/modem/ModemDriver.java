package com.dorsaza.upos.uapi.device.modem;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of the device service's dial-up modem: init, dial, send, receive and hang up.
 */
public interface ModemDriver extends IInterface {
    void clrBuffer() throws RemoteException;

    int connect(DialParam param, OnDialListener listener) throws RemoteException;

    void disconnect() throws RemoteException;

    void initModem(Bundle bundle) throws RemoteException;

    boolean isConnected() throws RemoteException;

    int recv(byte[] buffer) throws RemoteException;

    int send(byte[] buffer) throws RemoteException;
}
