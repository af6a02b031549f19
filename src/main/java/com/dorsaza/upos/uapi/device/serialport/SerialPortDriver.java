package com.dorsaza.upos.uapi.device.serialport;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of one serial port of the device service.
 */
public interface SerialPortDriver extends IInterface {
    int connect(String address) throws RemoteException;

    int send(byte[] data, int length) throws RemoteException;

    int recv(byte[] buffer, int length, long timeout) throws RemoteException;

    int disconnect() throws RemoteException;

    void clrBuffer() throws RemoteException;
}
