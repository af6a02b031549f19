package com.dorsaza.upos.uapi.device.scanner;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.dorsaza.upos.uapi.device.scanner.OnScannedListener$Stub;

/**
 * Client side of InnerScanner: each method packs the interface token and its arguments, calls
 * transact with the code InnerScanner$Stub reads, and unpacks the reply.
 */
class InnerScanner$Stub$Proxy implements InnerScanner {
    private final IBinder mRemote;

    InnerScanner$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return InnerScanner$Stub.DESCRIPTOR;
    }

    @Override
    public void initScanner(Bundle params) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(InnerScanner$Stub.DESCRIPTOR);
            if (params != null) {
                _data.writeInt(1);
                params.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            mRemote.transact(InnerScanner$Stub.TRANSACTION_initScanner, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void startScan(int scanMode, OnScannedListener listener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(InnerScanner$Stub.DESCRIPTOR);
            _data.writeInt(scanMode);
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            mRemote.transact(InnerScanner$Stub.TRANSACTION_startScan, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void stopScan() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(InnerScanner$Stub.DESCRIPTOR);
            mRemote.transact(InnerScanner$Stub.TRANSACTION_stopScan, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
