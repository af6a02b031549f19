/* Stand-in for the Sunmi pay SDK (com.sunmi.pay.hardware.aidlv2) AIDL: results of a card search. */
package com.sunmi.pay.hardware.aidlv2.readcard;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface CheckCardCallbackV2 extends IInterface {
    void findMagCard(Bundle tracks) throws RemoteException;

    void findICCard(String atr) throws RemoteException;

    void findRFCard(String uuid) throws RemoteException;

    void onError(int code, String message) throws RemoteException;

    void findICCardEx(Bundle info) throws RemoteException;

    void findRFCardEx(Bundle info) throws RemoteException;

    void onErrorEx(Bundle info) throws RemoteException;

    abstract class Stub extends Binder implements CheckCardCallbackV2 {
        private static final String DESCRIPTOR = "com.sunmi.pay.hardware.aidlv2.readcard.CheckCardCallbackV2";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** In-process only: the local implementation, or null for another process's binder. */
        public static CheckCardCallbackV2 asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof CheckCardCallbackV2 ? (CheckCardCallbackV2) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
