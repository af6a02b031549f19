package com.dorsaza.upos.uapi.network;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of NetWorkListener: a service extends this class and implements the
 * methods; onTransact unpacks each call in the order NetWorkListener$Stub$Proxy packs it.
 * The transaction codes are shared with the proxy.
 */
public abstract class NetWorkListener$Stub extends Binder implements NetWorkListener {
    static final String DESCRIPTOR = "com.dorsaza.upos.uapi.network.NetWorkListener";
    static final int TRANSACTION_onOpenResult = 1;
    static final int TRANSACTION_onCloseResult = 2;
    static final int TRANSACTION_onPingResult = 3;
    static final int TRANSACTION_onScanWifiResult = 4;

    public NetWorkListener$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the local object when the binder lives in this process, else a proxy for it.
     */
    public static NetWorkListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof NetWorkListener) {
            return (NetWorkListener) iin;
        }
        return new NetWorkListener$Stub$Proxy(obj);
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
            case TRANSACTION_onOpenResult: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                onOpenResult(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onCloseResult: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                onCloseResult(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onPingResult: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                onPingResult(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onScanWifiResult: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                Bundle _arg1 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                onScanWifiResult(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
