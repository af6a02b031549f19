package com.dorsaza.upos.uapi.externalEquipment;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of ExternalEquipment: a service extends this class and implements the
 * methods; onTransact unpacks each call in the order ExternalEquipment$Stub$Proxy packs it.
 * The transaction codes are shared with the proxy.
 */
public abstract class ExternalEquipment$Stub extends Binder implements ExternalEquipment {
    static final String DESCRIPTOR = "com.dorsaza.upos.uapi.externalEquipment.ExternalEquipment";
    static final int TRANSACTION_showExScreenSignature = 1;

    public ExternalEquipment$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the local object when the binder lives in this process, else a proxy for it.
     */
    public static ExternalEquipment asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof ExternalEquipment) {
            return (ExternalEquipment) iin;
        }
        return new ExternalEquipment$Stub$Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_showExScreenSignature: {
                data.enforceInterface(DESCRIPTOR);
                Bundle _arg0 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                OnSignatureListener _arg1 = OnSignatureListener$Stub.asInterface(data.readStrongBinder());
                int _result = showExScreenSignature(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
