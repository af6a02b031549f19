/*
 * Service-side base for the cash box driver: onTransact rebuilds the caller's listener from the
 * request and passes it to openCashBox, which a subclass implements. asInterface returns the local
 * object or a CashBoxDriver$Stub$Proxy. The fallback handler is kept in the proxy's static field
 * and managed through this class.
 */
package com.dorsaza.upos.uapi.device.cashbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CashBoxDriver$Stub extends Binder implements CashBoxDriver{
    private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.cashbox.CashBoxDriver";
    static final int TRANSACTION_openCashBox = 1;

    public CashBoxDriver$Stub() {
        this.attachInterface(this, "com.dorsaza.upos.uapi.device.cashbox.CashBoxDriver");
    }

    public static CashBoxDriver asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.dorsaza.upos.uapi.device.cashbox.CashBoxDriver");
            return localInterface != null && localInterface instanceof CashBoxDriver ? (CashBoxDriver)localInterface : new CashBoxDriver$Stub$Proxy(binder);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch(code) {
            case TRANSACTION_openCashBox:
                data.enforceInterface("com.dorsaza.upos.uapi.device.cashbox.CashBoxDriver");
                // A null binder stays null; a binder from this process gives back the original
                // listener object, and a remote one is wrapped in a CashBoxListener$Stub$Proxy, so
                // onOpenResult calls travel back to the client.
                CashBoxListener _arg0 = CashBoxListener$Stub.asInterface(data.readStrongBinder());
                this.openCashBox(_arg0);
                reply.writeNoException();
                return true;
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.dorsaza.upos.uapi.device.cashbox.CashBoxDriver");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * Stores a fallback only when none is set and impl is non-null, returning whether it was
     * stored.
     */
    public static boolean setDefaultImpl(CashBoxDriver impl) {
        if (CashBoxDriver$Stub$Proxy.sDefaultImpl == null && impl != null) {
            CashBoxDriver$Stub$Proxy.sDefaultImpl = impl;
            return true;
        } else {
            return false;
        }
    }

    public static CashBoxDriver getDefaultImpl() {
        return CashBoxDriver$Stub$Proxy.sDefaultImpl;
    }
}
