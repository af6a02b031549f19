package com.dorsaza.tms.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of ITmsAidl: each method packs the interface token and its arguments, calls
 * transact with the code ITmsAidl$Stub reads, and unpacks the reply.
 */
class ITmsAidl$Stub$Proxy implements ITmsAidl {
    private final IBinder mRemote;

    ITmsAidl$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return ITmsAidl$Stub.DESCRIPTOR;
    }

    @Override
    public IBinder getAppInteractService() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        IBinder _result;
        try {
            _data.writeInterfaceToken(ITmsAidl$Stub.DESCRIPTOR);
            mRemote.transact(ITmsAidl$Stub.TRANSACTION_getAppInteractService, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readStrongBinder();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}
