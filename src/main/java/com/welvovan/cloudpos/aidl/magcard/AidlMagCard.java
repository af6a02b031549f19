/*
 * Defines the cross-process contract through which a caller asks a remote magnetic-card service to
 * search for a card, to search with encryption parameters, or to stop searching. Stub is the
 * receiving side: an implementation subclasses it, and onTransact unpacks each incoming call by
 * its code and invokes the matching method. Proxy is the calling side: each method writes its
 * arguments in a fixed order, sends a blocking transaction and rethrows any exception the service
 * reported. Listeners travel as binders, so search results arrive later as calls on the listener
 * rather than as return values.
 */
package com.welvovan.cloudpos.aidl.magcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AidlMagCard extends IInterface {

    void searchCard(int timeOut, MagCardListener magCardListener) throws RemoteException;

    void searchEncryptCard(int keyNo, byte keyAndAlgorithm, byte inputLen, byte[] input, byte inputMode, EncryptMagCardListener magCardListener) throws RemoteException;

    void stopSearch() throws RemoteException;

    public static abstract class Stub extends Binder implements AidlMagCard {
        private static final String DESCRIPTOR = "com.welvovan.cloudpos.aidl.magcard.AidlMagCard";
        /**
         * These codes must equal the literal case labels in onTransact, because the proxy sends
         * the constants while the stub matches the literals; changing one side alone routes calls
         * to the wrong method.
         */
        static final int TRANSACTION_searchCard = 1;
        static final int TRANSACTION_searchEncryptCard = 2;
        static final int TRANSACTION_stopSearch = 3;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the object itself when the binder lives in this process, so calls skip
         * parceling; otherwise wraps it in a Proxy, and a null binder gives null.
         */
        public static AidlMagCard asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            }

            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            return localInterface != null && localInterface instanceof AidlMagCard ? ((AidlMagCard)localInterface) : new AidlMagCard.Stub.Proxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads follow the proxy's write order: timeout int, then the listener binder,
                    // which becomes null on this side if the caller passed null.
                    this.searchCard(data.readInt(), com.welvovan.cloudpos.aidl.magcard.MagCardListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read order must mirror the proxy: int key number, three bytes and an array
                    // interleaved as written, then the listener binder.
                    this.searchEncryptCard(data.readInt(), data.readByte(), data.readByte(), data.createByteArray(), data.readByte(), com.welvovan.cloudpos.aidl.magcard.EncryptMagCardListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopSearch();
                    reply.writeNoException();
                    return true;
                }
                // Answered without enforceInterface so any caller can ask which interface this
                // binder serves.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }

            // Codes not handled above fall to Binder's default handling, which returns false for
            // codes it does not know.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements AidlMagCard {
            private IBinder mRemote;

            public IBinder asBinder() {
                return mRemote;
            }

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void searchCard(int timeout, MagCardListener magCardListener) throws RemoteException {
                Parcel sSen = Parcel.obtain();
                Parcel sRev = Parcel.obtain();
                try {
                    sSen.writeInterfaceToken(DESCRIPTOR);
                    sSen.writeInt(timeout);
                    sSen.writeStrongBinder(magCardListener != null?magCardListener.asBinder():null);
                    // Flag 0 makes this a blocking call that returns after the service's
                    // onTransact finishes; readException then rethrows any exception the service
                    // wrote into the reply.
                    mRemote.transact(Stub.TRANSACTION_searchCard, sSen, sRev, 0);
                    sRev.readException();
                } finally {
                    sRev.recycle();
                    sSen.recycle();
                }
            }

            @Override
            public void searchEncryptCard(int keyNo, byte keyAndAlgorgithm, byte inputLen, byte[] input, byte inputMode, EncryptMagCardListener magCardListener) throws RemoteException {
                Parcel sSen = Parcel.obtain();
                Parcel sRev = Parcel.obtain();
                try {
                    sSen.writeInterfaceToken(DESCRIPTOR);
                    sSen.writeInt(keyNo);
                    sSen.writeByte(keyAndAlgorgithm);
                    sSen.writeByte(inputLen);
                    // The array is written with its own length prefix, separate from the inputLen
                    // byte; a null array is sent as length -1 and arrives as null.
                    sSen.writeByteArray(input);
                    sSen.writeByte(inputMode);
                    sSen.writeStrongBinder(magCardListener != null?magCardListener.asBinder():null);
                    mRemote.transact(Stub.TRANSACTION_searchEncryptCard, sSen, sRev, 0);
                    sRev.readException();
                } finally {
                    sRev.recycle();
                    sSen.recycle();
                }
            }

            @Override
            public void stopSearch() throws RemoteException {
                Parcel sSen = Parcel.obtain();
                Parcel sRev = Parcel.obtain();
                try {
                    sSen.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stopSearch, sSen, sRev, 0);
                    sRev.readException();
                } finally {
                    sRev.recycle();
                    sSen.recycle();
                }
            }
        }
    }

}
