package com.dorsaza.upos.uapi.device.facecamera;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of OnDetectedListener: each method packs the interface token and its arguments, calls
 * transact with the code OnDetectedListener$Stub reads, and unpacks the reply.
 */
class OnDetectedListener$Stub$Proxy implements OnDetectedListener {
    private final IBinder mRemote;

    OnDetectedListener$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return OnDetectedListener$Stub.DESCRIPTOR;
    }

    @Override
    public void onDetected(Bundle imgBundle) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(OnDetectedListener$Stub.DESCRIPTOR);
            if (imgBundle != null) {
                _data.writeInt(1);
                imgBundle.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            mRemote.transact(OnDetectedListener$Stub.TRANSACTION_onDetected, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
