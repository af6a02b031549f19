package com.dorsaza.tms.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of IAppInteractService: a service extends this class and implements the
 * methods; onTransact unpacks each call in the order IAppInteractService$Stub$Proxy packs it.
 * The transaction codes are shared with the proxy.
 */
public abstract class IAppInteractService$Stub extends Binder implements IAppInteractService {
    static final String DESCRIPTOR = "com.dorsaza.tms.aidl.IAppInteractService";
    static final int TRANSACTION_callPay = 1;
    static final int TRANSACTION_queryPayResult = 2;
    static final int TRANSACTION_requestData = 3;

    public IAppInteractService$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the local object when the binder lives in this process, else a proxy for it.
     */
    public static IAppInteractService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof IAppInteractService) {
            return (IAppInteractService) iin;
        }
        return new IAppInteractService$Stub$Proxy(obj);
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
            case TRANSACTION_callPay: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                IAppInteractCallback _arg1 = IAppInteractCallback$Stub.asInterface(data.readStrongBinder());
                callPay(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_queryPayResult: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                IAppInteractCallback _arg2 = IAppInteractCallback$Stub.asInterface(data.readStrongBinder());
                queryPayResult(_arg0, _arg1, _arg2);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_requestData: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                String _result = requestData(_arg0, _arg1);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
