/*
 * Service-side base for the Printer binder interface: a subclass supplies the Printer methods, and
 * onTransact decodes each incoming code, reads the arguments from the request parcel, calls the
 * matching method, and writes a no-exception marker plus any int result. asInterface hands callers
 * either the local object, when the binder lives in their process, or a Printer$Stub$Proxy wrapped
 * around a remote binder. The static default implementation is stored in
 * Printer$Stub$Proxy.sDefaultImpl, and proxies fall back to it when a transaction goes unhandled.
 */
package com.dorsaza.upos.uapi.device.printer;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class Printer$Stub extends Binder implements Printer {
    private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.printer.Printer";
    /**
     * Codes 1 through 10 identify methods on the wire; Printer$Stub$Proxy sends these same
     * constants, which keeps caller and service matched.
     */
    static final int TRANSACTION_appendImage = 6;
    static final int TRANSACTION_appendPrnStr = 5;
    static final int TRANSACTION_appendScript = 9;
    static final int TRANSACTION_cutPaper = 8;
    static final int TRANSACTION_feedPaper = 7;
    static final int TRANSACTION_getStatus = 4;
    static final int TRANSACTION_initPrinter = 1;
    static final int TRANSACTION_setConfig = 2;
    static final int TRANSACTION_setPrnTplText = 10;
    static final int TRANSACTION_startPrint = 3;

    /**
     * Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface returns it
     * directly to callers in the same process.
     */
    public Printer$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder and the object itself when queryLocalInterface finds a
     * Printer; otherwise it returns a new proxy that marshals calls through the binder.
     */
    public static Printer asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin == null || !(iin instanceof Printer)) {
            return new Printer$Stub$Proxy(obj);
        }
        return (Printer) iin;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Accepts only the first non-null implementation: it returns false when one is already set or
     * when impl is null, so a later call cannot replace it.
     */
    public static boolean setDefaultImpl(Printer impl) {
        if (Printer$Stub$Proxy.sDefaultImpl != null || impl == null) {
            return false;
        }
        Printer$Stub$Proxy.sDefaultImpl = impl;
        return true;
    }

    public static Printer getDefaultImpl() {
        return Printer$Stub$Proxy.sDefaultImpl;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // INTERFACE_TRANSACTION is answered with the descriptor before the switch, so clients can
        // ask which interface this binder implements.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        switch (code) {
            case TRANSACTION_initPrinter: {
                // Each case first checks the token the proxy wrote; enforceInterface throws on a
                // mismatch before any argument is read.
                data.enforceInterface(DESCRIPTOR);
                int result = initPrinter();
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_setConfig: {
                data.enforceInterface(DESCRIPTOR);
                // Mirrors the proxy's presence marker: 0 yields null, and any non-zero value means
                // a Bundle follows.
                Bundle config = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                setConfig(config);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_startPrint: {
                data.enforceInterface(DESCRIPTOR);
                // The listener arrives as a raw binder and is rewrapped as an OnPrintListener
                // before startPrint runs.
                int result = startPrint(OnPrintListener$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_getStatus: {
                data.enforceInterface(DESCRIPTOR);
                int result = getStatus();
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_appendPrnStr: {
                data.enforceInterface(DESCRIPTOR);
                // Arguments are evaluated left to right, so the string, font size and flag are
                // read in the order the proxy wrote them; a written 1 yields isBold true.
                int result = appendPrnStr(data.readString(), data.readInt(), data.readInt() != 0);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_appendImage: {
                data.enforceInterface(DESCRIPTOR);
                Bitmap bitmap = data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null;
                int result = appendImage(bitmap);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_feedPaper: {
                data.enforceInterface(DESCRIPTOR);
                // Reads step, then unit, by the same left-to-right rule.
                feedPaper(data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_cutPaper: {
                data.enforceInterface(DESCRIPTOR);
                cutPaper();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_appendScript: {
                data.enforceInterface(DESCRIPTOR);
                int result = appendScript(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_setPrnTplText: {
                data.enforceInterface(DESCRIPTOR);
                int result = setPrnTplText(data.readString());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            default:
                // Unknown codes go to Binder.onTransact, which returns false for codes it does not
                // handle; that false is what lets a proxy fall back to its default implementation.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
