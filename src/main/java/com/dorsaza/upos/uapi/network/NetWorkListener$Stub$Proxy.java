package com.dorsaza.upos.uapi.network;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of NetWorkListener: each method packs the interface token and its arguments, calls
 * transact with the code NetWorkListener$Stub reads, and unpacks the reply.
 */
class NetWorkListener$Stub$Proxy implements NetWorkListener {
    private final IBinder mRemote;

    NetWorkListener$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return NetWorkListener$Stub.DESCRIPTOR;
    }

    @Override
    public void onOpenResult(int result) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(NetWorkListener$Stub.DESCRIPTOR);
            _data.writeInt(result);
            mRemote.transact(NetWorkListener$Stub.TRANSACTION_onOpenResult, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onCloseResult(int result) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(NetWorkListener$Stub.DESCRIPTOR);
            _data.writeInt(result);
            mRemote.transact(NetWorkListener$Stub.TRANSACTION_onCloseResult, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onPingResult(int result) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(NetWorkListener$Stub.DESCRIPTOR);
            _data.writeInt(result);
            mRemote.transact(NetWorkListener$Stub.TRANSACTION_onPingResult, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onScanWifiResult(int result, Bundle wifiList) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(NetWorkListener$Stub.DESCRIPTOR);
            _data.writeInt(result);
            if (wifiList != null) {
                _data.writeInt(1);
                wifiList.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            mRemote.transact(NetWorkListener$Stub.TRANSACTION_onScanWifiResult, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
