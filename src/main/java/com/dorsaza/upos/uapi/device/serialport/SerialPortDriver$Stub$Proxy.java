/*
 * Client side of the serial port driver. Each method writes the interface token and its arguments
 * into a Parcel and sends it through the held IBinder under the matching Stub transaction code. It
 * then rethrows any remote exception and reads the int result. When transact returns false and the
 * Stub has a default implementation registered, the same call is made on that object instead of
 * reading the reply. Both parcels are recycled in finally on every path, including the fallback
 * return.
 */
package com.dorsaza.upos.uapi.device.serialport;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class SerialPortDriver$Stub$Proxy implements SerialPortDriver
{
    /**
     * Shared fallback, written only by SerialPortDriver$Stub.setDefaultImpl.
     */
    public static SerialPortDriver sDefaultImpl;
    private IBinder mRemote;
    
    SerialPortDriver$Stub$Proxy(final IBinder mRemote) {
        this.mRemote = mRemote;
    }
    
    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }
    
    @Override
    public void clrBuffer() throws RemoteException {
        final Parcel _data = Parcel.obtain();
        final Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
            if (!this.mRemote.transact(SerialPortDriver$Stub.TRANSACTION_clrBuffer, _data, _reply, 0) && SerialPortDriver$Stub.getDefaultImpl() != null) {
                SerialPortDriver$Stub.getDefaultImpl().clrBuffer();
                return;
            }
            // clrBuffer has no result, so after a successful transact the reply only carries the
            // exception status.
            _reply.readException();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }
    
    @Override
    public int connect(final String address) throws RemoteException {
        final Parcel _data = Parcel.obtain();
        final Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
            _data.writeString(address);
            if (!this.mRemote.transact(SerialPortDriver$Stub.TRANSACTION_connect, _data, _reply, 0) && SerialPortDriver$Stub.getDefaultImpl() != null) {
                return SerialPortDriver$Stub.getDefaultImpl().connect(address);
            }
            // readException must come first because the Stub writes the no-exception marker before
            // the int result; reading in the other order would misalign the reply.
            _reply.readException();
            return _reply.readInt();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }
    
    @Override
    public int disconnect() throws RemoteException {
        final Parcel _data = Parcel.obtain();
        final Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
            if (!this.mRemote.transact(SerialPortDriver$Stub.TRANSACTION_disconnect, _data, _reply, 0) && SerialPortDriver$Stub.getDefaultImpl() != null) {
                return SerialPortDriver$Stub.getDefaultImpl().disconnect();
            }
            _reply.readException();
            return _reply.readInt();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }
    
    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.uapi.device.serialport.SerialPortDriver";
    }
    
    @Override
    public int recv(final byte[] array, int readInt, final long n) throws RemoteException {
        final Parcel _data = Parcel.obtain();
        final Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
            // only the buffer length is sent; the remote side fills the buffer
            if (array == null) {
                // -1 marks a null buffer; the Stub then passes null to its recv instead of
                // allocating an array.
                _data.writeInt(-1);
            }
            else {
                _data.writeInt(array.length);
            }
            // The requested length and then the timeout follow the buffer size, in the order the
            // Stub reads them.
            _data.writeInt(readInt);
            _data.writeLong(n);
            if (!this.mRemote.transact(SerialPortDriver$Stub.TRANSACTION_recv, _data, _reply, 0) && SerialPortDriver$Stub.getDefaultImpl() != null) {
                return SerialPortDriver$Stub.getDefaultImpl().recv(array, readInt, n);
            }
            _reply.readException();
            // The reply holds the returned int before the filled buffer, matching the Stub's write
            // order.
            readInt = _reply.readInt();
            // readByteArray fills the caller's array in place and needs the returned array to be
            // the same length. The Stub allocates exactly the size sent above, so a 64-byte buffer
            // gets 64 bytes back.
            _reply.readByteArray(array);
            return readInt;
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }
    
    @Override
    public int send(final byte[] data, final int length) throws RemoteException {
        final Parcel _data = Parcel.obtain();
        final Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
            // The whole array goes across, whatever length says.
            _data.writeByteArray(data);
            // length travels as its own int after the array, the order in which the Stub reads
            // them.
            _data.writeInt(length);
            if (!this.mRemote.transact(SerialPortDriver$Stub.TRANSACTION_send, _data, _reply, 0) && SerialPortDriver$Stub.getDefaultImpl() != null) {
                return SerialPortDriver$Stub.getDefaultImpl().send(data, length);
            }
            _reply.readException();
            return _reply.readInt();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
