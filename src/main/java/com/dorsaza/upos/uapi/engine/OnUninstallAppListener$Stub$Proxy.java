/*
 * Client side of the uninstall-result callback: each onUninstallAppResult call is written as the
 * interface token plus the int code and sent to the remote binder for the Stub to decode. The
 * reply carries only an exception status. The static sDefaultImpl, set through the Stub, is used
 * locally when the remote does not handle the call.
 */
package com.dorsaza.upos.uapi.engine;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class OnUninstallAppListener$Stub$Proxy implements OnUninstallAppListener {
    public static OnUninstallAppListener sDefaultImpl;
    private IBinder remote;

    OnUninstallAppListener$Stub$Proxy(IBinder remote) {
        this.remote = remote;
    }

    public IBinder asBinder() {
        return this.remote;
    }

    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.uapi.engine.OnUninstallAppListener";
    }

    public void onUninstallAppResult(int code) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.engine.OnUninstallAppListener");
            _data.writeInt(code);
            // Falls back to the default only when transact returns false and one is registered;
            // otherwise readException rethrows any error the Stub reported.
            if (this.remote.transact(OnUninstallAppListener$Stub.TRANSACTION_CODE, _data, _reply, 0) || OnUninstallAppListener$Stub.getDefaultImpl() == null) {
                _reply.readException();
            } else {
                OnUninstallAppListener$Stub.getDefaultImpl().onUninstallAppResult(code);
            }
        } finally {
            // finally recycles both Parcels even if transact or readException throws.
            _reply.recycle();
            _data.recycle();
        }
    }
}
