/*
 * Server-side base for OnActiveLogListener: subclasses implement getActiveLog, and onTransact
 * unmarshals incoming calls onto it. asInterface turns an IBinder into a usable listener,
 * returning the object itself in-process and a Proxy across processes. The default implementation
 * slot lives in the Proxy class.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.atm.cashservice.bean.LogObject;

public abstract class OnActiveLogListener$Stub extends Binder implements OnActiveLogListener {
    static final int TRANSACTION_getActiveLog = 1;
    private static final String DESCRIPTOR = "com.dorsaza.upos.sdk.atm.cashservice.aidl.OnActiveLogListener";

    public OnActiveLogListener$Stub() {
        super();
        // Registering under the descriptor is what lets queryLocalInterface in asInterface find
        // this object and skip the Proxy.
        this.attachInterface(this, "com.dorsaza.upos.sdk.atm.cashservice.aidl.OnActiveLogListener");
    }

    public static OnActiveLogListener asInterface(IBinder binder) {
        if(binder == null) {
            return null;
        }

        IInterface localInterface = binder.queryLocalInterface("com.dorsaza.upos.sdk.atm.cashservice.aidl.OnActiveLogListener");
        if(localInterface == null || !(localInterface instanceof OnActiveLogListener)) {
            return new OnActiveLogListener$Stub$Proxy(binder);
        }

        return ((OnActiveLogListener)localInterface);
    }

    public static OnActiveLogListener getDefaultImpl() {
        return OnActiveLogListener$Stub$Proxy.sDefaultImpl;
    }

    public static boolean setDefaultImpl(OnActiveLogListener impl) {
        // Set-once: the first non-null impl wins, and later calls or any call with null return
        // false and leave it unchanged.
        if(OnActiveLogListener$Stub$Proxy.sDefaultImpl == null && impl != null) {
            OnActiveLogListener$Stub$Proxy.sDefaultImpl = impl;
            return true;
        }

        return false;
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch(code) {
            case TRANSACTION_getActiveLog: {
                data.enforceInterface("com.dorsaza.upos.sdk.atm.cashservice.aidl.OnActiveLogListener");
                // Reads in the order the Proxy writes: the int code, then the LogObject array
                // built with its CREATOR. enforceInterface first rejects a parcel that carries a
                // different token.
                this.getActiveLog(data.readInt(), (LogObject[])data.createTypedArray(LogObject.CREATOR));
                reply.writeNoException();
                return true;
            }
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.dorsaza.upos.sdk.atm.cashservice.aidl.OnActiveLogListener");
                return true;
            }
        }

        return super.onTransact(code, data, reply, flags);
    }
}
