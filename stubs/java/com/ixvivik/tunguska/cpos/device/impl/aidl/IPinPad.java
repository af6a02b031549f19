/*
 * Stand-in for the AIDL interface of the CPos device server (com.ixvivik.tunguska.cpos.device.server):
 * the PIN pad. Binders are used in-process only: asInterface answers the local implementation and no
 * proxy is made for a binder of another process.
 */
package com.ixvivik.tunguska.cpos.device.impl.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPinPad extends IInterface {
    int open() throws RemoteException;

    int close() throws RemoteException;

    int pinpadCalculateMac(byte[] srcData, int type, byte[] macData) throws RemoteException;

    int pinpadCalculatePinBlock(byte[] pinBlock, byte[] cardNo, int format, int pinType) throws RemoteException;

    int pinpadEncryptString(byte[] srcData, byte[] destData) throws RemoteException;

    int pinpadGetSerialNo(byte[] serialNo) throws RemoteException;

    int pinpadSelectKey(int type, int srcKey, int destKey, int length) throws RemoteException;

    int pinpadSetPinLength(int pinLen, int isSupportNoPin) throws RemoteException;

    int pinpadShowText(int pos, byte[] text, int reserve) throws RemoteException;

    int pinpadUpdateMasterKey(int keyIndex, byte[] currentKey, byte[] newKey) throws RemoteException;

    int pinpadUpdateUserKey(int masterKey, int checkValueType, byte[] checkValue) throws RemoteException;

    abstract class Stub extends Binder implements IPinPad {
        private static final String DESCRIPTOR = "com.ixvivik.tunguska.cpos.device.impl.aidl.IPinPad";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPinPad asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPinPad ? (IPinPad) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
