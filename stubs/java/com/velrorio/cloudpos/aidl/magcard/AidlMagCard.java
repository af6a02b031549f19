/*
 * Stand-in for the AIDL client interface of the Lakala cloudpos device service (action lkl_cloudpos_mid_service). Binders are used in-process only:
 * asInterface answers the local implementation and no proxy is made for another process's binder.
 */
package com.velrorio.cloudpos.aidl.magcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlMagCard extends IInterface {
    void searchCard(int timeout, MagCardListener listener) throws RemoteException;

    void stopSearch() throws RemoteException;

    abstract class Stub extends Binder implements AidlMagCard {
        private static final String DESCRIPTOR = "com.velrorio.cloudpos.aidl.magcard.AidlMagCard";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlMagCard asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlMagCard ? (AidlMagCard) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
