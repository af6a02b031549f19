package com.dorsaza.upos.uapi.externalEquipment;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of OnSignatureListener: each method packs the interface token and its arguments, calls
 * transact with the code OnSignatureListener$Stub reads, and unpacks the reply.
 */
class OnSignatureListener$Stub$Proxy implements OnSignatureListener {
    private final IBinder mRemote;

    OnSignatureListener$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return OnSignatureListener$Stub.DESCRIPTOR;
    }

    @Override
    public void onResult(int result, byte[] signData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(OnSignatureListener$Stub.DESCRIPTOR);
            _data.writeInt(result);
            _data.writeByteArray(signData);
            mRemote.transact(OnSignatureListener$Stub.TRANSACTION_onResult, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
