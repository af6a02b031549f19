/*
 * Receiving side of OnCashSNRListener: a subclass implements showResult. For transaction 1,
 * onTransact checks the descriptor and reads the int and then the string, in the Proxy's write
 * order. It then calls showResult and writes a no-exception reply. asInterface returns the local
 * object for a same-process binder and a new Proxy otherwise.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnCashSNRListener$Stub extends Binder implements OnCashSNRListener {
    private static final String DESCRIPTOR = "com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashSNRListener";
    static final int TRANSACTION_showResult = 1;

    public OnCashSNRListener$Stub() {
        // Attaching the descriptor lets asInterface skip the Proxy when caller and listener share
        // a process.
        this.attachInterface(this, "com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashSNRListener");
    }

    public static OnCashSNRListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        } else {
            IInterface iin = obj.queryLocalInterface("com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashSNRListener");
            return iin != null && iin instanceof OnCashSNRListener ? (OnCashSNRListener) iin : new OnCashSNRListener$Stub$Proxy(obj);
        }
    }

    public static OnCashSNRListener getDefaultImpl() {
        return OnCashSNRListener$Stub$Proxy.sDefaultImpl;
    }

    public static boolean setDefaultImpl(OnCashSNRListener impl) {
        // A fallback can be set only once and never to null; the return value says whether this
        // call stored it.
        if (OnCashSNRListener$Stub$Proxy.sDefaultImpl == null && impl != null) {
            OnCashSNRListener$Stub$Proxy.sDefaultImpl = impl;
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
            data.enforceInterface("com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashSNRListener");
            int _arg0 = data.readInt();
            String _arg1 = data.readString();
            this.showResult(_arg0, _arg1);
            reply.writeNoException();
            return true;
        // Replies with the descriptor so a caller can check which interface this binder serves.
        case INTERFACE_TRANSACTION:
            reply.writeString("com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashSNRListener");
            return true;
        default:
            return super.onTransact(code, data, reply, flags);
        }
    }
}
