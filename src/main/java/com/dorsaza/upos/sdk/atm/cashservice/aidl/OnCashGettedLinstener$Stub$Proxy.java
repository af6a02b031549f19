/*
 * Forwards gettedStatus to another process by writing the descriptor token and the int into a
 * Parcel and transacting it as transaction 1 on the held IBinder. When the transaction succeeds,
 * or no fallback is set, it reads the reply and rethrows any exception the receiver reported. When
 * it fails and a fallback was set through OnCashGettedLinstener$Stub.setDefaultImpl, the fallback
 * gets the same value. The finally block recycles both parcels.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class OnCashGettedLinstener$Stub$Proxy implements OnCashGettedLinstener {
    private IBinder mRemote;
    public static OnCashGettedLinstener sDefaultImpl;

    OnCashGettedLinstener$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashGettedLinstener";
    }

    public void gettedStatus(int code) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashGettedLinstener");
            _data.writeInt(code);
            boolean _status = this.mRemote.transact(OnCashGettedLinstener$Stub.TRANSACTION_gettedStatus, _data, _reply, 0);
            if (_status || OnCashGettedLinstener$Stub.getDefaultImpl() == null) {
                _reply.readException();
                return;
            }

            OnCashGettedLinstener$Stub.getDefaultImpl().gettedStatus(code);
        } finally {
            _reply.recycle();
            _data.recycle();
        }

    }
}
