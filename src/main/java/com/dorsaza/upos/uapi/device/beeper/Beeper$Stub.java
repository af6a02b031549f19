/*
 * Service-side base for Beeper: a subclass implements beep, and onTransact unpacks the frequency
 * from each incoming transaction and calls it. asInterface returns the local object or a
 * Beeper$Stub$Proxy. The proxy's static fallback is set and read through this class.
 */
package com.dorsaza.upos.uapi.device.beeper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class Beeper$Stub extends Binder implements Beeper{
    private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.beeper.Beeper";
    static final int TRANSACTION_beep = 1;

    public Beeper$Stub() {
        this.attachInterface(this, "com.dorsaza.upos.uapi.device.beeper.Beeper");
    }

    /**
     * Returns null for a null binder, the object itself when the binder lives in this process,
     * otherwise a new proxy.
     */
    public static Beeper asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.dorsaza.upos.uapi.device.beeper.Beeper");
            return localInterface != null && localInterface instanceof Beeper ? (Beeper)localInterface : new Beeper$Stub$Proxy(binder);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch(code) {
            case TRANSACTION_beep:
                // Rejects requests not carrying this interface's token with SecurityException
                // before any argument is read.
                data.enforceInterface("com.dorsaza.upos.uapi.device.beeper.Beeper");
                int _arg0 = data.readInt();
                this.beep(_arg0);
                reply.writeNoException();
                return true;
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.dorsaza.upos.uapi.device.beeper.Beeper");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * Keeps only the first non-null fallback; later calls and null return false.
     */
    public static boolean setDefaultImpl(Beeper impl) {
        if (Beeper$Stub$Proxy.sDefaultImpl == null && impl != null) {
            Beeper$Stub$Proxy.sDefaultImpl = impl;
            return true;
        } else {
            return false;
        }
    }

    public static Beeper getDefaultImpl() {
        return Beeper$Stub$Proxy.sDefaultImpl;
    }
}
