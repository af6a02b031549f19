/*
 * Stand-in for the AIDL client interface of the old Newland cloudpos device service (action nld_cloudpos_device_service). Binders are used in-process only:
 * asInterface answers the local implementation and no proxy is made for another process's binder.
 */
package com.welvovan.cloudpos.aidl.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.welvovan.cloudpos.aidl.magcard.TrackData;

public interface AidlCheckCardListener extends IInterface {
    void onTimeout() throws RemoteException;

    void onSwipeCardFail() throws RemoteException;

    void onFindMagCard(TrackData trackData) throws RemoteException;

    void onFindICCard() throws RemoteException;

    void onFindRFCard() throws RemoteException;

    void onError(int errorCode) throws RemoteException;

    void onCanceled() throws RemoteException;

    abstract class Stub extends Binder implements AidlCheckCardListener {
        private static final String DESCRIPTOR = "com.welvovan.cloudpos.aidl.emv.AidlCheckCardListener";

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
