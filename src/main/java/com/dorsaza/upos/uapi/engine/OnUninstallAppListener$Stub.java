/*
 * Receiving side of the uninstall-result callback: a subclass implements onUninstallAppResult, and
 * this Binder dispatches matching transactions to it. asInterface returns the local object when
 * the binder lives in this process and otherwise wraps it in the Proxy. Replies hold only the
 * no-exception marker, since the call returns no data.
 */
package com.dorsaza.upos.uapi.engine;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnUninstallAppListener$Stub extends Binder implements OnUninstallAppListener {
    private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.engine.OnUninstallAppListener";
    /**
     * Package-private so the Proxy sends the code this class checks for.
     */
    static final int TRANSACTION_CODE = 1;

    public OnUninstallAppListener$Stub() {
        // Lets queryLocalInterface on this binder return this object for DESCRIPTOR.
        attachInterface(this, DESCRIPTOR);
    }

    public static OnUninstallAppListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin == null || !(iin instanceof OnUninstallAppListener)) {
            return new OnUninstallAppListener$Stub$Proxy(obj);
        }
        return (OnUninstallAppListener) iin;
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
            // Throws SecurityException when the caller's token does not match DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            // Reads the single int from where the Proxy wrote it; there is no optional payload.
            onUninstallAppResult(data.readInt());
            reply.writeNoException();
            return true;
        }
    }

    public static boolean setDefaultImpl(OnUninstallAppListener impl) {
        // Only the first non-null default is kept; later calls return false.
        if (OnUninstallAppListener$Stub$Proxy.sDefaultImpl != null || impl == null) {
            return false;
        }
        OnUninstallAppListener$Stub$Proxy.sDefaultImpl = impl;
        return true;
    }

    public static OnUninstallAppListener getDefaultImpl() {
        return OnUninstallAppListener$Stub$Proxy.sDefaultImpl;
    }
}
