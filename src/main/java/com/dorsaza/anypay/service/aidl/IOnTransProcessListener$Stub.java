package com.dorsaza.anypay.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of IOnTransProcessListener: a service extends this class and implements the
 * methods; onTransact unpacks each call in the order IOnTransProcessListener$Stub$Proxy packs it.
 * The transaction codes are shared with the proxy.
 */
public abstract class IOnTransProcessListener$Stub extends Binder implements IOnTransProcessListener {
    static final String DESCRIPTOR = "com.dorsaza.anypay.service.aidl.IOnTransProcessListener";
    static final int TRANSACTION_OnTransProcess = 1;

    public IOnTransProcessListener$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the local object when the binder lives in this process, else a proxy for it.
     */
    public static IOnTransProcessListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof IOnTransProcessListener) {
            return (IOnTransProcessListener) iin;
        }
        return new IOnTransProcessListener$Stub$Proxy(obj);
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
            case TRANSACTION_OnTransProcess: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                OnTransProcess(_arg0);
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
