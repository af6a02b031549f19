/*
 * Client-side proxy that sends status calls over Binder to a remote OnAlarmListerner and stores
 * the default implementation that Stub reads and sets.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class OnAlarmListerner$Stub$Proxy implements OnAlarmListerner {
    public static OnAlarmListerner sDefaultImpl;
    private IBinder remote;

    OnAlarmListerner$Stub$Proxy(IBinder remote) {
        super();
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.sdk.atm.cashservice.aidl.OnAlarmListerner";
    }

    @Override
    public void status(int code, int leftAlarmTimes) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // code is written before leftAlarmTimes; Stub.onTransact reads them in that same order.
            data.writeInterfaceToken("com.dorsaza.upos.sdk.atm.cashservice.aidl.OnAlarmListerner");
            data.writeInt(code);
            data.writeInt(leftAlarmTimes);
            // A two-way call (flags 0) that blocks until the reply arrives. If transact returns
            // false and a default implementation is set, the call is replayed on it locally;
            // otherwise readException rethrows any remote exception.
            boolean transacted = this.remote.transact(OnAlarmListerner$Stub.TRANSACTION_status, data, reply, 0);
            if(transacted || OnAlarmListerner$Stub.getDefaultImpl() == null) {
                reply.readException();
                return;
            }

            OnAlarmListerner$Stub.getDefaultImpl().status(code, leftAlarmTimes);
        }
        finally {
            // Runs on every path, including the early return and thrown exceptions, so both
            // obtained parcels go back to the pool.
            reply.recycle();
            data.recycle();
        }
    }
}
