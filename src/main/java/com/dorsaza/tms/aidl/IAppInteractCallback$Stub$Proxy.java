package com.dorsaza.tms.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of IAppInteractCallback: each method packs the interface token and its arguments, calls
 * transact with the code IAppInteractCallback$Stub reads, and unpacks the reply.
 */
class IAppInteractCallback$Stub$Proxy implements IAppInteractCallback {
    private final IBinder mRemote;

    IAppInteractCallback$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return IAppInteractCallback$Stub.DESCRIPTOR;
    }

    @Override
    public void onPayReturned(int resultCode, String payDataResult) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(IAppInteractCallback$Stub.DESCRIPTOR);
            _data.writeInt(resultCode);
            _data.writeString(payDataResult);
            mRemote.transact(IAppInteractCallback$Stub.TRANSACTION_onPayReturned, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String onBillGenerated(int payType, String billData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
            _data.writeInterfaceToken(IAppInteractCallback$Stub.DESCRIPTOR);
            _data.writeInt(payType);
            _data.writeString(billData);
            mRemote.transact(IAppInteractCallback$Stub.TRANSACTION_onBillGenerated, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public String getPayParamData(int payType) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
            _data.writeInterfaceToken(IAppInteractCallback$Stub.DESCRIPTOR);
            _data.writeInt(payType);
            mRemote.transact(IAppInteractCallback$Stub.TRANSACTION_getPayParamData, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}
