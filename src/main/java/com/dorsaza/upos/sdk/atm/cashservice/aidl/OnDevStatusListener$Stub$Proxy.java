/*
 * Forwards showResult to another process. After the descriptor token it writes a presence flag
 * and, if present, the Bundle, then transacts on the held IBinder as transaction 1. A successful
 * transaction, or one with no fallback set, ends by reading the reply for a reported exception. A
 * failed one with a fallback set passes the same Bundle to the fallback.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class OnDevStatusListener$Stub$Proxy implements OnDevStatusListener {
    private IBinder mRemote;
    public static OnDevStatusListener sDefaultImpl;

    OnDevStatusListener$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.sdk.atm.cashservice.aidl.OnDevStatusListener";
    }

    public void showResult(Bundle bundle) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.OnDevStatusListener");
            // The 1 or 0 flag lets a null Bundle arrive as null; the Stub reads it first.
            if (bundle != null) {
                _data.writeInt(1);
                bundle.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }

            boolean _status = this.mRemote.transact(OnDevStatusListener$Stub.TRANSACTION_showResult, _data, _reply, 0);
            if (_status || OnDevStatusListener$Stub.getDefaultImpl() == null) {
                _reply.readException();
                return;
            }

            OnDevStatusListener$Stub.getDefaultImpl().showResult(bundle);
        } finally {
            _reply.recycle();
            _data.recycle();
        }

    }
}
