/*
 * Server-side base for MasterInterface: subclasses implement update, and onTransact unpacks
 * incoming calls into it. asInterface returns the local object when the binder lives in the same
 * process, otherwise a MasterInterface$Stub$Proxy. The descriptor must match the token the proxy
 * writes, since enforceInterface checks it on each update call.
 */
package com.dorsaza;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MasterInterface$Stub extends Binder implements MasterInterface {

    private static final String DESCRIPTOR = "com.dorsaza.MasterInterface";

    public MasterInterface$Stub() {
        // Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface find this
        // object in-process.
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an com.dorsaza.MasterInterface interface,
     * generating a proxy if needed.
     */
    public static MasterInterface asInterface(IBinder obj)
    {
        if ((obj==null)) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin!=null)&&(iin instanceof MasterInterface))) {
            return ((MasterInterface)iin);
        }
        return new MasterInterface$Stub$Proxy(obj);
    }

    public static MasterInterface getDefaultImpl() {
        return MasterInterface$Stub$Proxy.sDefaultImpl;
    }

    public static boolean setDefaultImpl(MasterInterface impl) {
        // Only the first non-null implementation is accepted; later calls return false and keep
        // the existing one.
        if (MasterInterface$Stub$Proxy.sDefaultImpl == null && impl != null) {
            MasterInterface$Stub$Proxy.sDefaultImpl = impl;
            return true;
        }
        return false;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    static final int TRANSACTION_update = (IBinder.FIRST_CALL_TRANSACTION + 0);

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = DESCRIPTOR;
        int _result;
        switch (code) {
            // Answers descriptor queries with the interface name.
            case INTERFACE_TRANSACTION:
                reply.writeString(descriptor);
                return true;
            case TRANSACTION_update:
                data.enforceInterface(descriptor);
                UpdateStateListener _arg0;
                // The callback binder is turned back into an UpdateStateListener before update
                // runs; the no-exception marker is written before the int, the order the proxy
                // reads them in.
                _arg0 = UpdateStateListener$Stub.asInterface(data.readStrongBinder());
                _result = this.update(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            default:
                // Unknown codes go to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
