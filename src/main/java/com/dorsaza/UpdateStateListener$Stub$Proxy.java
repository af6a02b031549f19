package com.dorsaza;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of UpdateStateListener: each method packs the interface token and its arguments, calls
 * transact with the code UpdateStateListener$Stub reads, and unpacks the reply.
 */
class UpdateStateListener$Stub$Proxy implements UpdateStateListener {
    private final IBinder mRemote;

    UpdateStateListener$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return UpdateStateListener$Stub.DESCRIPTOR;
    }

    @Override
    public void onStateChange(int state) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(UpdateStateListener$Stub.DESCRIPTOR);
            _data.writeInt(state);
            mRemote.transact(UpdateStateListener$Stub.TRANSACTION_onStateChange, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
