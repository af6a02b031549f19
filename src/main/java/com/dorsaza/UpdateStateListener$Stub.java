package com.dorsaza;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of UpdateStateListener: a service extends this class and implements the
 * methods; onTransact unpacks each call in the order UpdateStateListener$Stub$Proxy packs it.
 * The transaction codes are shared with the proxy.
 */
public abstract class UpdateStateListener$Stub extends Binder implements UpdateStateListener {
    static final String DESCRIPTOR = "com.dorsaza.UpdateStateListener";
    static final int TRANSACTION_onStateChange = 1;

    public UpdateStateListener$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the local object when the binder lives in this process, else a proxy for it.
     */
    public static UpdateStateListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof UpdateStateListener) {
            return (UpdateStateListener) iin;
        }
        return new UpdateStateListener$Stub$Proxy(obj);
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
            case TRANSACTION_onStateChange: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                onStateChange(_arg0);
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
