/*
 * Stand-in for the AIDL client interface of the Lakala cloudpos device service (action lkl_cloudpos_mid_service). Binders are used in-process only:
 * asInterface answers the local implementation and no proxy is made for another process's binder.
 */
package com.velrorio.cloudpos.aidl.magcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface MagCardListener extends IInterface {
    void onSuccess(TrackData trackData) throws RemoteException;

    void onTimeout() throws RemoteException;

    void onGetTrackFail() throws RemoteException;

    void onError(int errorCode) throws RemoteException;

    void onCanceled() throws RemoteException;

    abstract class Stub extends Binder implements MagCardListener {
        private static final String DESCRIPTOR = "com.velrorio.cloudpos.aidl.magcard.MagCardListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MagCardListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof MagCardListener ? (MagCardListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
