/*
 * Client-side MagCardReader that forwards each call over an IBinder to another process. Each
 * method obtains two pooled Parcels, writes the interface token and arguments in a fixed order,
 * transacts with a code from MagCardReader$Stub, and reads the reply. The Parcels are recycled in
 * finally even when an exception is thrown. When transact returns false and a default was
 * registered through MagCardReader$Stub.setDefaultImpl, the call goes to that object instead. The
 * stub reads and writes the static sDefaultImpl.
 */
package com.dorsaza.upos.uapi.device.reader.mag;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class MagCardReader$Stub$Proxy implements MagCardReader {
    /**
     * Shared by all proxies of this type; it is set once through MagCardReader$Stub.setDefaultImpl
     * and used only when a transaction returns false.
     */
    public static MagCardReader sDefaultImpl;
    private IBinder remote;

    MagCardReader$Stub$Proxy(IBinder remote) {
        this.remote = remote;
    }

    public IBinder asBinder() {
        return this.remote;
    }

    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.uapi.device.reader.mag.MagCardReader";
    }

    public int searchCard(OnSearchMagCardListener listener, int timeout) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            int _result;
            // The token lets the receiving stub's enforceInterface reject a parcel meant for
            // another interface.
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.device.reader.mag.MagCardReader");
            // A null listener is sent as a null binder, and the stub turns it back into null
            // through asInterface.
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            _data.writeInt(timeout);
            // The reply is read when the transaction succeeded or when there is no default to hand
            // off to; readException rethrows any exception the remote side recorded, and only then
            // is the int result read.
            if (this.remote.transact(MagCardReader$Stub.TRANSACTION_searchCard, _data, _reply, 0) || MagCardReader$Stub.getDefaultImpl() == null) {
                _reply.readException();
                _result = _reply.readInt();
                return _result;
            }
            _result = MagCardReader$Stub.getDefaultImpl().searchCard(listener, timeout);
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public int searchCardEx(OnSearchMagCardListener listener, int timeout, Bundle data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            int _result;
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.device.reader.mag.MagCardReader");
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            _data.writeInt(timeout);
            // A 1 or 0 marker tells the stub whether a Bundle follows, so a null Bundle arrives as
            // null.
            if (data != null) {
                _data.writeInt(1);
                data.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            if (this.remote.transact(MagCardReader$Stub.TRANSACTION_searchCardEx, _data, _reply, 0) || MagCardReader$Stub.getDefaultImpl() == null) {
                _reply.readException();
                _result = _reply.readInt();
            } else {
                _result = MagCardReader$Stub.getDefaultImpl().searchCardEx(listener, timeout, data);
            }
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public void stopSearch() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.device.reader.mag.MagCardReader");
            if (this.remote.transact(MagCardReader$Stub.TRANSACTION_stopSearch, _data, _reply, 0) || MagCardReader$Stub.getDefaultImpl() == null) {
                _reply.readException();
                return;
            }
            MagCardReader$Stub.getDefaultImpl().stopSearch();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public void setIsCheckLrc(boolean isCheck) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.device.reader.mag.MagCardReader");
            // Booleans travel as ints: true is written as 1, and the stub reads it back as 1 != 0,
            // which is true.
            if (isCheck) {
                _data.writeInt(1);
            } else {
                _data.writeInt(0);
            }
            if (this.remote.transact(MagCardReader$Stub.TRANSACTION_setIsCheckLrc, _data, _reply, 0) || MagCardReader$Stub.getDefaultImpl() == null) {
                _reply.readException();
                return;
            }
            MagCardReader$Stub.getDefaultImpl().setIsCheckLrc(isCheck);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
