package com.dorsaza.upos.uapi.card.cpu;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service-side base class. Subclasses implement the CPUCardHandler methods, and onTransact unpacks
 * each incoming call by its transaction code.
 */
public abstract class CPUCardHandler$Stub extends Binder implements CPUCardHandler
{
    private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.card.cpu.CPUCardHandler";
    /**
     * These codes must stay identical to the numbers the Proxy passes to transact.
     */
    static final int TRANSACTION_active = 5;
    static final int TRANSACTION_activeAtr = 6;
    static final int TRANSACTION_exchangeAPDUCmd = 3;
    static final int TRANSACTION_halt = 4;
    static final int TRANSACTION_setPowerOff = 2;
    static final int TRANSACTION_setPowerOn = 1;
    
    public CPUCardHandler$Stub() {
        // Registers this object under the descriptor, so asInterface in the same process returns
        // it directly instead of a Proxy.
        this.attachInterface(this, "com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
    }
    
    public static CPUCardHandler asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A local object is returned as is, and a remote binder gets wrapped in a Proxy.
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
        if (queryLocalInterface != null && queryLocalInterface instanceof CPUCardHandler) {
            return (CPUCardHandler)queryLocalInterface;
        }
        return new CPUCardHandler$Stub$Proxy(binder);
    }
    
    public static CPUCardHandler getDefaultImpl() {
        return CPUCardHandler$Stub$Proxy.sDefaultImpl;
    }
    
    /**
     * Set-once. Returns false and keeps the old value when one is already set or the argument is
     * null.
     */
    public static boolean setDefaultImpl(final CPUCardHandler sDefaultImpl) {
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
    public boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
        switch (n) {
            default: {
                return super.onTransact(n, parcel, parcel2, n2);
            }
            // This is IBinder.INTERFACE_TRANSACTION. It replies with the descriptor so a client
            // can check which interface the binder speaks.
            case INTERFACE_TRANSACTION: {
                parcel2.writeString("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
                return true;
            }
            case 6: {
                // enforceInterface rejects a parcel whose token is not this descriptor.
                parcel.enforceInterface("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
                int int1;
                byte[] array2;
                // Allocates an empty buffer of the client's requested length for the
                // implementation to fill. A negative length passes null instead.
                if ((int1 = parcel.readInt()) < 0) {
                    array2 = null;
                }
                else {
                    array2 = new byte[int1];
                }
                final boolean activeAtr = this.activeAtr(array2);
                parcel2.writeNoException();
                int1 = (activeAtr ? 1 : 0);
                parcel2.writeInt(int1);
                // Written after the result int, which is the order the Proxy reads them.
                parcel2.writeByteArray(array2);
                return true;
            }
            case 5: {
                parcel.enforceInterface("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
                final int n3 = (this.active() ? 1 : 0);
                parcel2.writeNoException();
                parcel2.writeInt(n3);
                return true;
            }
            case 4: {
                parcel.enforceInterface("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
                final int n6 = (this.halt() ? 1 : 0);
                parcel2.writeNoException();
                parcel2.writeInt(n6);
                return true;
            }
            case 3: {
                parcel.enforceInterface("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
                APDUCmd createFromParcel = null;
                if (parcel.readInt() != 0) {
                    createFromParcel = (APDUCmd) APDUCmd.CREATOR.createFromParcel(parcel);
                }
                final int n5 = this.exchangeAPDUCmd(createFromParcel);
                parcel2.writeNoException();
                parcel2.writeInt(n5);
                if (createFromParcel != null) {
                    parcel2.writeInt(1);
                    // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE. The possibly changed command is
                    // sent back so the Proxy can update the caller's object.
                    createFromParcel.writeToParcel(parcel2, 1);
                }
                else {
                    parcel2.writeInt(0);
                }
                return true;
            }
            case 2: {
                parcel.enforceInterface("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
                this.setPowerOff();
                parcel2.writeNoException();
                return true;
            }
            case 1: {
                parcel.enforceInterface("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
                int int2;
                byte[] array;
                if ((int2 = parcel.readInt()) < 0) {
                    array = null;
                }
                else {
                    array = new byte[int2];
                }
                final boolean powerOn = this.setPowerOn(array);
                parcel2.writeNoException();
                int2 = (powerOn ? 1 : 0);
                parcel2.writeInt(int2);
                parcel2.writeByteArray(array);
                return true;
            }
        }
    }
}
