/*
 * Stand-in for the AIDL interface of the CPos device server (com.ixvivik.tunguska.cpos.device.server):
 * the magnetic stripe reader. Binders are used in-process only: asInterface answers the local implementation and no
 * proxy is made for a binder of another process.
 */
package com.ixvivik.tunguska.cpos.device.impl.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMagneticStripeCardReader extends IInterface {
    int open(IMagStripeCardReaderListener listener) throws RemoteException;

    int close() throws RemoteException;

    int get_track_data_length(int trackId) throws RemoteException;

    int get_track_data(int trackId, byte[] buffer) throws RemoteException;

    int get_track_error(int trackId) throws RemoteException;

    abstract class Stub extends Binder implements IMagneticStripeCardReader {
        private static final String DESCRIPTOR = "com.ixvivik.tunguska.cpos.device.impl.aidl.IMagneticStripeCardReader";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMagneticStripeCardReader asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IMagneticStripeCardReader ? (IMagneticStripeCardReader) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
