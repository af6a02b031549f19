/*
 * Server-side base for MagCardReader: a subclass implements the four reader methods, and
 * onTransact decodes each incoming parcel and calls them. Arguments are read in exactly the order
 * MagCardReader$Stub$Proxy writes them. Each reply carries a no-exception marker, followed by the
 * int result where there is one. asInterface gives callers either the local object or a proxy, and
 * the shared default implementation is stored in the proxy class.
 */
package com.dorsaza.upos.uapi.device.reader.mag;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MagCardReader$Stub extends Binder implements MagCardReader {
    private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.reader.mag.MagCardReader";
    /**
     * These codes are the contract with the proxy, so renumbering one breaks callers that were
     * built with the other value.
     */
    static final int TRANSACTION_searchCard = 1;
    static final int TRANSACTION_searchCardEx = 2;
    static final int TRANSACTION_setIsCheckLrc = 4;
    static final int TRANSACTION_stopSearch = 3;

    public MagCardReader$Stub() {
        // Registering the descriptor lets queryLocalInterface find this object when the binder is
        // used in the same process.
        attachInterface(this, DESCRIPTOR);
    }

    public static MagCardReader asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // Same-process callers get the object itself with no parceling; a remote binder, or one
        // whose local interface is another type, is wrapped in a proxy.
        if (iin == null || !(iin instanceof MagCardReader)) {
            return new MagCardReader$Stub$Proxy(obj);
        }
        return (MagCardReader) iin;
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        int _result;
        switch (code) {
            case TRANSACTION_searchCard:
                data.enforceInterface(DESCRIPTOR);
                _result = searchCard(OnSearchMagCardListener$Stub.asInterface(data.readStrongBinder()), data.readInt());
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            case TRANSACTION_searchCardEx:
                Bundle _arg2;
                data.enforceInterface(DESCRIPTOR);
                OnSearchMagCardListener _arg0 = OnSearchMagCardListener$Stub.asInterface(data.readStrongBinder());
                int _arg1 = data.readInt();
                // Mirrors the proxy's marker: 0 means the caller passed a null Bundle.
                if (data.readInt() != 0) {
                    _arg2 = Bundle.CREATOR.createFromParcel(data);
                } else {
                    _arg2 = null;
                }
                _result = searchCardEx(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            case TRANSACTION_stopSearch:
                data.enforceInterface(DESCRIPTOR);
                stopSearch();
                reply.writeNoException();
                return true;
            case TRANSACTION_setIsCheckLrc:
                data.enforceInterface(DESCRIPTOR);
                setIsCheckLrc(data.readInt() != 0);
                reply.writeNoException();
                return true;
            // Answers the binder's descriptor query with the interface name.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    public static MagCardReader getDefaultImpl() {
        return MagCardReader$Stub$Proxy.sDefaultImpl;
    }

    public static boolean setDefaultImpl(MagCardReader impl) {
        // Only the first non-null implementation is accepted; later calls, and calls with null,
        // return false without replacing it.
        if (MagCardReader$Stub$Proxy.sDefaultImpl != null || impl == null) {
            return false;
        }
        MagCardReader$Stub$Proxy.sDefaultImpl = impl;
        return true;
    }
}
