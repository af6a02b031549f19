/*
 * Receiving side of OnTaskStaListener: a subclass implements getWiFiProbeOfSta, and onTransact
 * unpacks transaction code TRANSACTION_getWiFiProbeOfSta into a call to it. The constructor
 * attaches this object under the descriptor. As a result, asInterface returns it directly for
 * same-process binders and wraps any other binder in an OnTaskStaListener$Stub$Proxy.
 */
package com.dorsaza.upos.uapi.device.wifiprobe;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnTaskStaListener$Stub extends Binder implements OnTaskStaListener {
    private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.wifiprobe.OnTaskStaListener";

    /**
     * The proxy sends this code, so the two sides must stay equal.
     */
    static final int TRANSACTION_getWiFiProbeOfSta = 1;

    public OnTaskStaListener$Stub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    public static OnTaskStaListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        if (iInterface != null && iInterface instanceof OnTaskStaListener) {
            return (OnTaskStaListener) iInterface;
        }
        return new OnTaskStaListener$Stub$Proxy(iBinder);
    }

    public static OnTaskStaListener getDefaultImpl() {
        return OnTaskStaListener$Stub$Proxy.sDefaultImpl;
    }

    /**
     * The first non-null impl wins; later calls return false and leave the fallback as it was.
     */
    public static boolean setDefaultImpl(OnTaskStaListener impl) {
        if (OnTaskStaListener$Stub$Proxy.sDefaultImpl == null && impl != null) {
            OnTaskStaListener$Stub$Proxy.sDefaultImpl = impl;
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
        if (code != TRANSACTION_getWiFiProbeOfSta) {
            // INTERFACE_TRANSACTION is answered with the descriptor.
            if (code != INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }
        // Throws if the caller's token differs, so no argument is read from a foreign parcel.
        data.enforceInterface(DESCRIPTOR);
        // Java evaluates arguments left to right, so the reads follow the proxy's write order:
        // string, string, long.
        this.getWiFiProbeOfSta(data.readString(), data.readString(), data.readLong());
        reply.writeNoException();
        return true;
    }

}
