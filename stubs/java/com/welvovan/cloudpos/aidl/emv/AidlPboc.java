/*
 * Stand-in for the AIDL client interface of the old Newland cloudpos device service (action nld_cloudpos_device_service). Binders are used in-process only:
 * asInterface answers the local implementation and no proxy is made for another process's binder.
 */
package com.welvovan.cloudpos.aidl.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlPboc extends IInterface {
    void checkCard(boolean magCard, boolean icCard, boolean rfCard, int timeout, AidlCheckCardListener listener) throws RemoteException;

    void cancelCheckCard() throws RemoteException;

    abstract class Stub extends Binder implements AidlPboc {
        private static final String DESCRIPTOR = "com.welvovan.cloudpos.aidl.emv.AidlPboc";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlPboc asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlPboc ? (AidlPboc) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
