/* Stand-in for the Sunmi pay SDK (com.sunmi.pay.hardware.aidlv2) AIDL: the card reader. */
package com.sunmi.pay.hardware.aidlv2.readcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ReadCardOptV2 extends IInterface {
    /** Searches for the card kinds in cardType (AidlConstants.CardType bits) for timeout seconds. */
    void checkCard(int cardType, CheckCardCallbackV2 callback, int timeout) throws RemoteException;

    void cancelCheckCard() throws RemoteException;

    /** Powers off the cards of these kinds. */
    int cardOff(int cardType) throws RemoteException;

    /** Reads SLE4428 memory from address addr; the number of bytes read, or negative on error. */
    int sleReadData(int addr, int length, byte[] out) throws RemoteException;

    /** 0 when the key opens the sector of this block. */
    int mifareAuth(int keyType, int block, byte[] key) throws RemoteException;

    /** Reads one 16-byte block; the number of bytes read, or negative on error. */
    int mifareReadBlock(int block, byte[] out) throws RemoteException;

    abstract class Stub extends Binder implements ReadCardOptV2 {
        private static final String DESCRIPTOR = "com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** In-process only: the local implementation, or null for another process's binder. */
        public static ReadCardOptV2 asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ReadCardOptV2 ? (ReadCardOptV2) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
