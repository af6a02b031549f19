/*
 * Stand-in for the AIDL client interface of the Newland device service (action com.newland.DeviceService). Binders are used in-process only:
 * asInterface answers the local implementation and no proxy is made for another process's binder.
 */
package com.newland.aidl.rfcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlRFCard extends IInterface {
    boolean isCardExist() throws RemoteException;

    PowerOnRFResult powerOn(int[] cardTypes, int timeout) throws RemoteException;

    boolean authenticate(int keyMode, byte[] serialNo, int blockNo, byte[] key) throws RemoteException;

    byte[] readData(int blockNo) throws RemoteException;

    void powerOff() throws RemoteException;

    abstract class Stub extends Binder implements AidlRFCard {
        private static final String DESCRIPTOR = "com.newland.aidl.rfcard.AidlRFCard";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlRFCard asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlRFCard ? (AidlRFCard) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
