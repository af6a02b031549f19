/*
 * Client-side proxy that turns each CPUCardHandler call into a Binder transaction on the remote
 * IBinder. Each method obtains a request and a reply Parcel, writes the interface token and its
 * arguments, and transacts with the matching code from CPUCardHandler$Stub. It then rethrows any
 * remote exception and reads the result, recycling both parcels in finally. When transact returns
 * false and a default implementation is registered, the call goes to that implementation instead.
 */
package com.dorsaza.upos.uapi.card.cpu;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class CPUCardHandler$Stub$Proxy implements CPUCardHandler
{
    /**
     * Fallback returned by CPUCardHandler$Stub.getDefaultImpl; CPUCardHandler$Stub.setDefaultImpl
     * stores the first non-null value here and refuses later ones.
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
    
    /**
     * Must equal the token written into every request and checked by the stub's enforceInterface,
     * or the remote side rejects the call.
     */
    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.uapi.card.cpu.CPUCardHandler";
    }
    
    @Override
    public boolean setPowerOn(final byte[] array) throws RemoteException {
        final Parcel _data = Parcel.obtain();
        final Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
            // Only the array length is sent, not its contents; -1 marks null, and the stub
            // allocates a buffer of that length for the service to fill, so an 8-byte array
            // travels as just the int 8.
            if (array == null) {
                _data.writeInt(-1);
            }
            else {
                _data.writeInt(array.length);
            }
            boolean powerOn = false;
            // The fallback is used only when transact reports failure and a default is registered;
            // otherwise the reply is parsed.
            if ((!this.remote.transact(CPUCardHandler$Stub.TRANSACTION_setPowerOn, _data, _reply, 0)) && CPUCardHandler$Stub.getDefaultImpl() != null) {
                return CPUCardHandler$Stub.getDefaultImpl().setPowerOn(array);
            }
            // Rethrows an exception the service wrote into the reply before any result is read.
            _reply.readException();
            if (_reply.readInt() != 0) {
                powerOn = true;
            }
            // Copies the bytes the service filled into the caller's array in place; the length in
            // the reply must match array.length.
            _reply.readByteArray(array);
            return powerOn;
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }
    
    @Override
    public void setPowerOff() throws RemoteException {
        final Parcel _data = Parcel.obtain();
        final Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
            if (!this.remote.transact(CPUCardHandler$Stub.TRANSACTION_setPowerOff, _data, _reply, 0) && CPUCardHandler$Stub.getDefaultImpl() != null) {
                CPUCardHandler$Stub.getDefaultImpl().setPowerOff();
                return;
            }
            _reply.readException();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }
    
    @Override
    public int exchangeAPDUCmd(final APDUCmd apduCmd) throws RemoteException {
        final Parcel _data = Parcel.obtain();
        final Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
            // A leading 1 or 0 tells the stub whether an APDUCmd follows, so a null command is
            // sent as only the flag.
            if (apduCmd != null) {
                _data.writeInt(1);
                apduCmd.writeToParcel(_data, 0);
            }
            else {
                _data.writeInt(0);
            }
            if (!this.remote.transact(CPUCardHandler$Stub.TRANSACTION_exchangeAPDUCmd, _data, _reply, 0) && CPUCardHandler$Stub.getDefaultImpl() != null) {
                return CPUCardHandler$Stub.getDefaultImpl().exchangeAPDUCmd(apduCmd);
            }
            _reply.readException();
            // The stub writes the int result first, then a presence flag and the updated command,
            // so the reads follow that order.
            final int int1 = _reply.readInt();
            if (_reply.readInt() != 0) {
                // Overwrites the caller's APDUCmd with the service's copy, which is how response
                // data reaches the caller.
                apduCmd.readFromParcel(_reply);
            }
            return int1;
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }
    
    @Override
    public boolean halt() throws RemoteException {
        final Parcel _data = Parcel.obtain();
        final Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
            boolean result = false;
            if (!this.remote.transact(CPUCardHandler$Stub.TRANSACTION_halt, _data, _reply, 0) && CPUCardHandler$Stub.getDefaultImpl() != null) {
                return CPUCardHandler$Stub.getDefaultImpl().halt();
            }
            _reply.readException();
            // Booleans travel as ints; any non-zero value reads as true.
            if (_reply.readInt() != 0) {
                result = true;
            }
            return result;
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }
    
    @Override
    public boolean active() throws RemoteException {
        final Parcel _data = Parcel.obtain();
        final Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
            boolean result = false;
            if (!this.remote.transact(CPUCardHandler$Stub.TRANSACTION_active, _data, _reply, 0) && CPUCardHandler$Stub.getDefaultImpl() != null) {
                return CPUCardHandler$Stub.getDefaultImpl().active();
            }
            _reply.readException();
            if (_reply.readInt() != 0) {
                result = true;
            }
            return result;
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }
    
    @Override
    public boolean activeAtr(final byte[] array) throws RemoteException {
        final Parcel _data = Parcel.obtain();
        final Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.card.cpu.CPUCardHandler");
            if (array == null) {
                _data.writeInt(-1);
            }
            else {
                _data.writeInt(array.length);
            }
            boolean result = false;
            if (!this.remote.transact(CPUCardHandler$Stub.TRANSACTION_activeAtr, _data, _reply, 0) && CPUCardHandler$Stub.getDefaultImpl() != null) {
                return CPUCardHandler$Stub.getDefaultImpl().activeAtr(array);
            }
            _reply.readException();
            if (_reply.readInt() != 0) {
                result = true;
            }
            // As in setPowerOn, the filled buffer is copied back into the caller's array.
            _reply.readByteArray(array);
            return result;
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
