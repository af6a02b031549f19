/*
 * Stand-in for the AIDL interface of the CPos device server (com.ixvivik.tunguska.cpos.device.server):
 * the serial port. Binders are used in-process only: asInterface answers the local implementation and no
 * proxy is made for a binder of another process.
 */
package com.ixvivik.tunguska.cpos.device.impl.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISerialPortDevice extends IInterface {
    int open() throws RemoteException;

    int close() throws RemoteException;

    int read(byte[] buffer, int timeoutMs) throws RemoteException;

    int write(byte[] buffer) throws RemoteException;

    int set_baudrate(int baudRate) throws RemoteException;

    int flush_io() throws RemoteException;

    abstract class Stub extends Binder implements ISerialPortDevice {
        private static final String DESCRIPTOR = "com.ixvivik.tunguska.cpos.device.impl.aidl.ISerialPortDevice";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISerialPortDevice asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISerialPortDevice ? (ISerialPortDevice) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
