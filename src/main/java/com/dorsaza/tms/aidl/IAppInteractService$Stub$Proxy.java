package com.dorsaza.tms.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of IAppInteractService: each method packs the interface token and its arguments, calls
 * transact with the code IAppInteractService$Stub reads, and unpacks the reply.
 */
class IAppInteractService$Stub$Proxy implements IAppInteractService {
    private final IBinder mRemote;

    IAppInteractService$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return IAppInteractService$Stub.DESCRIPTOR;
    }

    @Override
    public void callPay(String packageName, IAppInteractCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(IAppInteractService$Stub.DESCRIPTOR);
            _data.writeString(packageName);
            _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            mRemote.transact(IAppInteractService$Stub.TRANSACTION_callPay, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void queryPayResult(String packageName, String transData, IAppInteractCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(IAppInteractService$Stub.DESCRIPTOR);
            _data.writeString(packageName);
            _data.writeString(transData);
            _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            mRemote.transact(IAppInteractService$Stub.TRANSACTION_queryPayResult, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String requestData(String packageName, String requestData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
            _data.writeInterfaceToken(IAppInteractService$Stub.DESCRIPTOR);
            _data.writeString(packageName);
            _data.writeString(requestData);
            mRemote.transact(IAppInteractService$Stub.TRANSACTION_requestData, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}
