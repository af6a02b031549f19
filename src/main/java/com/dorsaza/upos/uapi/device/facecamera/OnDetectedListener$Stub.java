package com.dorsaza.upos.uapi.device.facecamera;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of OnDetectedListener: a service extends this class and implements the
 * methods; onTransact unpacks each call in the order OnDetectedListener$Stub$Proxy packs it.
 * The transaction codes are shared with the proxy.
 */
public abstract class OnDetectedListener$Stub extends Binder implements OnDetectedListener {
    static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.facecamera.OnDetectedListener";
    static final int TRANSACTION_onDetected = 1;

    public OnDetectedListener$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the local object when the binder lives in this process, else a proxy for it.
     */
    public static OnDetectedListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof OnDetectedListener) {
            return (OnDetectedListener) iin;
        }
        return new OnDetectedListener$Stub$Proxy(obj);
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
            case TRANSACTION_onDetected: {
                data.enforceInterface(DESCRIPTOR);
                Bundle _arg0 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                onDetected(_arg0);
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
