/*
 * Stand-in for the AIDL client interface of the Newland device service (action com.newland.DeviceService). Binders are used in-process only:
 * asInterface answers the local implementation and no proxy is made for another process's binder.
 */
package com.newland.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlPrinterListener extends IInterface {
    void onError(int errorCode, String message) throws RemoteException;

    void onFinish() throws RemoteException;

    abstract class Stub extends Binder implements AidlPrinterListener {
        private static final String DESCRIPTOR = "com.newland.aidl.printer.AidlPrinterListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlPrinterListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlPrinterListener ? (AidlPrinterListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
