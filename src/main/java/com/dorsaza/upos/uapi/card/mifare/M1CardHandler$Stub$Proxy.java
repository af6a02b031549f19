/*
 * Client side of the M1CardHandler Binder interface. Each block operation writes its arguments
 * into a pooled Parcel in a fixed order, sends it to mRemote with a transaction code from
 * M1CardHandler$Stub, and reads back an int result. When the remote side does not handle the code
 * and a default implementation is registered, the same arguments go to that fallback instead. Both
 * Parcels are recycled in finally blocks whichever path is taken.
 */
package com.dorsaza.upos.uapi.card.mifare;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class M1CardHandler$Stub$Proxy implements M1CardHandler {
    /**
     * Process-wide fallback, reached through M1CardHandler$Stub.getDefaultImpl and set once
     * through its setDefaultImpl.
     */
    public static M1CardHandler sDefaultImpl;
    private IBinder mRemote;

    M1CardHandler$Stub$Proxy(IBinder iBinder) {
        this.mRemote = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.uapi.card.mifare.M1CardHandler";
    }

    @Override
    public int authority(int keyType, int blockNo, byte[] key, byte[] uid) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try {
            parcel.writeInterfaceToken("com.dorsaza.upos.uapi.card.mifare.M1CardHandler");
            parcel.writeInt(keyType);
            parcel.writeInt(blockNo);
            // writeByteArray sends the length and then the bytes, with -1 for null. The stub's
            // createByteArray turns this back into a new array or null.
            parcel.writeByteArray(key);
            parcel.writeByteArray(uid);
            if (!mRemote.transact(M1CardHandler$Stub.TRANSACTION_authority, parcel, reply, 0) && M1CardHandler$Stub.getDefaultImpl() != null) {
                result = M1CardHandler$Stub.getDefaultImpl().authority(keyType, blockNo, key, uid);
            } else {
                reply.readException();
                result = reply.readInt();
            }
        } finally {
            reply.recycle();
            parcel.recycle();
        }
        return result;
    }

    @Override
    public int readBlock(int blockNo, byte[] data) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try {
            parcel.writeInterfaceToken("com.dorsaza.upos.uapi.card.mifare.M1CardHandler");
            parcel.writeInt(blockNo);
            // Unlike writeBlock, only the size of data goes out. The stub reads into a fresh
            // buffer of that size and sends it back.
            if (data == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(data.length);
            }
            // Falls back only when transact returns false, meaning the remote side did not handle
            // this code, and a default is registered. In that case the fallback fills data
            // directly.
            if (!mRemote.transact(M1CardHandler$Stub.TRANSACTION_readBlock, parcel, reply, 0) && M1CardHandler$Stub.getDefaultImpl() != null) {
                result = M1CardHandler$Stub.getDefaultImpl().readBlock(blockNo, data);
            } else {
                reply.readException();
                result = reply.readInt();
                // Copies the stub's buffer into the caller's array, so data is an output parameter
                // and keeps its length.
                reply.readByteArray(data);
            }
        } finally {
            reply.recycle();
            parcel.recycle();
        }
        return result;
    }

    @Override
    public int writeBlock(int blockNo, byte[] data) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try {
            parcel.writeInterfaceToken("com.dorsaza.upos.uapi.card.mifare.M1CardHandler");
            parcel.writeInt(blockNo);
            parcel.writeByteArray(data);
            if (!mRemote.transact(M1CardHandler$Stub.TRANSACTION_writeBlock, parcel, reply, 0) && M1CardHandler$Stub.getDefaultImpl() != null) {
                result = M1CardHandler$Stub.getDefaultImpl().writeBlock(blockNo, data);
            } else {
                reply.readException();
                result = reply.readInt();
            }
        } finally {
            reply.recycle();
            parcel.recycle();
        }
        return result;
    }

    @Override
    public int operateBlock(int mode, int blockNo, byte[] value, int transferBlockNo) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try {
            parcel.writeInterfaceToken("com.dorsaza.upos.uapi.card.mifare.M1CardHandler");
            parcel.writeInt(mode);
            parcel.writeInt(blockNo);
            parcel.writeByteArray(value);
            // The four writes must stay in this order, because the stub reads mode, blockNo, value
            // and transferBlockNo back by position.
            parcel.writeInt(transferBlockNo);
            if (!mRemote.transact(M1CardHandler$Stub.TRANSACTION_operateBlock, parcel, reply, 0) && M1CardHandler$Stub.getDefaultImpl() != null) {
                result = M1CardHandler$Stub.getDefaultImpl().operateBlock(mode, blockNo, value, transferBlockNo);
            } else {
                reply.readException();
                result = reply.readInt();
            }
        } finally {
            reply.recycle();
            parcel.recycle();
        }
        return result;
    }
}
