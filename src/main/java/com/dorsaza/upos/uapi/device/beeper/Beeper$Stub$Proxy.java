/*
 * Client-side proxy that sends beep(freq) to a remote Beeper as a synchronous Binder transaction
 * and rethrows any exception the service reported.
 */
package com.dorsaza.upos.uapi.device.beeper;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class Beeper$Stub$Proxy implements Beeper{
    private IBinder mRemote;
    public static Beeper sDefaultImpl;

    Beeper$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.uapi.device.beeper.Beeper";
    }

    @Override
    public void beep(int freq) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.device.beeper.Beeper");
            _data.writeInt(freq);
            // When the remote does not handle this code and a fallback is registered through
            // Beeper$Stub.setDefaultImpl, the beep runs on that local object and the reply is not
            // read.
            if (!this.mRemote.transact(Beeper$Stub.TRANSACTION_beep, _data, _reply, 0) && Beeper$Stub.getDefaultImpl() != null) {
                Beeper$Stub.getDefaultImpl().beep(freq);
            } else {
                _reply.readException();
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }

    }
}
