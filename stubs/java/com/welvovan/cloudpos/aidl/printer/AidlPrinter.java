/*
 * Stand-in for the AIDL client interface of the old Newland cloudpos device service (action nld_cloudpos_device_service). Binders are used in-process only:
 * asInterface answers the local implementation and no proxy is made for another process's binder.
 */
package com.welvovan.cloudpos.aidl.printer;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.welvovan.cloudpos.data.PrinterConstant;
import java.util.List;

public interface AidlPrinter extends IInterface {
    int getPrinterState() throws RemoteException;

    void open() throws RemoteException;

    void printImage(PrinterConstant.Align align, Bitmap bitmap) throws RemoteException;

    void printText(List<PrintItemObj> items) throws RemoteException;

    void start(AidlPrinterListener listener) throws RemoteException;

    void paperSkip(int lines) throws RemoteException;

    abstract class Stub extends Binder implements AidlPrinter {
        private static final String DESCRIPTOR = "com.welvovan.cloudpos.aidl.printer.AidlPrinter";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlPrinter asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlPrinter ? (AidlPrinter) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
