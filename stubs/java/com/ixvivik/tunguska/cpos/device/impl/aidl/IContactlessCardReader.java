/*
 * Stand-in for the AIDL interface of the CPos device server (com.ixvivik.tunguska.cpos.device.server):
 * the contactless card reader. Binders are used in-process only: asInterface answers the local implementation and no
 * proxy is made for a binder of another process.
 */
package com.ixvivik.tunguska.cpos.device.impl.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IContactlessCardReader extends IInterface {
    int open(IContactlessCardReaderListener listener) throws RemoteException;

    int close() throws RemoteException;

    int searchTargetBegin(int mode, int type, int timeoutMs) throws RemoteException;

    int searchTargetEnd() throws RemoteException;

    int attachTarget(byte[] atr) throws RemoteException;

    int detachTarget() throws RemoteException;

    int getCardtype(int[] emvCard, int[] cardTypes) throws RemoteException;

    int transmit(byte[] sendBuffer, byte[] receiveBuffer) throws RemoteException;

    int sendControlCommand(int command, byte[] data) throws RemoteException;

    int verifyPinMifare(int sector, int keyType, byte[] key) throws RemoteException;

    int readMifare(int sector, int block, byte[] data) throws RemoteException;

    int writeMifare(int sector, int block, byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements IContactlessCardReader {
        private static final String DESCRIPTOR = "com.ixvivik.tunguska.cpos.device.impl.aidl.IContactlessCardReader";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IContactlessCardReader asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IContactlessCardReader ? (IContactlessCardReader) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
