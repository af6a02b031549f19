package com.garvanex.update;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side base class of the callback: the update service's calls arrive in onTransact.
 * Transaction codes 1 to 3 must match IUpdateCallback$Stub$Proxy.
 */
public abstract class IUpdateCallback$Stub extends Binder implements IUpdateCallback {
    private static final String DESCRIPTOR = "com.garvanex.update.IUpdateCallback";
    static final int TRANSACTION_onCheckUpdateResult = 1;
    static final int TRANSACTION_onProgress = 2;
    static final int TRANSACTION_onStateChanged = 3;

    public IUpdateCallback$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder; a callback of another process is wrapped in a proxy.
     */
    public static IUpdateCallback asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin == null || !(iin instanceof IUpdateCallback)) {
            return new IUpdateCallback$Stub$Proxy(obj);
        }
        return (IUpdateCallback) iin;
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_onCheckUpdateResult: {
                data.enforceInterface(DESCRIPTOR);
                String packageName = data.readString();
                int resultCode = data.readInt();
                onCheckUpdateResult(packageName, resultCode, data.readString());
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onProgress: {
                data.enforceInterface(DESCRIPTOR);
                String packageName = data.readString();
                onProgress(packageName, data.readInt());
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onStateChanged: {
                data.enforceInterface(DESCRIPTOR);
                String packageName = data.readString();
                onStateChanged(packageName, data.readInt());
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
