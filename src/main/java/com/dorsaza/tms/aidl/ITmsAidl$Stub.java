package com.dorsaza.tms.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of ITmsAidl: a service extends this class and implements the
 * methods; onTransact unpacks each call in the order ITmsAidl$Stub$Proxy packs it.
 * The transaction codes are shared with the proxy.
 */
public abstract class ITmsAidl$Stub extends Binder implements ITmsAidl {
    static final String DESCRIPTOR = "com.dorsaza.tms.aidl.ITmsAidl";
    static final int TRANSACTION_getAppInteractService = 1;

    public ITmsAidl$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the local object when the binder lives in this process, else a proxy for it.
     */
    public static ITmsAidl asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof ITmsAidl) {
            return (ITmsAidl) iin;
        }
        return new ITmsAidl$Stub$Proxy(obj);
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
            case TRANSACTION_getAppInteractService: {
                data.enforceInterface(DESCRIPTOR);
                IBinder _result = getAppInteractService();
                reply.writeNoException();
                reply.writeStrongBinder(_result);
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
