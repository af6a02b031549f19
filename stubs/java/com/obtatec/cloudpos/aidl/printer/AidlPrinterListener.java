/*
 * Stand-in for the AIDL client interface of the ObtaTec cloudpos device service (action obtatec_cloudpos_device_service). Binders are used in-process only:
 * asInterface answers the local implementation and no proxy is made for another process's binder.
 */
package com.obtatec.cloudpos.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlPrinterListener extends IInterface {
    void onError(int errorCode) throws RemoteException;

    void onPrintFinish() throws RemoteException;

    abstract class Stub extends Binder implements AidlPrinterListener {
        private static final String DESCRIPTOR = "com.obtatec.cloudpos.aidl.printer.AidlPrinterListener";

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
