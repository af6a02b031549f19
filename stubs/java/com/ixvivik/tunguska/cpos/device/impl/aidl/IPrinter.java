/*
 * Stand-in for the AIDL interface of the CPos device server (com.ixvivik.tunguska.cpos.device.server):
 * the printer. Binders are used in-process only: asInterface answers the local implementation and no
 * proxy is made for a binder of another process.
 */
package com.ixvivik.tunguska.cpos.device.impl.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.ixvivik.tunguska.cpos.device.protocol.PrintContent;

public interface IPrinter extends IInterface {
    int open() throws RemoteException;

    int close() throws RemoteException;

    int begin() throws RemoteException;

    int end() throws RemoteException;

    int printData(byte[] data) throws RemoteException;

    int printContent(PrintContent content) throws RemoteException;

    int queryStatus() throws RemoteException;

    abstract class Stub extends Binder implements IPrinter {
        private static final String DESCRIPTOR = "com.ixvivik.tunguska.cpos.device.impl.aidl.IPrinter";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPrinter asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPrinter ? (IPrinter) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
