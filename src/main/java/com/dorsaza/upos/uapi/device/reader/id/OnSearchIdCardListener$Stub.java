package com.dorsaza.upos.uapi.device.reader.id;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of OnSearchIdCardListener: a service extends this class and implements the
 * methods; onTransact unpacks each call in the order OnSearchIdCardListener$Stub$Proxy packs it.
 * The transaction codes are shared with the proxy.
 */
public abstract class OnSearchIdCardListener$Stub extends Binder implements OnSearchIdCardListener {
    static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.reader.id.OnSearchIdCardListener";
    static final int TRANSACTION_onSearchResult = 1;

    public OnSearchIdCardListener$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the local object when the binder lives in this process, else a proxy for it.
     */
    public static OnSearchIdCardListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof OnSearchIdCardListener) {
            return (OnSearchIdCardListener) iin;
        }
        return new OnSearchIdCardListener$Stub$Proxy(obj);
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
            case TRANSACTION_onSearchResult: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                Bundle _arg1 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                onSearchResult(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
