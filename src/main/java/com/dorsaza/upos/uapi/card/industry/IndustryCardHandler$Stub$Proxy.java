/*
 * Client side of the IndustryCardHandler Binder interface. Each method packs its arguments into a
 * pooled Parcel, sends it to mRemote under a transaction code defined on IndustryCardHandler$Stub,
 * and unpacks the reply in the exact order the stub wrote it. If the remote side does not handle
 * the code and a default implementation has been registered, the call goes to that implementation
 * instead. Both Parcels are always recycled in finally blocks, so nothing read from them may be
 * kept after a method returns.
 */
package com.dorsaza.upos.uapi.card.industry;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IndustryCardHandler$Stub$Proxy implements IndustryCardHandler {
    /**
     * Fallback shared by every proxy; it is read through IndustryCardHandler$Stub.getDefaultImpl
     * and set at most once through its setDefaultImpl.
     */
    public static IndustryCardHandler sDefaultImpl;
    private IBinder mRemote;

    IndustryCardHandler$Stub$Proxy(IBinder iBinder) {
        this.mRemote = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.uapi.card.industry.IndustryCardHandler";
    }

    @Override
    public int exchangeIndustryCardCmd(IndustryCardCmd cmd) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try {
            parcel.writeInterfaceToken("com.dorsaza.upos.uapi.card.industry.IndustryCardHandler");
            // The leading 1 or 0 tells the stub whether a command follows, so a null cmd still
            // produces a well-formed request.
            if (cmd != null) {
                parcel.writeInt(1);
                cmd.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
            // transact returns false when the remote onTransact does not handle the code. Only in
            // that case, and only with a registered default, is the local fallback used.
            if (!mRemote.transact(IndustryCardHandler$Stub.TRANSACTION_exchangeIndustryCardCmd, parcel, reply, 0) && IndustryCardHandler$Stub.getDefaultImpl() != null) {
                return IndustryCardHandler$Stub.getDefaultImpl().exchangeIndustryCardCmd(cmd);
            }
            // Rethrows any exception that the stub recorded in place of its writeNoException
            // marker, before any result is read.
            reply.readException();
            result = reply.readInt();
            // the command is sent in and out, so the remote side may have updated it
            if (reply.readInt() != 0) {
                cmd.readFromParcel(reply);
            }
        } finally {
            reply.recycle();
            parcel.recycle();
        }
        return result;
    }

    @Override
    public boolean setPowerOn(byte[] data) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result;
        try {
            parcel.writeInterfaceToken("com.dorsaza.upos.uapi.card.industry.IndustryCardHandler");
            // Only the length is sent, never the contents, with -1 standing for null. The stub
            // allocates a fresh buffer of that size and returns it filled.
            if (data == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(data.length);
            }
            result = false;
            if (!mRemote.transact(IndustryCardHandler$Stub.TRANSACTION_setPowerOn, parcel, reply, 0) && IndustryCardHandler$Stub.getDefaultImpl() != null) {
                return IndustryCardHandler$Stub.getDefaultImpl().setPowerOn(data);
            }
            reply.readException();
            if (reply.readInt() != 0) {
                result = true;
            }
            // Copies the returned bytes back into the caller's array, so data acts as an output
            // parameter.
            reply.readByteArray(data);
        } finally {
            reply.recycle();
            parcel.recycle();
        }
        return result;
    }

    @Override
    public void setPowerOff() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.dorsaza.upos.uapi.card.industry.IndustryCardHandler");
            if (!mRemote.transact(IndustryCardHandler$Stub.TRANSACTION_setPowerOff, parcel, reply, 0) && IndustryCardHandler$Stub.getDefaultImpl() != null) {
                IndustryCardHandler$Stub.getDefaultImpl().setPowerOff();
            } else {
                reply.readException();
            }
        } finally {
            reply.recycle();
            parcel.recycle();
        }
    }

    @Override
    public String getCardType() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String cardType;
        try {
            parcel.writeInterfaceToken("com.dorsaza.upos.uapi.card.industry.IndustryCardHandler");
            if (!mRemote.transact(IndustryCardHandler$Stub.TRANSACTION_getCardType, parcel, reply, 0) && IndustryCardHandler$Stub.getDefaultImpl() != null) {
                cardType = IndustryCardHandler$Stub.getDefaultImpl().getCardType();
            } else {
                reply.readException();
                cardType = reply.readString();
            }
        } finally {
            reply.recycle();
            parcel.recycle();
        }
        return cardType;
    }
}
