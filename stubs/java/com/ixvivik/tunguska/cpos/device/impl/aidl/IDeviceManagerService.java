/*
 * Stand-in for the AIDL interface of the CPos device server (com.ixvivik.tunguska.cpos.device.server):
 * the device server's entry point. Binders are used in-process only: asInterface answers the local implementation and no
 * proxy is made for a binder of another process.
 */
package com.ixvivik.tunguska.cpos.device.impl.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDeviceManagerService extends IInterface {
    boolean registerClient(IDeviceManagerServiceListener listener, String packageName) throws RemoteException;

    void unregisterClient() throws RemoteException;

    IBinder getDeviceBinderByType(int deviceType) throws RemoteException;

    IBinder getEmvKernelInterface() throws RemoteException;

    String getServerVersion() throws RemoteException;

    abstract class Stub extends Binder implements IDeviceManagerService {
        private static final String DESCRIPTOR = "com.ixvivik.tunguska.cpos.device.impl.aidl.IDeviceManagerService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDeviceManagerService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDeviceManagerService ? (IDeviceManagerService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
