package com.dorsaza.upos.uapi.device.scanner;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.dorsaza.upos.uapi.device.scanner.OnScannedListener$Stub;

/**
 * Service side of InnerScanner: a service extends this class and implements the
 * methods; onTransact unpacks each call in the order InnerScanner$Stub$Proxy packs it.
 * The transaction codes are shared with the proxy.
 */
public abstract class InnerScanner$Stub extends Binder implements InnerScanner {
    static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.scanner.InnerScanner";
    static final int TRANSACTION_initScanner = 1;
    static final int TRANSACTION_startScan = 2;
    static final int TRANSACTION_stopScan = 3;

    public InnerScanner$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the local object when the binder lives in this process, else a proxy for it.
     */
    public static InnerScanner asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof InnerScanner) {
            return (InnerScanner) iin;
        }
        return new InnerScanner$Stub$Proxy(obj);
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
            case TRANSACTION_initScanner: {
                data.enforceInterface(DESCRIPTOR);
                Bundle _arg0 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                initScanner(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_startScan: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                OnScannedListener _arg1 = OnScannedListener$Stub.asInterface(data.readStrongBinder());
                startScan(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_stopScan: {
                data.enforceInterface(DESCRIPTOR);
                stopScan();
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
