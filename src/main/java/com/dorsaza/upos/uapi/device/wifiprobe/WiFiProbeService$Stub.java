/*
 * Receiving side of WiFiProbeService: a subclass implements the six service methods, and
 * onTransact maps each transaction code to one of them. For methods taking a listener, it reads a
 * strong binder and rebuilds the listener through the matching listener stub's asInterface. It
 * then writes no-exception into the reply. asInterface and the static default-implementation slot
 * follow the same pattern as the two listener stubs.
 */
package com.dorsaza.upos.uapi.device.wifiprobe;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class WiFiProbeService$Stub extends Binder implements WiFiProbeService {
    private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.wifiprobe.WiFiProbeService";

    /**
     * Codes 1 to 6 are shared with WiFiProbeService$Stub$Proxy; each method must keep the same
     * number on both sides.
     */
    static final int TRANSACTION_closeWifiStaProbe = 2;

    static final int TRANSACTION_closeWifiStaProbeInfo = 3;

    static final int TRANSACTION_openWifiStaProbe = 1;

    static final int TRANSACTION_registerStaCallback = 4;

    static final int TRANSACTION_startGetStaProbeInfo = 6;

    static final int TRANSACTION_unregisterStaCallback = 5;

    public WiFiProbeService$Stub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the local service for binders in this process, so calls are direct; otherwise it
     * returns a new proxy on each call.
     */
    public static WiFiProbeService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        if (iInterface != null && iInterface instanceof WiFiProbeService) {
            return (WiFiProbeService) iInterface;
        }
        return new WiFiProbeService$Stub$Proxy(iBinder);
    }

    public static WiFiProbeService getDefaultImpl() {
        return WiFiProbeService$Stub$Proxy.sDefaultImpl;
    }

    /**
     * Only the first non-null impl is kept; any later call returns false.
     */
    public static boolean setDefaultImpl(WiFiProbeService impl) {
        if (WiFiProbeService$Stub$Proxy.sDefaultImpl == null && impl != null) {
            WiFiProbeService$Stub$Proxy.sDefaultImpl = impl;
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
        // INTERFACE_TRANSACTION is handled in the else branch by writing the descriptor.
        if (code != INTERFACE_TRANSACTION) {
            switch (code) {
                default:
                    // Unknown codes go to Binder.onTransact, which returns false for codes it does
                    // not handle.
                    return super.onTransact(code, data, reply, flags);
                case TRANSACTION_startGetStaProbeInfo /* 6 */:
                    // Each case checks the token before reading anything; a mismatch throws, and
                    // the method is not called.
                    data.enforceInterface(DESCRIPTOR);
                    this.startGetStaProbeInfo();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterStaCallback /* 5 */:
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder stays null through asInterface, so unregisterStaCallback can
                    // receive null.
                    this.unregisterStaCallback(OnTaskStaListener$Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerStaCallback /* 4 */:
                    data.enforceInterface(DESCRIPTOR);
                    // The rebuilt listener is either the caller's own object, when it is in this
                    // process, or an OnTaskStaListener$Stub$Proxy back to the caller.
                    this.registerStaCallback(OnTaskStaListener$Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_closeWifiStaProbeInfo /* 3 */:
                    data.enforceInterface(DESCRIPTOR);
                    this.closeWifiStaProbeInfo(OnSwitchListener$Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_closeWifiStaProbe /* 2 */:
                    data.enforceInterface(DESCRIPTOR);
                    this.closeWifiStaProbe(OnSwitchListener$Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_openWifiStaProbe /* 1 */:
                    data.enforceInterface(DESCRIPTOR);
                    this.openWifiStaProbe(OnSwitchListener$Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
            }
        } else {
            reply.writeString(DESCRIPTOR);
            return true;
        }
    }

}
