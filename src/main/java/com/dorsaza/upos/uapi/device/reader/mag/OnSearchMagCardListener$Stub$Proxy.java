/*
 * Sends a search result to a listener in another process. onSearchResult parcels the return code
 * and an optional card entity, transacts with code 1, and recycles both parcels in finally. If
 * transact returns false and a default listener is registered, that listener receives the call
 * instead.
 */
package com.dorsaza.upos.uapi.device.reader.mag;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class OnSearchMagCardListener$Stub$Proxy implements OnSearchMagCardListener {
    public static OnSearchMagCardListener sDefaultImpl;
    private IBinder remote;

    OnSearchMagCardListener$Stub$Proxy(IBinder remote) {
        this.remote = remote;
    }

    public IBinder asBinder() {
        return this.remote;
    }

    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.uapi.device.reader.mag.OnSearchMagCardListener";
    }

    public void onSearchResult(int retCode, MagCardInfoEntity cardInfo) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.device.reader.mag.OnSearchMagCardListener");
            _data.writeInt(retCode);
            // Writes 1 followed by the entity, or 0 alone for null, so the stub can rebuild a null
            // cardInfo.
            if (cardInfo != null) {
                _data.writeInt(1);
                cardInfo.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // readException rethrows an exception reported by the listener's side; the default
            // listener is used only when transact returns false and one is set.
            if (this.remote.transact(OnSearchMagCardListener$Stub.TRANSACTION_onSearchResult, _data, _reply, 0) || OnSearchMagCardListener$Stub.getDefaultImpl() == null) {
                _reply.readException();
                return;
            }
            OnSearchMagCardListener$Stub.getDefaultImpl().onSearchResult(retCode, cardInfo);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
