/*
 * Client-side proxy that marshals getActiveLog into a Binder transaction to a remote
 * OnActiveLogListener. It also holds the process-wide default implementation that Stub exposes
 * through getDefaultImpl and setDefaultImpl.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.atm.cashservice.bean.LogObject;

class OnActiveLogListener$Stub$Proxy implements OnActiveLogListener {
    public static OnActiveLogListener sDefaultImpl;
    private IBinder remote;

    OnActiveLogListener$Stub$Proxy(IBinder remote) {
        super();
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.sdk.atm.cashservice.aidl.OnActiveLogListener";
    }

    @Override
    public void getActiveLog(int code, LogObject[] parcels) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.OnActiveLogListener");
            data.writeInt(code);
            data.writeTypedArray(parcels, 0);
            // Flags 0 make this a two-way call that waits for the reply. If transact returns false
            // and a default implementation is set, the call falls through to it; otherwise
            // readException rethrows any exception the remote side wrote.
            boolean transacted = this.remote.transact(OnActiveLogListener$Stub.TRANSACTION_getActiveLog, data, reply, 0);
            if(transacted || OnActiveLogListener$Stub.getDefaultImpl() == null) {
                reply.readException();
                return;
            }

            OnActiveLogListener$Stub.getDefaultImpl().getActiveLog(code, parcels);
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }
}
