package com.dorsaza.upos.uapi.device.reader.id;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of OnSearchIdCardListener: each method packs the interface token and its arguments, calls
 * transact with the code OnSearchIdCardListener$Stub reads, and unpacks the reply.
 */
class OnSearchIdCardListener$Stub$Proxy implements OnSearchIdCardListener {
    private final IBinder mRemote;

    OnSearchIdCardListener$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return OnSearchIdCardListener$Stub.DESCRIPTOR;
    }

    @Override
    public void onSearchResult(int retCode, Bundle data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(OnSearchIdCardListener$Stub.DESCRIPTOR);
            _data.writeInt(retCode);
            if (data != null) {
                _data.writeInt(1);
                data.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            mRemote.transact(OnSearchIdCardListener$Stub.TRANSACTION_onSearchResult, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
