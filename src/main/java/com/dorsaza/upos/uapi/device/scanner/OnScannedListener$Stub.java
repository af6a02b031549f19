/*
 * Receiving side of the scanner callback: a subclass supplies onScanResult, and onTransact unpacks
 * incoming transactions and calls it. asInterface turns an IBinder into an OnScannedListener. It
 * hands back the local object when the binder lives in this process and wraps it in a Proxy
 * otherwise. getDefaultImpl and setDefaultImpl manage the fallback that is stored in the Proxy
 * class.
 */
package com.dorsaza.upos.uapi.device.scanner;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnScannedListener$Stub extends Binder implements OnScannedListener
{
    private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.scanner.OnScannedListener";
    static final int TRANSACTION_onScanResult = 1;
    
    public OnScannedListener$Stub() {
        // Registering this object under the descriptor is what lets queryLocalInterface in
        // asInterface find it and skip the Proxy.
        this.attachInterface(this, "com.dorsaza.upos.uapi.device.scanner.OnScannedListener");
    }
    
    public static OnScannedListener asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.dorsaza.upos.uapi.device.scanner.OnScannedListener");
        if (queryLocalInterface != null && queryLocalInterface instanceof OnScannedListener) {
            return (OnScannedListener)queryLocalInterface;
        }
        return new OnScannedListener$Stub$Proxy(binder);
    }
    
    public static OnScannedListener getDefaultImpl() {
        return OnScannedListener$Stub$Proxy.sDefaultImpl;
    }
    
    public static boolean setDefaultImpl(final OnScannedListener sDefaultImpl) {
        // The first non-null value wins: a later call, or a null argument, leaves the field
        // unchanged and returns false.
        if (OnScannedListener$Stub$Proxy.sDefaultImpl == null && sDefaultImpl != null) {
            OnScannedListener$Stub$Proxy.sDefaultImpl = sDefaultImpl;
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
        if (code != TRANSACTION_onScanResult) {
            if (code != INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            // INTERFACE_TRANSACTION is answered with the descriptor string alone, without checking
            // an interface token.
            reply.writeString("com.dorsaza.upos.uapi.device.scanner.OnScannedListener");
            return true;
        }
        else {
            // enforceInterface checks the token the Proxy wrote first; the reads then follow the
            // Proxy's write order, the int first and then the byte array.
            data.enforceInterface("com.dorsaza.upos.uapi.device.scanner.OnScannedListener");
            this.onScanResult(data.readInt(), data.createByteArray());
            reply.writeNoException();
            return true;
        }
    }
}
