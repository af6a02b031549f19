/*
 * Server side of the M1CardHandler Binder interface. A service subclasses it and implements the
 * block methods. onTransact decodes each request by transaction code, calls the matching method,
 * and replies with writeNoException followed by the int result. asInterface gives the local object
 * in-process or wraps a remote binder in M1CardHandler$Stub$Proxy, whose static field also holds
 * the fallback managed here.
 */
package com.dorsaza.upos.uapi.card.mifare;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class M1CardHandler$Stub extends Binder implements M1CardHandler {
    /**
     * These codes must match the ones the proxy sends; any other code falls through to
     * Binder.onTransact.
     */
    static final int TRANSACTION_authority = 1;
    static final int TRANSACTION_readBlock = 2;
    static final int TRANSACTION_writeBlock = 3;
    static final int TRANSACTION_operateBlock = 4;
    private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.card.mifare.M1CardHandler";

    public M1CardHandler$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static M1CardHandler getDefaultImpl() {
        return M1CardHandler$Stub$Proxy.sDefaultImpl;
    }

    /**
     * Same-process callers get the service object directly; remote callers get a new proxy on each
     * call. Returns null for a null binder.
     */
    public static M1CardHandler asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        if (queryLocalInterface == null || !(queryLocalInterface instanceof M1CardHandler)) {
            return new M1CardHandler$Stub$Proxy(iBinder);
        }
        return (M1CardHandler) queryLocalInterface;
    }

    /**
     * Accepts only the first non-null handler and reports later attempts with false.
     */
    public static boolean setDefaultImpl(M1CardHandler m1CardHandler) {
        if (M1CardHandler$Stub$Proxy.sDefaultImpl != null || m1CardHandler == null) {
            return false;
        }
        M1CardHandler$Stub$Proxy.sDefaultImpl = m1CardHandler;
        return true;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case TRANSACTION_authority: {
                data.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so the reads consume keyType, blockNo,
                // key and uid in the order the proxy wrote them.
                int result = authority(data.readInt(), data.readInt(), data.createByteArray(),
                        data.createByteArray());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_readBlock: {
                data.enforceInterface(DESCRIPTOR);
                int blockNo = data.readInt();
                int length = data.readInt();
                byte[] buffer;
                // A length of -1 from the proxy stands for a null array. Otherwise readBlock gets
                // a zeroed buffer of that size, which is sent back after the result.
                if (length < 0) {
                    buffer = null;
                } else {
                    buffer = new byte[length];
                }
                int result = readBlock(blockNo, buffer);
                reply.writeNoException();
                reply.writeInt(result);
                reply.writeByteArray(buffer);
                return true;
            }
            case TRANSACTION_writeBlock: {
                data.enforceInterface(DESCRIPTOR);
                int result = writeBlock(data.readInt(), data.createByteArray());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_operateBlock: {
                data.enforceInterface(DESCRIPTOR);
                int result = operateBlock(data.readInt(), data.readInt(), data.createByteArray(),
                        data.readInt());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
