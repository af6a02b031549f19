/*
 * Client side of the install-result callback: it holds a remote IBinder and turns each
 * onInstallAppResult call into a binder transaction that the Stub decodes. Arguments go into a
 * pooled Parcel in the order the Stub reads them, and the Bundle the Stub writes back is read into
 * the caller's bundle. The static sDefaultImpl, set through the Stub, is the local fallback.
 */
package com.dorsaza.upos.uapi.engine;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class OnInstallAppListener$Stub$Proxy implements OnInstallAppListener {
    public static OnInstallAppListener sDefaultImpl;
    private IBinder remote;

    OnInstallAppListener$Stub$Proxy(IBinder remote) {
        this.remote = remote;
    }

    public IBinder asBinder() {
        return this.remote;
    }

    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.uapi.engine.OnInstallAppListener";
    }

    public void onInstallAppResult(int installCode, Bundle bundle) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.engine.OnInstallAppListener");
            _data.writeInt(installCode);
            if (bundle != null) {
                // The 1/0 flag lets the Stub tell a null Bundle from a present one.
                _data.writeInt(1);
                bundle.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // transact returns false when the remote does not handle the code; only then, and only
            // if a default is registered, is the call made locally.
            if (this.remote.transact(OnInstallAppListener$Stub.TRANSACTION_CODE, _data, _reply, 0) || OnInstallAppListener$Stub.getDefaultImpl() == null) {
                // Throws here if the Stub side wrote an exception instead of writeNoException.
                _reply.readException();
                if (_reply.readInt() != 0) {
                    bundle.readFromParcel(_reply);
                }
                return;
            }
            OnInstallAppListener$Stub.getDefaultImpl().onInstallAppResult(installCode, bundle);
        } finally {
            // finally returns both Parcels to the pool even when transact or readException throws.
            _reply.recycle();
            _data.recycle();
        }
    }
}
