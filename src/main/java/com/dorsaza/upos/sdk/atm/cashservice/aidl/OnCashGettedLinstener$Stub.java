/*
 * Receiving side of OnCashGettedLinstener: a subclass implements gettedStatus. For transaction 1,
 * onTransact checks the descriptor token, reads one int and passes it on, then writes a
 * no-exception reply. asInterface returns the in-process object when queryLocalInterface finds it
 * and otherwise wraps the binder in the Proxy.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnCashGettedLinstener$Stub extends Binder implements OnCashGettedLinstener {
    private static final String DESCRIPTOR = "com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashGettedLinstener";
    static final int TRANSACTION_gettedStatus = 1;

    public OnCashGettedLinstener$Stub() {
        // Registering the descriptor is what lets queryLocalInterface in asInterface return this
        // object to callers in the same process.
        this.attachInterface(this, "com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashGettedLinstener");
    }

    public static OnCashGettedLinstener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        } else {
            IInterface iin = obj.queryLocalInterface("com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashGettedLinstener");
            return iin != null && iin instanceof OnCashGettedLinstener ? (OnCashGettedLinstener) iin : new OnCashGettedLinstener$Stub$Proxy(obj);
        }
    }

    public static OnCashGettedLinstener getDefaultImpl() {
        return OnCashGettedLinstener$Stub$Proxy.sDefaultImpl;
    }

    public static boolean setDefaultImpl(OnCashGettedLinstener impl) {
        // The first non-null fallback wins; any later or null argument leaves the slot unchanged
        // and returns false.
        if (OnCashGettedLinstener$Stub$Proxy.sDefaultImpl == null && impl != null) {
            OnCashGettedLinstener$Stub$Proxy.sDefaultImpl = impl;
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
        case TRANSACTION_gettedStatus:
            data.enforceInterface("com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashGettedLinstener");
            int _arg0 = data.readInt();
            this.gettedStatus(_arg0);
            reply.writeNoException();
            return true;
        case INTERFACE_TRANSACTION:
            reply.writeString("com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashGettedLinstener");
            return true;
        default:
            // Codes other than 1 and the descriptor query fall through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
