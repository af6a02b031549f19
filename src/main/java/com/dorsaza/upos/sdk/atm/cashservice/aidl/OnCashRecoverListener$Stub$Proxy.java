/*
 * Forwards status to another process: the descriptor token and the int go into a Parcel sent on
 * the held IBinder as transaction 1. A successful transaction, or one with no fallback set, ends
 * by reading the reply and rethrowing any exception the receiver wrote. A failed one with a
 * fallback set calls status on OnCashRecoverListener$Stub.getDefaultImpl. Both parcels are
 * recycled in finally.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class OnCashRecoverListener$Stub$Proxy implements OnCashRecoverListener {
    private IBinder mRemote;
    public static OnCashRecoverListener sDefaultImpl;

    OnCashRecoverListener$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashRecoverListener";
    }

    public void status(int status) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashRecoverListener");
            _data.writeInt(status);
            boolean _status = this.mRemote.transact(OnCashRecoverListener$Stub.TRANSACTION_status, _data, _reply, 0);
            if (_status || OnCashRecoverListener$Stub.getDefaultImpl() == null) {
                _reply.readException();
                return;
            }

            OnCashRecoverListener$Stub.getDefaultImpl().status(status);
        } finally {
            _reply.recycle();
            _data.recycle();
        }

    }
}
