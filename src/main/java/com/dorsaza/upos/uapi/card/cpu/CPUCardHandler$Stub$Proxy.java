package com.dorsaza.upos.uapi.card.cpu;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of each call. Every method writes the interface token, then its arguments, and reads
 * the reply in exactly the order Stub.onTransact writes it.
 */
class CPUCardHandler$Stub$Proxy implements CPUCardHandler
{
    /**
     * Shared fallback, used only when transact returns false because the remote side does not
     * handle the code. It is set through Stub.setDefaultImpl.
     */
    public static CPUCardHandler sDefaultImpl;
    private IBinder remote;
    
    CPUCardHandler$Stub$Proxy(final IBinder remote) {
        this.remote = remote;
    }
    
    @Override
    public IBinder asBinder() {
        return this.remote;
    }
    
    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.uapi.card.cpu.CPUCardHandler";
    }
    
    @Override
    public boolean setPowerOn(final byte[] array) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        final Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
            // Only the length is sent, not the bytes, because the array is an output buffer the
            // service fills. -1 marks a null array.
            if (array == null) {
                obtain.writeInt(-1);
            }
            else {
                obtain.writeInt(array.length);
            }
            boolean powerOn = false;
            // Falls back to the default implementation only when the call went unhandled. A
            // RemoteException thrown by transact is not caught here.
            if ((!this.remote.transact(1, obtain, obtain2, 0)) && CPUCardHandler$Stub.getDefaultImpl() != null) {
                return CPUCardHandler$Stub.getDefaultImpl().setPowerOn(array);
            }
            // Rethrows any exception the service wrote into the reply, before the result is read.
            obtain2.readException();
            if (obtain2.readInt() != 0) {
                powerOn = true;
            }
            // Copies the service's bytes into the caller's array. Parcel.readByteArray throws if
            // the returned length differs from array.length.
            obtain2.readByteArray(array);
            return powerOn;
        }
        finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
    
    @Override
    public void setPowerOff() throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        final Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
            if (!this.remote.transact(2, obtain, obtain2, 0) && CPUCardHandler$Stub.getDefaultImpl() != null) {
                CPUCardHandler$Stub.getDefaultImpl().setPowerOff();
                return;
            }
            obtain2.readException();
        }
        finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
    
    @Override
    public int exchangeAPDUCmd(final APDUCmd apduCmd) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        final Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
            // Flag 1 precedes the command's fields and 0 means null, which matches what Stub case
            // 3 reads.
            if (apduCmd != null) {
                obtain.writeInt(1);
                apduCmd.writeToParcel(obtain, 0);
            }
            else {
                obtain.writeInt(0);
            }
            if (!this.remote.transact(3, obtain, obtain2, 0) && CPUCardHandler$Stub.getDefaultImpl() != null) {
                return CPUCardHandler$Stub.getDefaultImpl().exchangeAPDUCmd(apduCmd);
            }
            obtain2.readException();
            // The reply holds the result int, then a presence flag, then the updated command. The
            // command is read back into the caller's apduCmd in place.
            final int int1 = obtain2.readInt();
            if (obtain2.readInt() != 0) {
                apduCmd.readFromParcel(obtain2);
            }
            return int1;
        }
        finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
    
    @Override
    public boolean halt() throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        final Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
            boolean result = false;
            if (!this.remote.transact(4, obtain, obtain2, 0) && CPUCardHandler$Stub.getDefaultImpl() != null) {
                return CPUCardHandler$Stub.getDefaultImpl().halt();
            }
            obtain2.readException();
            if (obtain2.readInt() != 0) {
                result = true;
            }
            return result;
        }
        finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
    
    @Override
    public boolean active() throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        final Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
            boolean result = false;
            if (!this.remote.transact(5, obtain, obtain2, 0) && CPUCardHandler$Stub.getDefaultImpl() != null) {
                return CPUCardHandler$Stub.getDefaultImpl().active();
            }
            obtain2.readException();
            if (obtain2.readInt() != 0) {
                result = true;
            }
            return result;
        }
        finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
    
    @Override
    public boolean activeAtr(final byte[] array) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        final Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
            if (array == null) {
                obtain.writeInt(-1);
            }
            else {
                obtain.writeInt(array.length);
            }
            boolean result = false;
            if (!this.remote.transact(6, obtain, obtain2, 0) && CPUCardHandler$Stub.getDefaultImpl() != null) {
                return CPUCardHandler$Stub.getDefaultImpl().activeAtr(array);
            }
            obtain2.readException();
            if (obtain2.readInt() != 0) {
                result = true;
            }
            obtain2.readByteArray(array);
            return result;
        }
        finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
