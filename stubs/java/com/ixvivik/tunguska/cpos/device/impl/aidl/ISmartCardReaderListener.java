/*
 * Stand-in for the AIDL interface of the CPos device server (com.ixvivik.tunguska.cpos.device.server):
 * the card event callback of the smart card reader. Binders are used in-process only: asInterface answers the local implementation and no
 * proxy is made for a binder of another process.
 */
package com.ixvivik.tunguska.cpos.device.impl.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISmartCardReaderListener extends IInterface {
    int smartCardNotify(int slotIndex, int event) throws RemoteException;

    abstract class Stub extends Binder implements ISmartCardReaderListener {
        private static final String DESCRIPTOR = "com.ixvivik.tunguska.cpos.device.impl.aidl.ISmartCardReaderListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISmartCardReaderListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISmartCardReaderListener ? (ISmartCardReaderListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
