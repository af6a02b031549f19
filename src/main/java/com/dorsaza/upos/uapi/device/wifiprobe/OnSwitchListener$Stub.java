/*
 * Receiving side of OnSwitchListener: a subclass implements swich, and onTransact turns each
 * incoming transaction with code TRANSACTION_swich into a call to it. asInterface gives callers
 * the local object when the binder lives in this process and an OnSwitchListener$Stub$Proxy
 * otherwise.
 */
package com.dorsaza.upos.uapi.device.wifiprobe;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnSwitchListener$Stub extends Binder implements OnSwitchListener {
    private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.wifiprobe.OnSwitchListener";

    /**
     * Shared with the proxy, which sends this same code for swich.
     */
    static final int TRANSACTION_swich = 1;

    public OnSwitchListener$Stub() {
        // Registering under the descriptor is what lets queryLocalInterface in asInterface find
        // this object.
        this.attachInterface(this, DESCRIPTOR);
    }

    public static OnSwitchListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        if (iInterface != null && iInterface instanceof OnSwitchListener) {
            return (OnSwitchListener) iInterface;
        }
        return new OnSwitchListener$Stub$Proxy(iBinder);
    }

    public static OnSwitchListener getDefaultImpl() {
        return OnSwitchListener$Stub$Proxy.sDefaultImpl;
    }

    /**
     * Sets the fallback at most once; it returns false and leaves the fallback unchanged if one is
     * already set or impl is null.
     */
    public static boolean setDefaultImpl(OnSwitchListener impl) {
        if (OnSwitchListener$Stub$Proxy.sDefaultImpl == null && impl != null) {
            OnSwitchListener$Stub$Proxy.sDefaultImpl = impl;
            return true;
        }
        return false;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != TRANSACTION_swich) {
            // For INTERFACE_TRANSACTION the reply is just the descriptor.
            if (code != INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }
        // Rejects a caller whose interface token differs, before any argument is read.
        data.enforceInterface(DESCRIPTOR);
        this.swich(data.readInt(), data.readString());
        reply.writeNoException();
        return true;
    }

}
