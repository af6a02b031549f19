/*
 * Receiving side of OnDevStatusListener: a subclass implements showResult. For transaction 1,
 * onTransact checks the descriptor, rebuilds the Bundle, calls showResult and writes a
 * no-exception reply. asInterface returns the in-process object when queryLocalInterface finds one
 * and otherwise wraps the binder in the Proxy. The Proxy's static sDefaultImpl backs
 * getDefaultImpl and setDefaultImpl.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnDevStatusListener$Stub extends Binder implements OnDevStatusListener {
    private static final String DESCRIPTOR = "com.dorsaza.upos.sdk.atm.cashservice.aidl.OnDevStatusListener";
    static final int TRANSACTION_showResult = 1;

    public OnDevStatusListener$Stub() {
        this.attachInterface(this, "com.dorsaza.upos.sdk.atm.cashservice.aidl.OnDevStatusListener");
    }

    public static OnDevStatusListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        } else {
            IInterface iin = obj.queryLocalInterface("com.dorsaza.upos.sdk.atm.cashservice.aidl.OnDevStatusListener");
            return iin != null && iin instanceof OnDevStatusListener ? (OnDevStatusListener) iin : new OnDevStatusListener$Stub$Proxy(obj);
        }
    }

    public static OnDevStatusListener getDefaultImpl() {
        return OnDevStatusListener$Stub$Proxy.sDefaultImpl;
    }

    public static boolean setDefaultImpl(OnDevStatusListener impl) {
        // Stores only the first non-null fallback and returns false for every later or null
        // attempt.
        if (OnDevStatusListener$Stub$Proxy.sDefaultImpl == null && impl != null) {
            OnDevStatusListener$Stub$Proxy.sDefaultImpl = impl;
            return true;
        } else {
            return false;
        }
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch(code) {
        case TRANSACTION_showResult:
            data.enforceInterface("com.dorsaza.upos.sdk.atm.cashservice.aidl.OnDevStatusListener");
            Bundle _arg0;
            // A nonzero flag means the Proxy wrote a Bundle next, so it is created from the
            // parcel; 0 gives showResult a null Bundle.
            if (data.readInt() != 0) {
                _arg0 = Bundle.CREATOR.createFromParcel(data);
            } else {
                _arg0 = null;
            }

            this.showResult(_arg0);
            reply.writeNoException();
            return true;
        case INTERFACE_TRANSACTION:
            reply.writeString("com.dorsaza.upos.sdk.atm.cashservice.aidl.OnDevStatusListener");
            return true;
        default:
            // Other codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
