package com.dorsaza.upos.uapi.device.led;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of LEDDriver: each method packs the interface token and its arguments, calls
 * transact with the code LEDDriver$Stub reads, and unpacks the reply.
 */
class LEDDriver$Stub$Proxy implements LEDDriver {
    private final IBinder mRemote;

    LEDDriver$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return LEDDriver$Stub.DESCRIPTOR;
    }

    @Override
    public void setLed(int led, boolean on) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(LEDDriver$Stub.DESCRIPTOR);
            _data.writeInt(led);
            _data.writeInt(on ? 1 : 0);
            mRemote.transact(LEDDriver$Stub.TRANSACTION_setLed, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
