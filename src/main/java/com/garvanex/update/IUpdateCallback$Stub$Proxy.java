package com.garvanex.update;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service-side proxy of a client's callback: writes each call in the order
 * IUpdateCallback$Stub.onTransact reads it.
 */
class IUpdateCallback$Stub$Proxy implements IUpdateCallback {
    private static final String DESCRIPTOR = "com.garvanex.update.IUpdateCallback";
    private IBinder mRemote;

    IUpdateCallback$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    public IBinder asBinder() {
        return this.mRemote;
    }

    public void onCheckUpdateResult(String packageName, int resultCode, String message) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(packageName);
            data.writeInt(resultCode);
            data.writeString(message);
            mRemote.transact(IUpdateCallback$Stub.TRANSACTION_onCheckUpdateResult, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public void onProgress(String packageName, int resultCode) throws RemoteException {
        transactStatus(IUpdateCallback$Stub.TRANSACTION_onProgress, packageName, resultCode);
    }

    public void onStateChanged(String packageName, int resultCode) throws RemoteException {
        transactStatus(IUpdateCallback$Stub.TRANSACTION_onStateChanged, packageName, resultCode);
    }

    private void transactStatus(int code, String packageName, int resultCode) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(packageName);
            data.writeInt(resultCode);
            mRemote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
