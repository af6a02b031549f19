/*
 * Client-side proxy that asks a remote cash box driver to open the drawer, passing the listener as
 * a binder so the service can call back with the result.
 */
package com.dorsaza.upos.uapi.device.cashbox;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class CashBoxDriver$Stub$Proxy implements CashBoxDriver {
    private IBinder mRemote;
    public static CashBoxDriver sDefaultImpl;

    CashBoxDriver$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.uapi.device.cashbox.CashBoxDriver";
    }

    @Override
    public void openCashBox(CashBoxListener listener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.device.cashbox.CashBoxDriver");
            // A null listener is sent as a null binder; otherwise its binder goes out, which the
            // stub turns back into a CashBoxListener.
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            if (!this.mRemote.transact(CashBoxDriver$Stub.TRANSACTION_openCashBox, _data, _reply, 0) && CashBoxDriver$Stub.getDefaultImpl() != null) {
                CashBoxDriver$Stub.getDefaultImpl().openCashBox(listener);
            } else {
                _reply.readException();
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
