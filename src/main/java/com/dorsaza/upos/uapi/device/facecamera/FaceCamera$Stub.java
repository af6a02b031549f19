package com.dorsaza.upos.uapi.device.facecamera;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of FaceCamera: a service extends this class and implements the
 * methods; onTransact unpacks each call in the order FaceCamera$Stub$Proxy packs it.
 * The transaction codes are shared with the proxy.
 */
public abstract class FaceCamera$Stub extends Binder implements FaceCamera {
    static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.facecamera.FaceCamera";
    static final int TRANSACTION_initCamera = 1;
    static final int TRANSACTION_startFaceDetect = 2;
    static final int TRANSACTION_stopFaceDetect = 3;

    public FaceCamera$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the local object when the binder lives in this process, else a proxy for it.
     */
    public static FaceCamera asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof FaceCamera) {
            return (FaceCamera) iin;
        }
        return new FaceCamera$Stub$Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_initCamera: {
                data.enforceInterface(DESCRIPTOR);
                Bundle _arg0 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                int _result = initCamera(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_startFaceDetect: {
                data.enforceInterface(DESCRIPTOR);
                OnDetectedListener _arg0 = OnDetectedListener$Stub.asInterface(data.readStrongBinder());
                int _result = startFaceDetect(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_stopFaceDetect: {
                data.enforceInterface(DESCRIPTOR);
                int _result = stopFaceDetect();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
