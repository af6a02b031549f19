/*
 * Client-side proxy that turns each IccCardReader call into a Binder transaction on the remote
 * object. It writes the interface token and the arguments into a pooled Parcel, calls transact
 * with the matching code from IccCardReader$Stub, then reads an exception marker and the result
 * from the reply. If transact returns false and a fallback was registered through
 * IccCardReader$Stub.setDefaultImpl, that fallback answers the call instead. Both Parcels are
 * recycled in a finally block on every path.
 */
package com.dorsaza.upos.uapi.device.reader.icc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IccCardReader$Stub$Proxy implements IccCardReader {
    /**
     * The Binder that IccCardReader$Stub.asInterface passes in when the service is not local;
     * every method sends its transaction through it.
     */
    private IBinder remote;

    IccCardReader$Stub$Proxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.uapi.device.reader.icc.IccCardReader";
    }

    @Override
    public int searchCard(OnSearchIccCardListener cb, int timeout, String[] cardType) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try {
            data.writeInterfaceToken("com.dorsaza.upos.uapi.device.reader.icc.IccCardReader");
            // A null listener is written as a null binder, and the stub turns it back into a null
            // listener.
            data.writeStrongBinder(cb != null ? cb.asBinder() : null);
            data.writeInt(timeout);
            data.writeStringArray(cardType);
            // Flags 0 makes this a synchronous call that waits for the reply.
            boolean _status = remote.transact(IccCardReader$Stub.TRANSACTION_searchCard, data, reply, 0);
            if (!_status && IccCardReader$Stub.getDefaultImpl() != null) {
                result = IccCardReader$Stub.getDefaultImpl().searchCard(cb, timeout, cardType);
                return result;
            }
            // readException must come before the result because the stub writes the no-exception
            // marker first; it rethrows any exception the service reported.
            reply.readException();
            result = reply.readInt();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean isCardExists() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = false;
        try {
            data.writeInterfaceToken("com.dorsaza.upos.uapi.device.reader.icc.IccCardReader");
            boolean _status = remote.transact(IccCardReader$Stub.TRANSACTION_isCardExists, data, reply, 0);
            if (!_status && IccCardReader$Stub.getDefaultImpl() != null) {
                result = IccCardReader$Stub.getDefaultImpl().isCardExists();
                return result;
            }
            reply.readException();
            // The stub sends booleans as an int, 1 for true and 0 for false.
            result = reply.readInt() != 0;
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void stopSearch() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.dorsaza.upos.uapi.device.reader.icc.IccCardReader");
            boolean _status = remote.transact(IccCardReader$Stub.TRANSACTION_stopSearch, data, reply, 0);
            // The test is reversed here: the reply is read unless the transaction failed and a
            // fallback exists.
            if (_status || IccCardReader$Stub.getDefaultImpl() == null) {
                reply.readException();
                return;
            }
            IccCardReader$Stub.getDefaultImpl().stopSearch();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean setupReaderConfig(Bundle config) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = true;
        try {
            data.writeInterfaceToken("com.dorsaza.upos.uapi.device.reader.icc.IccCardReader");
            if (config != null) {
                // A leading 1 or 0 tells the stub whether a Bundle follows, so it can unparcel one
                // or pass null.
                data.writeInt(1);
                config.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            boolean _status = remote.transact(IccCardReader$Stub.TRANSACTION_setupReaderConfig, data, reply, 0);
            if (!_status && IccCardReader$Stub.getDefaultImpl() != null) {
                result = IccCardReader$Stub.getDefaultImpl().setupReaderConfig(config);
                return result;
            }
            reply.readException();
            result = reply.readInt() != 0;
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Fallback used when transact reports failure; it is set once through
     * IccCardReader$Stub.setDefaultImpl.
     */
    public static IccCardReader sDefaultImpl;
}
