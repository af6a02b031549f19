package com.dorsaza.upos.uapi.engine;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of OnGetFinancialCardNoListener: each method packs the interface token and its arguments, calls
 * transact with the code OnGetFinancialCardNoListener$Stub reads, and unpacks the reply.
 */
class OnGetFinancialCardNoListener$Stub$Proxy implements OnGetFinancialCardNoListener {
    private final IBinder mRemote;

    OnGetFinancialCardNoListener$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return OnGetFinancialCardNoListener$Stub.DESCRIPTOR;
    }

    @Override
    public void onGetCardNoResult(int retCode, Bundle resultBundle) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(OnGetFinancialCardNoListener$Stub.DESCRIPTOR);
            _data.writeInt(retCode);
            if (resultBundle != null) {
                _data.writeInt(1);
                resultBundle.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            mRemote.transact(OnGetFinancialCardNoListener$Stub.TRANSACTION_onGetCardNoResult, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
