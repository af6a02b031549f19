/*
 * Base for a listener that receives cash box open results: a subclass implements onOpenResult, and
 * onTransact reads the result int from each incoming transaction and passes it on. An instance's
 * binder is what CashBoxDriver$Stub$Proxy sends to the driver. On the service side, asInterface
 * turns it back into a callable listener.
 */
package com.dorsaza.upos.uapi.device.cashbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CashBoxListener$Stub extends Binder implements CashBoxListener{
    private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.cashbox.CashBoxListener";
    static final int TRANSACTION_onOpenResult = 1;

    public CashBoxListener$Stub() {
        this.attachInterface(this, "com.dorsaza.upos.uapi.device.cashbox.CashBoxListener");
    }

    public static CashBoxListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.dorsaza.upos.uapi.device.cashbox.CashBoxListener");
            // Same-process binders resolve to the listener object itself; others get a new
            // CashBoxListener$Stub$Proxy.
            return localInterface != null && localInterface instanceof CashBoxListener ? (CashBoxListener)localInterface : new CashBoxListener$Stub$Proxy(binder);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch(code) {
            case TRANSACTION_onOpenResult:
                // Requests without this interface's token are refused with SecurityException.
                data.enforceInterface("com.dorsaza.upos.uapi.device.cashbox.CashBoxListener");
                int _arg0 = data.readInt();
                this.onOpenResult(_arg0);
                reply.writeNoException();
                return true;
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.dorsaza.upos.uapi.device.cashbox.CashBoxListener");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * First non-null fallback wins; returns false for null or once one is stored.
     */
    public static boolean setDefaultImpl(CashBoxListener impl) {
        if (CashBoxListener$Stub$Proxy.sDefaultImpl == null && impl != null) {
            CashBoxListener$Stub$Proxy.sDefaultImpl = impl;
            return true;
        } else {
            return false;
        }
    }

    public static CashBoxListener getDefaultImpl() {
        return CashBoxListener$Stub$Proxy.sDefaultImpl;
    }
}
