/*
 * Stand-in for the AIDL interface of the CPos device server (com.ixvivik.tunguska.cpos.device.server):
 * the cash drawer. Binders are used in-process only: asInterface answers the local implementation and no
 * proxy is made for a binder of another process.
 */
package com.ixvivik.tunguska.cpos.device.impl.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMoneyBox extends IInterface {
    int open() throws RemoteException;

    int close() throws RemoteException;

    int popup() throws RemoteException;

    abstract class Stub extends Binder implements IMoneyBox {
        private static final String DESCRIPTOR = "com.ixvivik.tunguska.cpos.device.impl.aidl.IMoneyBox";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMoneyBox asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IMoneyBox ? (IMoneyBox) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
