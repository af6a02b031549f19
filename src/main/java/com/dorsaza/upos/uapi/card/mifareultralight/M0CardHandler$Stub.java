/*
 * Service-side base for the M0/UL card handler: a subclass supplies the three block methods, and
 * onTransact decodes each incoming parcel, calls the matching method and writes the status back.
 * asInterface gives callers either the local object or an M0CardHandler$Stub$Proxy around a remote
 * binder. The proxy's fallback handler lives in the proxy's static field and is managed here.
 */
package com.dorsaza.upos.uapi.card.mifareultralight;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class M0CardHandler$Stub extends Binder implements M0CardHandler {
    private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.card.mifareultralight.M0CardHandler";
    /**
     * These codes must match the ones the proxy sends; renumbering one side alone routes calls to
     * the wrong method.
     */
    static final int TRANSACTION_readBlock = 1;
    static final int TRANSACTION_writeBlock = 2;
    static final int TRANSACTION_operateBlock = 3;

    public M0CardHandler$Stub() {
        this.attachInterface(this, "com.dorsaza.upos.uapi.card.mifareultralight.M0CardHandler");
    }

    public static M0CardHandler asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.dorsaza.upos.uapi.card.mifareultralight.M0CardHandler");
            // A binder from the same process yields the registered object itself, so calls skip
            // parceling; any other binder is wrapped in a new proxy.
            return localInterface != null && localInterface instanceof M0CardHandler ? (M0CardHandler)localInterface : new M0CardHandler$Stub$Proxy(binder);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        byte[] _arg1;
        int _arg0;
        int _result;
        int _arg3;
        switch (code) {
            case TRANSACTION_readBlock /*1*/:
                // Throws SecurityException unless the request starts with this interface's token,
                // which the proxy writes first.
                data.enforceInterface("com.dorsaza.upos.uapi.card.mifareultralight.M0CardHandler");
                _arg0 = data.readInt();
                _arg3 = data.readInt();
                // The proxy sends only a length: -1 gives the service a null buffer, while a
                // length of 16 gives it a new zeroed 16-byte array to fill.
                if (_arg3 < 0) {
                    _arg1 = null;
                } else {
                    _arg1 = new byte[_arg3];
                }

                _result = this.readBlock(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                // Sends the filled array after the status so the proxy can copy it into the
                // caller's buffer.
                reply.writeByteArray(_arg1);
                return true;
            case TRANSACTION_writeBlock /*2*/:
                data.enforceInterface("com.dorsaza.upos.uapi.card.mifareultralight.M0CardHandler");
                _arg0 = data.readInt();
                _arg1 = data.createByteArray();
                _result = this.writeBlock(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            case TRANSACTION_operateBlock /*3*/:
                data.enforceInterface("com.dorsaza.upos.uapi.card.mifareultralight.M0CardHandler");
                _arg0 = data.readInt();
                // Arguments are read in the proxy's write order: operation, block number, value
                // bytes, then the value block number.
                _arg3 = data.readInt();
                _arg1 = data.createByteArray();
                int _arg2 = data.readInt();
                _result = this.operateBlock(_arg0, _arg3, _arg1, _arg2);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.dorsaza.upos.uapi.card.mifareultralight.M0CardHandler");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * Only the first non-null handler is kept: returns true when it is stored, false for null or
     * when one is already set.
     */
    public static boolean setDefaultImpl(M0CardHandler impl) {
        if (M0CardHandler$Stub$Proxy.sDefaultImpl == null && impl != null) {
            M0CardHandler$Stub$Proxy.sDefaultImpl = impl;
            return true;
        } else {
            return false;
        }
    }

    public static M0CardHandler getDefaultImpl() {
        return M0CardHandler$Stub$Proxy.sDefaultImpl;
    }
}
