/*
 * Receiving side of OnCashDispenseListener: a subclass supplies showResult and is handed out as a
 * Binder. For transaction 1, onTransact checks the descriptor and reads the int, the string and a
 * CASSETTEINFO array in the order the Proxy wrote them. It then calls showResult and writes a
 * no-exception reply. asInterface returns the local object when the binder lives in this process
 * and otherwise wraps it in the Proxy, which holds the static fallback slot.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.atm.cashservice.bean.CASSETTEINFO;

public abstract class OnCashDispenseListener$Stub extends Binder implements OnCashDispenseListener {
    private static final String DESCRIPTOR = "com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashDispenseListener";
    /**
     * The Proxy sends this same constant, so both sides must agree on it.
     */
    static final int TRANSACTION_showResult = 1;

    public OnCashDispenseListener$Stub() {
        this.attachInterface(this, "com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashDispenseListener");
    }

    public static OnCashDispenseListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        } else {
            IInterface iin = obj.queryLocalInterface("com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashDispenseListener");
            return iin != null && iin instanceof OnCashDispenseListener ? (OnCashDispenseListener) iin : new OnCashDispenseListener$Stub$Proxy(obj);
        }
    }

    public static OnCashDispenseListener getDefaultImpl() {
        return OnCashDispenseListener$Stub$Proxy.sDefaultImpl;
    }

    public static boolean setDefaultImpl(OnCashDispenseListener impl) {
        // Only the first non-null fallback is kept; a later call, or a null argument, returns
        // false and changes nothing.
        if (OnCashDispenseListener$Stub$Proxy.sDefaultImpl == null && impl != null) {
            OnCashDispenseListener$Stub$Proxy.sDefaultImpl = impl;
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
            data.enforceInterface("com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashDispenseListener");
            int _arg0 = data.readInt();
            String _arg1 = data.readString();
            CASSETTEINFO[] _arg2 = data.createTypedArray(CASSETTEINFO.CREATOR);
            this.showResult(_arg0, _arg1, _arg2);
            reply.writeNoException();
            return true;
        // Answers the descriptor query with the same interface name.
        case INTERFACE_TRANSACTION:
            reply.writeString("com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashDispenseListener");
            return true;
        default:
            return super.onTransact(code, data, reply, flags);
        }
    }
}
