package com.dorsaza.upos.uapi.network;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of NetWorkHandler: each method packs the interface token and its arguments, calls
 * transact with the code NetWorkHandler$Stub reads, and unpacks the reply.
 */
class NetWorkHandler$Stub$Proxy implements NetWorkHandler {
    private final IBinder mRemote;

    NetWorkHandler$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return NetWorkHandler$Stub.DESCRIPTOR;
    }

    @Override
    public boolean open(int networkType, NetWorkListener listener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
            _data.writeInterfaceToken(NetWorkHandler$Stub.DESCRIPTOR);
            _data.writeInt(networkType);
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            mRemote.transact(NetWorkHandler$Stub.TRANSACTION_open, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public boolean close(int networkType, NetWorkListener listener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
            _data.writeInterfaceToken(NetWorkHandler$Stub.DESCRIPTOR);
            _data.writeInt(networkType);
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            mRemote.transact(NetWorkHandler$Stub.TRANSACTION_close, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public void ping(String host, int timeout, NetWorkListener listener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(NetWorkHandler$Stub.DESCRIPTOR);
            _data.writeString(host);
            _data.writeInt(timeout);
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            mRemote.transact(NetWorkHandler$Stub.TRANSACTION_ping, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void scanWifi(NetWorkListener listener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(NetWorkHandler$Stub.DESCRIPTOR);
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            mRemote.transact(NetWorkHandler$Stub.TRANSACTION_scanWifi, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int setNetworkConfig(Bundle config) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken(NetWorkHandler$Stub.DESCRIPTOR);
            if (config != null) {
                _data.writeInt(1);
                config.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            mRemote.transact(NetWorkHandler$Stub.TRANSACTION_setNetworkConfig, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}
