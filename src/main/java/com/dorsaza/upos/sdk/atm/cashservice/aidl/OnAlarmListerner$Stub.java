/*
 * Server-side base for OnAlarmListerner: subclasses implement status, and onTransact decodes
 * incoming transactions into calls to it. asInterface hands back the local object when the binder
 * lives in this process and wraps the binder in a Proxy otherwise. A null binder yields null.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnAlarmListerner$Stub extends Binder implements OnAlarmListerner {
    static final int TRANSACTION_status = 1;
    private static final String DESCRIPTOR = "com.dorsaza.upos.sdk.atm.cashservice.aidl.OnAlarmListerner";

    public OnAlarmListerner$Stub() {
        super();
        // Without this registration queryLocalInterface would return null, and even same-process
        // callers would go through the Proxy.
        this.attachInterface(this, "com.dorsaza.upos.sdk.atm.cashservice.aidl.OnAlarmListerner");
    }

    public static OnAlarmListerner asInterface(IBinder binder) {
        if(binder == null) {
            return null;
        }

        IInterface localInterface = binder.queryLocalInterface("com.dorsaza.upos.sdk.atm.cashservice.aidl.OnAlarmListerner");
        if(localInterface == null || !(localInterface instanceof OnAlarmListerner)) {
            return new OnAlarmListerner$Stub$Proxy(binder);
        }

        return ((OnAlarmListerner)localInterface);
    }

    public static OnAlarmListerner getDefaultImpl() {
        return OnAlarmListerner$Stub$Proxy.sDefaultImpl;
    }

    public static boolean setDefaultImpl(OnAlarmListerner impl) {
        // Only the first non-null implementation is stored; any later call, or a null argument,
        // returns false.
        if(OnAlarmListerner$Stub$Proxy.sDefaultImpl == null && impl != null) {
            OnAlarmListerner$Stub$Proxy.sDefaultImpl = impl;
            return true;
        }

        return false;
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch(code) {
            case TRANSACTION_status: {
                // Throws SecurityException if the parcel's interface token does not match, so
                // mismatched callers never reach status.
                data.enforceInterface("com.dorsaza.upos.sdk.atm.cashservice.aidl.OnAlarmListerner");
                // Argument evaluation runs left to right, so the first readInt is code and the second
                // is leftAlarmTimes.
                this.status(data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            }
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.dorsaza.upos.sdk.atm.cashservice.aidl.OnAlarmListerner");
                return true;
            }
        }

        // Codes other than TRANSACTION_status and INTERFACE_TRANSACTION fall through to Binder's
        // default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
