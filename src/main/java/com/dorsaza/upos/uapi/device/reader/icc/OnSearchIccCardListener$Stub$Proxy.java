package com.dorsaza.upos.uapi.device.reader.icc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of OnSearchIccCardListener: each method packs the interface token and its arguments, calls
 * transact with the code OnSearchIccCardListener$Stub reads, and unpacks the reply.
 */
class OnSearchIccCardListener$Stub$Proxy implements OnSearchIccCardListener {
    private final IBinder mRemote;

    OnSearchIccCardListener$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return OnSearchIccCardListener$Stub.DESCRIPTOR;
    }

    @Override
    public void onSearchResult(int retCode, Bundle data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(OnSearchIccCardListener$Stub.DESCRIPTOR);
            _data.writeInt(retCode);
            if (data != null) {
                _data.writeInt(1);
                data.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            mRemote.transact(OnSearchIccCardListener$Stub.TRANSACTION_onSearchResult, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
