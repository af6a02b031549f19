package com.dorsaza.upos.uapi.network;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of NetWorkHandler: a service extends this class and implements the
 * methods; onTransact unpacks each call in the order NetWorkHandler$Stub$Proxy packs it.
 * The transaction codes are shared with the proxy.
 */
public abstract class NetWorkHandler$Stub extends Binder implements NetWorkHandler {
    static final String DESCRIPTOR = "com.dorsaza.upos.uapi.network.NetWorkHandler";
    static final int TRANSACTION_open = 1;
    static final int TRANSACTION_close = 2;
    static final int TRANSACTION_ping = 3;
    static final int TRANSACTION_scanWifi = 4;
    static final int TRANSACTION_setNetworkConfig = 5;

    public NetWorkHandler$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the local object when the binder lives in this process, else a proxy for it.
     */
    public static NetWorkHandler asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof NetWorkHandler) {
            return (NetWorkHandler) iin;
        }
        return new NetWorkHandler$Stub$Proxy(obj);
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
            case TRANSACTION_open: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                NetWorkListener _arg1 = NetWorkListener$Stub.asInterface(data.readStrongBinder());
                boolean _result = open(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_close: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                NetWorkListener _arg1 = NetWorkListener$Stub.asInterface(data.readStrongBinder());
                boolean _result = close(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_ping: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                int _arg1 = data.readInt();
                NetWorkListener _arg2 = NetWorkListener$Stub.asInterface(data.readStrongBinder());
                ping(_arg0, _arg1, _arg2);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_scanWifi: {
                data.enforceInterface(DESCRIPTOR);
                NetWorkListener _arg0 = NetWorkListener$Stub.asInterface(data.readStrongBinder());
                scanWifi(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setNetworkConfig: {
                data.enforceInterface(DESCRIPTOR);
                Bundle _arg0 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                int _result = setNetworkConfig(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
