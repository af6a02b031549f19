package com.dorsaza.anypay.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of PayHelperReCall: a service extends this class and implements the
 * methods; onTransact unpacks each call in the order PayHelperReCall$Stub$Proxy packs it.
 * The transaction codes are shared with the proxy.
 */
public abstract class PayHelperReCall$Stub extends Binder implements PayHelperReCall {
    static final String DESCRIPTOR = "com.dorsaza.anypay.service.aidl.PayHelperReCall";
    static final int TRANSACTION_doTrans = 1;

    public PayHelperReCall$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the local object when the binder lives in this process, else a proxy for it.
     */
    public static PayHelperReCall asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof PayHelperReCall) {
            return (PayHelperReCall) iin;
        }
        return new PayHelperReCall$Stub$Proxy(obj);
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
            case TRANSACTION_doTrans: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                String _arg2 = data.readString();
                String _result = doTrans(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
