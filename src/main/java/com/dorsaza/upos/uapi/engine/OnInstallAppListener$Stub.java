/*
 * Receiving side of the install-result callback: a subclass implements onInstallAppResult, and
 * this Binder dispatches incoming transactions to it. asInterface returns the object itself when
 * the binder is local and otherwise wraps it in the Proxy. onTransact reads the code and optional
 * Bundle in the layout the Proxy writes, then sends the Bundle back, so both sides must change
 * that layout together.
 */
package com.dorsaza.upos.uapi.engine;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnInstallAppListener$Stub extends Binder implements OnInstallAppListener {
    private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.engine.OnInstallAppListener";
    /**
     * Package-private so the Proxy sends the same code this class dispatches on.
     */
    static final int TRANSACTION_CODE = 1;

    public OnInstallAppListener$Stub() {
        // Registers this object under DESCRIPTOR so that queryLocalInterface on it returns the
        // object itself.
        attachInterface(this, DESCRIPTOR);
    }

    public static OnInstallAppListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin == null || !(iin instanceof OnInstallAppListener)) {
            return new OnInstallAppListener$Stub$Proxy(obj);
        }
        return (OnInstallAppListener) iin;
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        } else if (code != TRANSACTION_CODE) {
            return super.onTransact(code, data, reply, flags);
        } else {
            // Throws SecurityException if the caller's interface token is not DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            int _arg0 = data.readInt();
            Bundle _arg1 = null;
            if (data.readInt() != 0) {
                _arg1 = Bundle.CREATOR.createFromParcel(data);
            }
            onInstallAppResult(_arg0, _arg1);
            reply.writeNoException();
            if (_arg1 != null) {
                reply.writeInt(1);
                // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE; the Bundle is written after the call,
                // so changes made by the implementation reach the Proxy.
                _arg1.writeToParcel(reply, 1);
            } else {
                reply.writeInt(0);
            }
            return true;
        }
    }

    public static boolean setDefaultImpl(OnInstallAppListener impl) {
        // The default can be set only once; a second call or a null argument returns false and
        // leaves it unchanged.
        if (OnInstallAppListener$Stub$Proxy.sDefaultImpl != null || impl == null) {
            return false;
        }
        OnInstallAppListener$Stub$Proxy.sDefaultImpl = impl;
        return true;
    }

    public static OnInstallAppListener getDefaultImpl() {
        return OnInstallAppListener$Stub$Proxy.sDefaultImpl;
    }
}
