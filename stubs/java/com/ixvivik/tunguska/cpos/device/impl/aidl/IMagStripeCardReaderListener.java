/*
 * Stand-in for the AIDL interface of the CPos device server (com.ixvivik.tunguska.cpos.device.server):
 * the swipe callback of the magnetic stripe reader. Binders are used in-process only: asInterface answers the local implementation and no
 * proxy is made for a binder of another process.
 */
package com.ixvivik.tunguska.cpos.device.impl.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMagStripeCardReaderListener extends IInterface {
    int magStripeCardNotify() throws RemoteException;

    abstract class Stub extends Binder implements IMagStripeCardReaderListener {
        private static final String DESCRIPTOR = "com.ixvivik.tunguska.cpos.device.impl.aidl.IMagStripeCardReaderListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMagStripeCardReaderListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IMagStripeCardReaderListener ? (IMagStripeCardReaderListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
