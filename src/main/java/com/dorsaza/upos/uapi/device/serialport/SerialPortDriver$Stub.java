/*
 * Receiving side of the serial port driver: a subclass supplies connect, send, recv, disconnect
 * and clrBuffer. onTransact unpacks each incoming transaction, calls the matching method and
 * writes its result into the reply. asInterface returns the local object when the binder is in
 * this process and wraps a remote binder in a Proxy otherwise. The transaction codes here and the
 * argument order in each case must match what the Proxy writes.
 */
package com.dorsaza.upos.uapi.device.serialport;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SerialPortDriver$Stub extends Binder implements SerialPortDriver
{
    /**
     * Codes 1 to 5 identify the five methods, and both sides use these constants. Renumbering one
     * changes the protocol for any peer built with the old numbers.
     */
    static final int TRANSACTION_connect = 1;
    static final int TRANSACTION_send = 2;
    static final int TRANSACTION_recv = 3;
    static final int TRANSACTION_disconnect = 4;
    static final int TRANSACTION_clrBuffer = 5;
    private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.serialport.SerialPortDriver";
    
    public SerialPortDriver$Stub() {
        // Registering under the descriptor lets queryLocalInterface in asInterface return this
        // object without a Proxy.
        this.attachInterface(this, "com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
    }
    
    public static SerialPortDriver asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
        if (queryLocalInterface != null && queryLocalInterface instanceof SerialPortDriver) {
            return (SerialPortDriver)queryLocalInterface;
        }
        return new SerialPortDriver$Stub$Proxy(binder);
    }
    
    public static SerialPortDriver getDefaultImpl() {
        return SerialPortDriver$Stub$Proxy.sDefaultImpl;
    }
    
    public static boolean setDefaultImpl(final SerialPortDriver sDefaultImpl) {
        // Only the first non-null implementation is stored; later calls return false and change
        // nothing.
        if (SerialPortDriver$Stub$Proxy.sDefaultImpl == null && sDefaultImpl != null) {
            SerialPortDriver$Stub$Proxy.sDefaultImpl = sDefaultImpl;
            return true;
        }
        return false;
    }
    
    @Override
    public IBinder asBinder() {
        return this;
    }
    
    @Override
    public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        switch (code) {
            case TRANSACTION_clrBuffer: {
                data.enforceInterface("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
                this.clrBuffer();
                // Void methods still write the no-exception marker, which the Proxy's
                // readException consumes.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_disconnect: {
                data.enforceInterface("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
                final int disconnect = this.disconnect();
                reply.writeNoException();
                reply.writeInt(disconnect);
                return true;
            }
            case TRANSACTION_recv: {
                data.enforceInterface("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
                final int length = data.readInt();
                byte[] array;
                // A negative length, such as the -1 the Proxy sends for a null buffer, yields
                // null. Otherwise a zeroed array of that size, for example 64 bytes, is handed to
                // recv to fill.
                if (length < 0) {
                    array = null;
                }
                else {
                    array = new byte[length];
                }
                // The remaining reads follow the Proxy's order: the requested length as an int,
                // then the timeout as a long.
                final int recv = this.recv(array, data.readInt(), data.readLong());
                reply.writeNoException();
                reply.writeInt(recv);
                // The buffer is written back after the result so that the Proxy can copy it into
                // the caller's array.
                reply.writeByteArray(array);
                return true;
            }
            case TRANSACTION_send: {
                data.enforceInterface("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
                final int send = this.send(data.createByteArray(), data.readInt());
                reply.writeNoException();
                reply.writeInt(send);
                return true;
            }
            case TRANSACTION_connect: {
                data.enforceInterface("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
                final int connect = this.connect(data.readString());
                reply.writeNoException();
                reply.writeInt(connect);
                return true;
            }
            case INTERFACE_TRANSACTION: {
                // INTERFACE_TRANSACTION is answered with the descriptor without checking the
                // interface token.
                reply.writeString("com.dorsaza.upos.uapi.device.serialport.SerialPortDriver");
                return true;
            }
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
