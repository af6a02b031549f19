package com.dorsaza.upos.uapi.device.serialport;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side: each method writes the interface token, then its arguments in the order the stub
 * reads them, under codes 1 to 5.
 */
class SerialPortDriver$Stub$Proxy implements SerialPortDriver
{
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
        final Parcel obtain = Parcel.obtain();
        final Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
            // When transact returns false and a default is set, that default serves the call and
            // the reply parcel is never read.
            if (!this.mRemote.transact(5, obtain, obtain2, 0) && SerialPortDriver$Stub.getDefaultImpl() != null) {
                SerialPortDriver$Stub.getDefaultImpl().clrBuffer();
                return;
            }
            obtain2.readException();
        }
        finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
    
    @Override
    public int connect(final String address) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        final Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
            obtain.writeString(address);
            if (!this.mRemote.transact(1, obtain, obtain2, 0) && SerialPortDriver$Stub.getDefaultImpl() != null) {
                return SerialPortDriver$Stub.getDefaultImpl().connect(address);
            }
            // Rethrows any exception the remote side recorded before the result is read.
            obtain2.readException();
            return obtain2.readInt();
        }
        finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
    
    @Override
    public int disconnect() throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        final Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
            if (!this.mRemote.transact(4, obtain, obtain2, 0) && SerialPortDriver$Stub.getDefaultImpl() != null) {
                return SerialPortDriver$Stub.getDefaultImpl().disconnect();
            }
            obtain2.readException();
            return obtain2.readInt();
        }
        finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
    
    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.uapi.device.serialport.SerialPortDriver";
    }
    
    @Override
    public int recv(final byte[] array, int readInt, final long n) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        final Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
            // only the buffer length is sent; the remote side fills the buffer
            if (array == null) {
                // -1 makes the stub pass null to recv instead of an array.
                obtain.writeInt(-1);
            }
            else {
                obtain.writeInt(array.length);
            }
            // Written after the length and before the long, matching the stub's read order.
            obtain.writeInt(readInt);
            obtain.writeLong(n);
            if (!this.mRemote.transact(3, obtain, obtain2, 0) && SerialPortDriver$Stub.getDefaultImpl() != null) {
                return SerialPortDriver$Stub.getDefaultImpl().recv(array, readInt, n);
            }
            obtain2.readException();
            // The result comes before the bytes in the reply, as the stub writes them.
            readInt = obtain2.readInt();
            // The received bytes are copied into the caller's array in place.
            obtain2.readByteArray(array);
            return readInt;
        }
        finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
    
    @Override
    public int send(final byte[] data, final int length) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        final Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
            // The whole array goes across, whatever length says.
            obtain.writeByteArray(data);
            obtain.writeInt(length);
            if (!this.mRemote.transact(2, obtain, obtain2, 0) && SerialPortDriver$Stub.getDefaultImpl() != null) {
                return SerialPortDriver$Stub.getDefaultImpl().send(data, length);
            }
            obtain2.readException();
            return obtain2.readInt();
        }
        finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
