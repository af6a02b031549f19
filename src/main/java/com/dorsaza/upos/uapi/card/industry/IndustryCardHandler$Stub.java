/*
 * Server side of the IndustryCardHandler Binder interface. A service subclasses it and implements
 * the four methods. onTransact decodes each incoming Parcel by transaction code, calls the
 * matching method, and writes the reply in the layout that IndustryCardHandler$Stub$Proxy expects.
 * asInterface chooses between the local object and a new proxy, and the default-implementation
 * fallback lives in a static field of the proxy class.
 */
package com.dorsaza.upos.uapi.card.industry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IndustryCardHandler$Stub extends Binder implements IndustryCardHandler {
    /**
     * Transaction codes shared with the proxy; renumbering one side without the other sends calls
     * to the wrong method.
     */
    static final int TRANSACTION_setPowerOn = 1;
    static final int TRANSACTION_setPowerOff = 2;
    static final int TRANSACTION_exchangeIndustryCardCmd = 3;
    static final int TRANSACTION_getCardType = 4;
    private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.card.industry.IndustryCardHandler";

    public IndustryCardHandler$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static IndustryCardHandler getDefaultImpl() {
        return IndustryCardHandler$Stub$Proxy.sDefaultImpl;
    }

    /**
     * Returns the object itself when the binder lives in this process, so calls skip parceling;
     * otherwise it wraps the binder in a new proxy. A null binder gives null.
     */
    public static IndustryCardHandler asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        if (queryLocalInterface == null || !(queryLocalInterface instanceof IndustryCardHandler)) {
            return new IndustryCardHandler$Stub$Proxy(iBinder);
        }
        return (IndustryCardHandler) queryLocalInterface;
    }

    /**
     * Only the first non-null handler is accepted; later calls return false and leave the stored
     * one unchanged.
     */
    public static boolean setDefaultImpl(IndustryCardHandler industryCardHandler) {
        if (IndustryCardHandler$Stub$Proxy.sDefaultImpl != null || industryCardHandler == null) {
            return false;
        }
        IndustryCardHandler$Stub$Proxy.sDefaultImpl = industryCardHandler;
        return true;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case TRANSACTION_setPowerOn: {
                data.enforceInterface(DESCRIPTOR);
                int length = data.readInt();
                byte[] buffer = null;
                // A negative length means the caller passed null, so the implementation gets null;
                // otherwise it gets a zeroed buffer of the sent size to fill.
                if (length >= 0) {
                    buffer = new byte[length];
                }
                boolean result = setPowerOn(buffer);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                reply.writeByteArray(buffer);
                return true;
            }
            case TRANSACTION_setPowerOff: {
                data.enforceInterface(DESCRIPTOR);
                setPowerOff();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_exchangeIndustryCardCmd: {
                data.enforceInterface(DESCRIPTOR);
                IndustryCardCmd cmd = null;
                if (data.readInt() != 0) {
                    cmd = (IndustryCardCmd) IndustryCardCmd.CREATOR.createFromParcel(data);
                }
                int result = exchangeIndustryCardCmd(cmd);
                reply.writeNoException();
                reply.writeInt(result);
                if (cmd != null) {
                    reply.writeInt(1);
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the command
                    // as being written back to the caller, who reads it into its own object.
                    cmd.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_getCardType: {
                data.enforceInterface(DESCRIPTOR);
                String cardType = getCardType();
                reply.writeNoException();
                reply.writeString(cardType);
                return true;
            }
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
