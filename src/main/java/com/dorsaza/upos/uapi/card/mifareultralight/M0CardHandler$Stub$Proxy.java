/*
 * Client-side proxy that turns each M0/UL card handler call into a synchronous Binder transaction
 * on mRemote. Each method writes the interface token and its arguments into a pooled parcel and
 * sends it under the code M0CardHandler$Stub expects. It then reads the exception marker and int
 * status in the order the stub writes them. If the remote does not handle a code and a fallback is
 * registered, the call runs on that local object instead.
 */
package com.dorsaza.upos.uapi.card.mifareultralight;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class M0CardHandler$Stub$Proxy implements M0CardHandler{
    private IBinder mRemote;
    /**
     * Fallback shared with M0CardHandler$Stub, which sets and reads it; it stays null until
     * setDefaultImpl is given a non-null handler.
     */
    public static M0CardHandler sDefaultImpl;

    M0CardHandler$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.uapi.card.mifareultralight.M0CardHandler";
    }

    @Override
    public int readBlock(int blkNo, byte[] buffer) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.card.mifareultralight.M0CardHandler");
            _data.writeInt(blkNo);
            // Only the array length goes out, not its contents; -1 makes the stub pass null, and
            // any other length makes it allocate a new array of that size for the service to fill.
            if (buffer == null) {
                _data.writeInt(-1);
            } else {
                _data.writeInt(buffer.length);
            }

            if (!this.mRemote.transact(M0CardHandler$Stub.TRANSACTION_readBlock, _data, _reply, 0) && M0CardHandler$Stub.getDefaultImpl() != null) {
                _result = M0CardHandler$Stub.getDefaultImpl().readBlock(blkNo, buffer);
            } else {
                _reply.readException();
                _result = _reply.readInt();
                // Copies the array the service sent back into the caller's buffer in place; Parcel
                // requires the returned length to equal buffer.length.
                _reply.readByteArray(buffer);
            }

            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int writeBlock(int blkNo, byte[] buffer) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.card.mifareultralight.M0CardHandler");
            _data.writeInt(blkNo);
            _data.writeByteArray(buffer);
            if (!this.mRemote.transact(M0CardHandler$Stub.TRANSACTION_writeBlock, _data, _reply, 0) && M0CardHandler$Stub.getDefaultImpl() != null) {
                _result = M0CardHandler$Stub.getDefaultImpl().writeBlock(blkNo, buffer);
            } else {
                _reply.readException();
                _result = _reply.readInt();
            }

            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int operateBlock(int operation, int blkNo, byte[] val, int val_blk) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.card.mifareultralight.M0CardHandler");
            _data.writeInt(operation);
            _data.writeInt(blkNo);
            _data.writeByteArray(val);
            _data.writeInt(val_blk);
            if (!this.mRemote.transact(M0CardHandler$Stub.TRANSACTION_operateBlock, _data, _reply, 0) && M0CardHandler$Stub.getDefaultImpl() != null) {
                _result = M0CardHandler$Stub.getDefaultImpl().operateBlock(operation, blkNo, val, val_blk);
            } else {
                _reply.readException();
                _result = _reply.readInt();
            }

            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
