package com.dorsaza.upos.uapi.device.serialport;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of one serial port of the device service.
 */
public interface SerialPortDriver extends IInterface {
    int connect(String s) throws RemoteException;

    int send(byte[] array, int n) throws RemoteException;

    int recv(byte[] array, int n, long n2) throws RemoteException;

    int disconnect() throws RemoteException;

    void clrBuffer() throws RemoteException;
}
