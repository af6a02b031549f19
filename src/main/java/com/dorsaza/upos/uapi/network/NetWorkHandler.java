package com.dorsaza.upos.uapi.network;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of the device service's network handler: open or close a network of a type,
 * ping, scan Wi-Fi and set a network's configuration. Results come back through the listener.
 */
public interface NetWorkHandler extends IInterface {
    boolean open(int networkType, NetWorkListener listener) throws RemoteException;

    boolean close(int networkType, NetWorkListener listener) throws RemoteException;

    void ping(String host, int timeout, NetWorkListener listener) throws RemoteException;

    void scanWifi(NetWorkListener listener) throws RemoteException;

    int setNetworkConfig(Bundle config) throws RemoteException;
}
