/*
 * Stand-in for the AIDL interface of the CPos device server (com.ixvivik.tunguska.cpos.device.server):
 * the card event callback of the contactless reader. Binders are used in-process only: asInterface answers the local implementation and no
 * proxy is made for a binder of another process.
 */
package com.ixvivik.tunguska.cpos.device.impl.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IContactlessCardReaderListener extends IInterface {
    int contactlessCardNotify(int cardState, byte[] cardInfo) throws RemoteException;

    abstract class Stub extends Binder implements IContactlessCardReaderListener {
        private static final String DESCRIPTOR = "com.ixvivik.tunguska.cpos.device.impl.aidl.IContactlessCardReaderListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IContactlessCardReaderListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IContactlessCardReaderListener ? (IContactlessCardReaderListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
