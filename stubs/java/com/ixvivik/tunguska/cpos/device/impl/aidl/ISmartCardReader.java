/*
 * Stand-in for the AIDL interface of the CPos device server (com.ixvivik.tunguska.cpos.device.server):
 * the contact smart card reader. Binders are used in-process only: asInterface answers the local implementation and no
 * proxy is made for a binder of another process.
 */
package com.ixvivik.tunguska.cpos.device.impl.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.ixvivik.tunguska.cpos.device.SmartCardSlotInfo;

public interface ISmartCardReader extends IInterface {
    int smartcardClose(int slotIndex) throws RemoteException;

    int smartcardInit(ISmartCardReaderListener listener) throws RemoteException;

    int smartcardOpen(int slotIndex) throws RemoteException;

    int smartcardPowerOff(int slotIndex) throws RemoteException;

    int smartcardPowerOn(int slotIndex, byte[] retATR, SmartCardSlotInfo slotInfo) throws RemoteException;

    int smartcardQueryMaxNumber() throws RemoteException;

    int smartcardQueryPresence(int slotIndex) throws RemoteException;

    int smartcardSetSlotInfo(int slotIndex, SmartCardSlotInfo slotInfo) throws RemoteException;

    int smartcardTerminate() throws RemoteException;

    int smartcardTransmit(int slotIndex, byte[] bufSend, byte[] bufRecv) throws RemoteException;

    abstract class Stub extends Binder implements ISmartCardReader {
        private static final String DESCRIPTOR = "com.ixvivik.tunguska.cpos.device.impl.aidl.ISmartCardReader";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISmartCardReader asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISmartCardReader ? (ISmartCardReader) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
