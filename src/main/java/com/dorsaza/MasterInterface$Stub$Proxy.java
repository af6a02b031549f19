/*
 * Client-side proxy for MasterInterface: update writes the interface token and the callback's
 * binder into a Parcel, sends TRANSACTION_update over the remote binder and reads back an
 * exception status and an int. When the transaction is not handled and a default implementation
 * was registered through MasterInterface$Stub.setDefaultImpl, the call goes to it instead.
 */
package com.dorsaza;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class MasterInterface$Stub$Proxy implements MasterInterface {

    private IBinder remote;

    MasterInterface$Stub$Proxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public String getInterfaceDescriptor() {
        return "com.dorsaza.MasterInterface";
    }

    /**
     * Set once through setDefaultImpl and read by getDefaultImpl.
     */
    public static MasterInterface sDefaultImpl;

    @Override
    public int update(UpdateStateListener callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.MasterInterface");
            // A null callback is sent as a null binder.
            _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
            boolean _status = remote.transact(MasterInterface$Stub.TRANSACTION_update, _data, _reply, 0);
            if (!_status && MasterInterface$Stub.getDefaultImpl() != null) {
                return MasterInterface$Stub.getDefaultImpl().update(callback);
            }
            // readException rethrows any exception the remote side reported before the int result
            // is read.
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            // Both pooled parcels are returned in finally, even when the call throws.
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}
