package com.dorsaza.anypay.service.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of IOnTransProcessListener: each method packs the interface token and its arguments, calls
 * transact with the code IOnTransProcessListener$Stub reads, and unpacks the reply.
 */
class IOnTransProcessListener$Stub$Proxy implements IOnTransProcessListener {
    private final IBinder mRemote;

    IOnTransProcessListener$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return IOnTransProcessListener$Stub.DESCRIPTOR;
    }

    @Override
    public void OnTransProcess(String processMsg) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(IOnTransProcessListener$Stub.DESCRIPTOR);
            _data.writeString(processMsg);
            mRemote.transact(IOnTransProcessListener$Stub.TRANSACTION_OnTransProcess, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
