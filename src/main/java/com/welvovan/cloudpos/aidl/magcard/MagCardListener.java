/*
 * Defines the callback contract through which the card-search service reports the outcome of a
 * search back to the caller: timeout, error with a code, cancellation, success with track data, or
 * failure to read tracks. Roles are the reverse of the search interface: the caller subclasses
 * Stub to receive these events, and the service wraps the listener binder it was handed with
 * asInterface and calls through Proxy. Each Proxy method writes the interface token and any
 * argument, sends the matching code and waits for the reply. Only onSuccess carries an object,
 * sent as a presence flag followed by the parcelled track data.
 */
package com.welvovan.cloudpos.aidl.magcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MagCardListener extends IInterface {

    void onCanceled() throws RemoteException;

    void onError(int errorCode) throws RemoteException;

    void onGetTrackFail() throws RemoteException;

    void onSuccess(TrackData trackData) throws RemoteException;

    void onTimeout() throws RemoteException;

    public static abstract class Stub extends Binder implements MagCardListener {

        private static final String DESCRIPTOR = "com.welvovan.cloudpos.aidl.magcard.MagCardListener";
        /**
         * The numbers, not declaration order, form the wire contract: onTimeout is 1, onError 2,
         * onCanceled 3, onSuccess 4 and onGetTrackFail 5, and each must match its case label in
         * onTransact.
         */
        static final int TRANSACTION_onCanceled = 3;
        static final int TRANSACTION_onError = 2;
        static final int TRANSACTION_onGetTrackFail = 5;
        static final int TRANSACTION_onSuccess = 4;
        static final int TRANSACTION_onTimeout = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Same-process listeners are returned as-is so the service calls them directly; a remote
         * binder is wrapped in a Proxy, and a null binder gives null.
         */
        public static MagCardListener asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            }

            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            return localInterface != null && localInterface instanceof MagCardListener ? ((MagCardListener)localInterface) : new MagCardListener.Stub.Proxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1: {
                    // enforceInterface checks the token the proxy wrote with writeInterfaceToken
                    // and throws SecurityException if it names another interface.
                    data.enforceInterface(DESCRIPTOR);
                    this.onTimeout();
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    // The error code is passed through unchanged; nothing here limits its range.
                    this.onError(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onCanceled();
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int marks presence: the proxy writes 1 then the fields for a
                    // non-null TrackData, or just 0 for null, so a 0 here yields onSuccess(null)
                    // without reading further.
                    TrackData trackData = data.readInt() != 0?com.welvovan.cloudpos.aidl.magcard.TrackData.CREATOR.createFromParcel(data):null;
                    this.onSuccess(trackData);
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onGetTrackFail();
                    reply.writeNoException();
                    return true;
                }
                // Lets a caller query the descriptor without sending a token first.
                case  INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }

            // Unknown codes go to Binder's default handling, which returns false when it does not
            // recognise them.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements MagCardListener {
            private IBinder mRemote;

            public IBinder asBinder() {
                return this.mRemote;
            }

            Proxy(IBinder remote) {
                super();
                this.mRemote = remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onCanceled() throws RemoteException {
                // Every callback is sent with flag 0, so the service's thread blocks until the
                // listener's handler returns and sees any exception it reported.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_onCanceled, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(int errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(errorCode);
                    this.mRemote.transact(Stub.TRANSACTION_onError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onGetTrackFail() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_onGetTrackFail, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSuccess(TrackData trackData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The flag must precede the fields because the stub reads the int first to
                    // decide whether to unparcel anything.
                    if(trackData != null) {
                        data.writeInt(1);
                        // Flags 0 asks for a plain write of the track data with no special
                        // parcelable handling.
                        trackData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    this.mRemote.transact(Stub.TRANSACTION_onSuccess, data, reply, 0);
                    // readException rethrows an exception the listener side wrote into the reply;
                    // otherwise the call completes normally.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onTimeout() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_onTimeout, data, reply, 0);
                    reply.readException();
                } finally {
                    // The finally block returns both parcels to the pool whether or not the
                    // transaction threw.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

}
