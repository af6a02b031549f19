/*
 * Forwards OnCashDispenseListener.showResult to another process. It writes the descriptor token,
 * the int code, the reason string and the CASSETTEINFO array into a Parcel and transacts it on the
 * held IBinder as transaction 1. If the transaction succeeds, or no fallback is set, it reads the
 * reply and rethrows any exception the receiver reported. Otherwise it repeats the call on the
 * fallback from OnCashDispenseListener$Stub.getDefaultImpl.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.atm.cashservice.bean.CASSETTEINFO;

class OnCashDispenseListener$Stub$Proxy implements OnCashDispenseListener {
    private IBinder mRemote;
    public static OnCashDispenseListener sDefaultImpl;

    OnCashDispenseListener$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashDispenseListener";
    }

    public void showResult(int code, String reason, CASSETTEINFO[] array) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashDispenseListener");
            _data.writeInt(code);
            _data.writeString(reason);
            _data.writeTypedArray(array, 0);
            boolean _status = this.mRemote.transact(OnCashDispenseListener$Stub.TRANSACTION_showResult, _data, _reply, 0);
            if (_status || OnCashDispenseListener$Stub.getDefaultImpl() == null) {
                _reply.readException();
                return;
            }

            OnCashDispenseListener$Stub.getDefaultImpl().showResult(code, reason, array);
        } finally {
            // Runs on every exit, including a thrown RemoteException, so both obtained parcels are
            // returned to the pool.
            _reply.recycle();
            _data.recycle();
        }

    }
}
