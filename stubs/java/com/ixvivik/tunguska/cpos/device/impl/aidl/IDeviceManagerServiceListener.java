/*
 * Stand-in for the AIDL interface of the CPos device server (com.ixvivik.tunguska.cpos.device.server):
 * the client callback the device server holds. Binders are used in-process only: asInterface answers the local implementation and no
 * proxy is made for a binder of another process.
 */
package com.ixvivik.tunguska.cpos.device.impl.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDeviceManagerServiceListener extends IInterface {
    void notifyFromServer() throws RemoteException;

    abstract class Stub extends Binder implements IDeviceManagerServiceListener {
        private static final String DESCRIPTOR = "com.ixvivik.tunguska.cpos.device.impl.aidl.IDeviceManagerServiceListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDeviceManagerServiceListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDeviceManagerServiceListener ? (IDeviceManagerServiceListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
