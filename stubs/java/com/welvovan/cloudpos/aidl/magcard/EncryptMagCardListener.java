/*
 * Stand-in for the AIDL client interface of the old Newland cloudpos device service (action nld_cloudpos_device_service). Binders are used in-process only:
 * asInterface answers the local implementation and no proxy is made for another process's binder.
 */
package com.welvovan.cloudpos.aidl.magcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface EncryptMagCardListener extends IInterface {
    abstract class Stub extends Binder implements EncryptMagCardListener {
        private static final String DESCRIPTOR = "com.welvovan.cloudpos.aidl.magcard.EncryptMagCardListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static EncryptMagCardListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof EncryptMagCardListener ? (EncryptMagCardListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
