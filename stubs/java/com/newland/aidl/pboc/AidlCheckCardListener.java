/*
 * Stand-in for the AIDL client interface of the Newland device service (action com.newland.DeviceService). Binders are used in-process only:
 * asInterface answers the local implementation and no proxy is made for another process's binder.
 */
package com.newland.aidl.pboc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlCheckCardListener extends IInterface {
    void onTimeout() throws RemoteException;

    void onFindMagCard(Bundle tracks) throws RemoteException;

    void onFindICCard() throws RemoteException;

    void onFindRFCard() throws RemoteException;

    void onError(int errorCode, String message) throws RemoteException;

    void onCancel() throws RemoteException;

    abstract class Stub extends Binder implements AidlCheckCardListener {
        private static final String DESCRIPTOR = "com.newland.aidl.pboc.AidlCheckCardListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlCheckCardListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlCheckCardListener ? (AidlCheckCardListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
