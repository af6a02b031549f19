/*
 * Client-side proxy that sends IdCardReader calls to a remote service as Binder transactions. It
 * writes the interface token and the arguments into a pooled Parcel, then reads the exception
 * marker and the result from the reply. When transact returns false and a fallback was registered
 * through IdCardReader$Stub.setDefaultImpl, the fallback answers instead. For transparent, the
 * command object travels both ways, and the service's updated copy is read back into the caller's
 * IdAPDUCmd.
 */
package com.dorsaza.upos.uapi.device.reader.id;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IdCardReader$Stub$Proxy implements IdCardReader {
    private IBinder remote;

    IdCardReader$Stub$Proxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.uapi.device.reader.id.IdCardReader";
    }

    @Override
    public int openDevice(OnSearchIdCardListener cb, int timeout) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try {
            data.writeInterfaceToken("com.dorsaza.upos.uapi.device.reader.id.IdCardReader");
            // A null listener is sent as a null binder and arrives at the stub as null.
            data.writeStrongBinder(cb != null ? cb.asBinder() : null);
            data.writeInt(timeout);
            boolean _status = remote.transact(IdCardReader$Stub.TRANSACTION_openDevice, data, reply, 0);
            if (!_status && IdCardReader$Stub.getDefaultImpl() != null) {
                result = IdCardReader$Stub.getDefaultImpl().openDevice(cb, timeout);
                return result;
            }
            reply.readException();
            result = reply.readInt();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void closeDevice() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.dorsaza.upos.uapi.device.reader.id.IdCardReader");
            boolean _status = remote.transact(IdCardReader$Stub.TRANSACTION_closeDevice, data, reply, 0);
            // The test is reversed here: the reply is read unless the transaction failed and a
            // fallback exists.
            if (_status || IdCardReader$Stub.getDefaultImpl() == null) {
                reply.readException();
                return;
            }
            IdCardReader$Stub.getDefaultImpl().closeDevice();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int transparent(IdAPDUCmd apduCmd) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try {
            data.writeInterfaceToken("com.dorsaza.upos.uapi.device.reader.id.IdCardReader");
            if (apduCmd != null) {
                // The flag 1 is followed by the command's fields; 0 tells the stub to pass null.
                data.writeInt(1);
                apduCmd.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            boolean _status = remote.transact(IdCardReader$Stub.TRANSACTION_transparent, data, reply, 0);
            if (!_status && IdCardReader$Stub.getDefaultImpl() != null) {
                result = IdCardReader$Stub.getDefaultImpl().transparent(apduCmd);
                return result;
            }
            reply.readException();
            // The result comes first, then a flag saying whether the updated command follows,
            // matching the stub's write order.
            result = reply.readInt();
            if (reply.readInt() != 0) {
                // Copies the service's status bytes, lengths and response data into the caller's
                // object, so the card's reply is read from apduCmd after the call.
                apduCmd.readFromParcel(reply);
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Fallback used when transact reports failure; it is set once through
     * IdCardReader$Stub.setDefaultImpl.
     */
    public static IdCardReader sDefaultImpl;
}
