/*
 * Forwards showResult to another process by writing the descriptor token, the int code and the
 * sncode string, in that order, into a Parcel. It then transacts the Parcel as transaction 1 on
 * the held IBinder. If the transaction succeeds or no fallback is set, the reply is read for a
 * reported exception. Otherwise the fallback from OnCashSNRListener$Stub.getDefaultImpl receives
 * the same arguments. Both parcels are recycled in finally.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class OnCashSNRListener$Stub$Proxy implements OnCashSNRListener {
    private IBinder mRemote;
    public static OnCashSNRListener sDefaultImpl;

    OnCashSNRListener$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashSNRListener";
    }

    public void showResult(int code, String sncode) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashSNRListener");
            _data.writeInt(code);
            _data.writeString(sncode);
            boolean _status = this.mRemote.transact(OnCashSNRListener$Stub.TRANSACTION_showResult, _data, _reply, 0);
            if (_status || OnCashSNRListener$Stub.getDefaultImpl() == null) {
                _reply.readException();
                return;
            }

            OnCashSNRListener$Stub.getDefaultImpl().showResult(code, sncode);
        } finally {
            _reply.recycle();
            _data.recycle();
        }

    }
}
