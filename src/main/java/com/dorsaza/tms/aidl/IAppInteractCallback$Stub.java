package com.dorsaza.tms.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of IAppInteractCallback: a service extends this class and implements the
 * methods; onTransact unpacks each call in the order IAppInteractCallback$Stub$Proxy packs it.
 * The transaction codes are shared with the proxy.
 */
public abstract class IAppInteractCallback$Stub extends Binder implements IAppInteractCallback {
    static final String DESCRIPTOR = "com.dorsaza.tms.aidl.IAppInteractCallback";
    static final int TRANSACTION_onPayReturned = 1;
    static final int TRANSACTION_onBillGenerated = 2;
    static final int TRANSACTION_getPayParamData = 3;

    public IAppInteractCallback$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the local object when the binder lives in this process, else a proxy for it.
     */
    public static IAppInteractCallback asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof IAppInteractCallback) {
            return (IAppInteractCallback) iin;
        }
        return new IAppInteractCallback$Stub$Proxy(obj);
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
            case TRANSACTION_onPayReturned: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                String _arg1 = data.readString();
                onPayReturned(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onBillGenerated: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                String _arg1 = data.readString();
                String _result = onBillGenerated(_arg0, _arg1);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_getPayParamData: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                String _result = getPayParamData(_arg0);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
