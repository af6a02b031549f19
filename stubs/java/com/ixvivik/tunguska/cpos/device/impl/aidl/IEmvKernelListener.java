/*
 * Stand-in for the AIDL interface of the CPos device server (com.ixvivik.tunguska.cpos.device.server):
 * the EMV kernel callback. Binders are used in-process only: asInterface answers the local implementation and no
 * proxy is made for a binder of another process.
 */
package com.ixvivik.tunguska.cpos.device.impl.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IEmvKernelListener extends IInterface {
    void emvCallback(byte[] data) throws RemoteException;

    void emvCardEventCallback(int event) throws RemoteException;

    abstract class Stub extends Binder implements IEmvKernelListener {
        private static final String DESCRIPTOR = "com.ixvivik.tunguska.cpos.device.impl.aidl.IEmvKernelListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IEmvKernelListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IEmvKernelListener ? (IEmvKernelListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
