package com.dorsaza.upos.uapi.device.led;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of LEDDriver: a service extends this class and implements the
 * methods; onTransact unpacks each call in the order LEDDriver$Stub$Proxy packs it.
 * The transaction codes are shared with the proxy.
 */
public abstract class LEDDriver$Stub extends Binder implements LEDDriver {
    static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.led.LEDDriver";
    static final int TRANSACTION_setLed = 1;

    public LEDDriver$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the local object when the binder lives in this process, else a proxy for it.
     */
    public static LEDDriver asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof LEDDriver) {
            return (LEDDriver) iin;
        }
        return new LEDDriver$Stub$Proxy(obj);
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
            case TRANSACTION_setLed: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                boolean _arg1 = data.readInt() != 0;
                setLed(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
