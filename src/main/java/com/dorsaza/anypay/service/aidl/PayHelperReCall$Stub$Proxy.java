package com.dorsaza.anypay.service.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of PayHelperReCall: each method packs the interface token and its arguments, calls
 * transact with the code PayHelperReCall$Stub reads, and unpacks the reply.
 */
class PayHelperReCall$Stub$Proxy implements PayHelperReCall {
    private final IBinder mRemote;

    PayHelperReCall$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return PayHelperReCall$Stub.DESCRIPTOR;
    }

    @Override
    public String doTrans(String appName, String transId, String transData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
            _data.writeInterfaceToken(PayHelperReCall$Stub.DESCRIPTOR);
            _data.writeString(appName);
            _data.writeString(transId);
            _data.writeString(transData);
            mRemote.transact(PayHelperReCall$Stub.TRANSACTION_doTrans, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}
