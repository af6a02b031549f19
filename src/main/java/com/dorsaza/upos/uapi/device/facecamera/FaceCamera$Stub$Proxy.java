package com.dorsaza.upos.uapi.device.facecamera;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of FaceCamera: each method packs the interface token and its arguments, calls
 * transact with the code FaceCamera$Stub reads, and unpacks the reply.
 */
class FaceCamera$Stub$Proxy implements FaceCamera {
    private final IBinder mRemote;

    FaceCamera$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return FaceCamera$Stub.DESCRIPTOR;
    }

    @Override
    public int initCamera(Bundle params) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken(FaceCamera$Stub.DESCRIPTOR);
            if (params != null) {
                _data.writeInt(1);
                params.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            mRemote.transact(FaceCamera$Stub.TRANSACTION_initCamera, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public int startFaceDetect(OnDetectedListener listener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken(FaceCamera$Stub.DESCRIPTOR);
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            mRemote.transact(FaceCamera$Stub.TRANSACTION_startFaceDetect, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public int stopFaceDetect() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken(FaceCamera$Stub.DESCRIPTOR);
            mRemote.transact(FaceCamera$Stub.TRANSACTION_stopFaceDetect, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}
