/*
 * Proxy through which the cash box service reports an open result to a listener in another
 * process, sending the int result in a synchronous Binder transaction.
 */
package com.dorsaza.upos.uapi.device.cashbox;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class CashBoxListener$Stub$Proxy implements CashBoxListener {
    private IBinder mRemote;
    public static CashBoxListener sDefaultImpl;

    CashBoxListener$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.uapi.device.cashbox.CashBoxListener";
    }

    @Override
    public void onOpenResult(int result) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.device.cashbox.CashBoxListener");
            _data.writeInt(result);
            // If the remote side does not handle this code, a fallback registered via
            // CashBoxListener$Stub.setDefaultImpl receives the result instead, if one exists.
            if (!this.mRemote.transact(CashBoxListener$Stub.TRANSACTION_onOpenResult, _data, _reply, 0) && CashBoxListener$Stub.getDefaultImpl() != null) {
                CashBoxListener$Stub.getDefaultImpl().onOpenResult(result);
            } else {
                _reply.readException();
            }

        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
