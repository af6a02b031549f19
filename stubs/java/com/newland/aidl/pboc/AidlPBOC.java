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

public interface AidlPBOC extends IInterface {
    void checkCard(Bundle options, AidlCheckCardListener listener) throws RemoteException;

    void cancelCheckCard() throws RemoteException;

    abstract class Stub extends Binder implements AidlPBOC {
        private static final String DESCRIPTOR = "com.newland.aidl.pboc.AidlPBOC";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlPBOC asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlPBOC ? (AidlPBOC) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
