package com.dorsaza.upos.uapi.externalEquipment;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of ExternalEquipment: each method packs the interface token and its arguments, calls
 * transact with the code ExternalEquipment$Stub reads, and unpacks the reply.
 */
class ExternalEquipment$Stub$Proxy implements ExternalEquipment {
    private final IBinder mRemote;

    ExternalEquipment$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return ExternalEquipment$Stub.DESCRIPTOR;
    }

    @Override
    public int showExScreenSignature(Bundle params, OnSignatureListener listener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken(ExternalEquipment$Stub.DESCRIPTOR);
            if (params != null) {
                _data.writeInt(1);
                params.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            mRemote.transact(ExternalEquipment$Stub.TRANSACTION_showExScreenSignature, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}
