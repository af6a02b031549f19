/*
 * Server-side base for CPUCardHandler: a concrete subclass supplies the six methods, and
 * onTransact decodes each incoming Binder call by its code, runs the matching method and writes
 * the result into the reply. asInterface gives callers either the local object or a
 * CPUCardHandler$Stub$Proxy. The static default-implementation hooks store a fallback on the proxy
 * class.
 */
package com.dorsaza.upos.uapi.card.cpu;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CPUCardHandler$Stub extends Binder implements CPUCardHandler
{
    private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.card.cpu.CPUCardHandler";
    /**
     * Codes 1 to 6 must match the ones the proxy sends; changing one here without changing the
     * proxy sends calls to the wrong method.
     */
    static final int TRANSACTION_active = 5;
    static final int TRANSACTION_activeAtr = 6;
    static final int TRANSACTION_exchangeAPDUCmd = 3;
    static final int TRANSACTION_halt = 4;
    static final int TRANSACTION_setPowerOff = 2;
    static final int TRANSACTION_setPowerOn = 1;
    
    public CPUCardHandler$Stub() {
        // Registering this object under the descriptor lets queryLocalInterface in asInterface
        // find it for callers in the same process.
        this.attachInterface(this, "com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
    }
    
    public static CPUCardHandler asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        // In the same process the object itself is returned, so calls skip parceling; across
        // processes a proxy wraps the binder.
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
        if (queryLocalInterface != null && queryLocalInterface instanceof CPUCardHandler) {
            return (CPUCardHandler)queryLocalInterface;
        }
        return new CPUCardHandler$Stub$Proxy(binder);
    }
    
    public static CPUCardHandler getDefaultImpl() {
        return CPUCardHandler$Stub$Proxy.sDefaultImpl;
    }
    
    public static boolean setDefaultImpl(final CPUCardHandler sDefaultImpl) {
        // Accepts only the first non-null handler; later calls and null arguments return false and
        // leave the stored handler unchanged.
        if (CPUCardHandler$Stub$Proxy.sDefaultImpl == null && sDefaultImpl != null) {
            CPUCardHandler$Stub$Proxy.sDefaultImpl = sDefaultImpl;
            return true;
        }
        return false;
    }
    
    @Override
    public IBinder asBinder() {
        return this;
    }
    
    @Override
    public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        switch (code) {
            default: {
                // Unrecognized codes are left to Binder's own handling.
                return super.onTransact(code, data, reply, flags);
            }
            case INTERFACE_TRANSACTION: {
                // Answers a descriptor query with the interface name.
                reply.writeString("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
                return true;
            }
            case TRANSACTION_activeAtr: {
                data.enforceInterface("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
                int int1;
                byte[] array2;
                // A negative length means the caller passed null; otherwise a zeroed buffer of
                // that length is created for the method to fill, so length 8 gives new byte[8].
                if ((int1 = data.readInt()) < 0) {
                    array2 = null;
                }
                else {
                    array2 = new byte[int1];
                }
                final boolean activeAtr = this.activeAtr(array2);
                reply.writeNoException();
                int1 = (activeAtr ? 1 : 0);
                reply.writeInt(int1);
                // The filled buffer goes back after the result so the proxy can copy it into the
                // caller's array.
                reply.writeByteArray(array2);
                return true;
            }
            case TRANSACTION_active: {
                data.enforceInterface("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
                final int n3 = (this.active() ? 1 : 0);
                reply.writeNoException();
                reply.writeInt(n3);
                return true;
            }
            case TRANSACTION_halt: {
                data.enforceInterface("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
                final int n6 = (this.halt() ? 1 : 0);
                reply.writeNoException();
                reply.writeInt(n6);
                return true;
            }
            case TRANSACTION_exchangeAPDUCmd: {
                data.enforceInterface("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
                APDUCmd createFromParcel = null;
                // A non-zero flag means an APDUCmd follows; otherwise the method receives null.
                if (data.readInt() != 0) {
                    createFromParcel = (APDUCmd) APDUCmd.CREATOR.createFromParcel(data);
                }
                final int n5 = this.exchangeAPDUCmd(createFromParcel);
                reply.writeNoException();
                reply.writeInt(n5);
                if (createFromParcel != null) {
                    reply.writeInt(1);
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE; the modified command is
                    // sent back so the proxy can copy it into the caller's object.
                    createFromParcel.writeToParcel(reply, 1);
                }
                else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_setPowerOff: {
                data.enforceInterface("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
                this.setPowerOff();
                // Void methods still write the no-exception marker, which the proxy's
                // readException consumes.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setPowerOn: {
                data.enforceInterface("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
                int int2;
                byte[] array;
                if ((int2 = data.readInt()) < 0) {
                    array = null;
                }
                else {
                    array = new byte[int2];
                }
                final boolean powerOn = this.setPowerOn(array);
                reply.writeNoException();
                int2 = (powerOn ? 1 : 0);
                reply.writeInt(int2);
                reply.writeByteArray(array);
                return true;
            }
        }
    }
}
