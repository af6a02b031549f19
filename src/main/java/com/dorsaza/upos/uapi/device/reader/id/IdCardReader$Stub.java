/*
 * Service-side base for IdCardReader: subclasses implement openDevice, closeDevice and
 * transparent, while onTransact decodes each Binder call, runs the matching method and writes the
 * results back in the order the proxy reads them. asInterface returns the local object in the same
 * process, or wraps a remote Binder in a proxy. A single fallback implementation can be registered
 * once through setDefaultImpl.
 */
package com.dorsaza.upos.uapi.device.reader.id;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IdCardReader$Stub extends Binder implements IdCardReader {

    public IdCardReader$Stub() {
        // Registers this object under DESCRIPTOR so that asInterface in the same process gets it
        // directly instead of a proxy.
        this.attachInterface(this, DESCRIPTOR);
    }

    public static IdCardReader asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof IdCardReader))) {
            return ((IdCardReader) iin);
        }
        return new IdCardReader$Stub$Proxy(obj);
    }

    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = DESCRIPTOR;
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(descriptor);
                return true;
            }
            case TRANSACTION_openDevice: {
                // After the token check, the arguments are read in the proxy's write order:
                // listener binder, then timeout.
                data.enforceInterface(descriptor);
                OnSearchIdCardListener _arg0;
                _arg0 = OnSearchIdCardListener$Stub.asInterface(data.readStrongBinder());
                int _arg1;
                _arg1 = data.readInt();
                int _result = this.openDevice(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_closeDevice: {
                data.enforceInterface(descriptor);
                this.closeDevice();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_transparent: {
                data.enforceInterface(descriptor);
                IdAPDUCmd _arg0;
                // The proxy writes 1 before a command and 0 for null.
                if ((0 != data.readInt())) {
                    _arg0 = IdAPDUCmd.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                int _result = this.transparent(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                // The command is written back after the result so the proxy can copy the card's
                // reply into the caller's object; flag 1 is
                // Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
                if ((_arg0 != null)) {
                    reply.writeInt(1);
                    _arg0.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }

    private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.reader.id.IdCardReader";
    /**
     * These codes must match on both ends and count up from FIRST_CALL_TRANSACTION.
     */
    static final int TRANSACTION_openDevice = (IBinder.FIRST_CALL_TRANSACTION);
    static final int TRANSACTION_closeDevice = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_transparent = (IBinder.FIRST_CALL_TRANSACTION + 2);
    public static boolean setDefaultImpl(IdCardReader impl) {
        // Only the first non-null implementation is stored; later calls return false and change
        // nothing.
        if ((IdCardReader$Stub$Proxy.sDefaultImpl == null) && (impl != null)) {
            IdCardReader$Stub$Proxy.sDefaultImpl = impl;
            return true;
        }
        return false;
    }

    public static IdCardReader getDefaultImpl() {
        return IdCardReader$Stub$Proxy.sDefaultImpl;
    }
}
