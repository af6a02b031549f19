/*
 * Stand-in for the AIDL client interface of the Newland device service (action com.newland.DeviceService). Binders are used in-process only:
 * asInterface answers the local implementation and no proxy is made for another process's binder.
 */
package com.newland.aidl.deviceInfo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlDeviceInfo extends IInterface {
    String getSN() throws RemoteException;

    abstract class Stub extends Binder implements AidlDeviceInfo {
        private static final String DESCRIPTOR = "com.newland.aidl.deviceInfo.AidlDeviceInfo";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlDeviceInfo asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlDeviceInfo ? (AidlDeviceInfo) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
