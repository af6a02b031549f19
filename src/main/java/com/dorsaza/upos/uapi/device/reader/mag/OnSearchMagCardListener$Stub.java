/*
 * Base class a client extends to receive search results. onTransact unpacks the result code and an
 * optional MagCardInfoEntity, rebuilt through the entity's CREATOR, then calls onSearchResult.
 * asInterface and the default-implementation helpers work as in MagCardReader$Stub, with the
 * shared default stored on OnSearchMagCardListener$Stub$Proxy.
 */
package com.dorsaza.upos.uapi.device.reader.mag;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnSearchMagCardListener$Stub extends Binder implements OnSearchMagCardListener {
    private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.reader.mag.OnSearchMagCardListener";
    /**
     * Must equal the code the proxy sends; it is the only method code this stub handles besides
     * the descriptor query.
     */
    static final int TRANSACTION_onSearchResult = 1;

    public OnSearchMagCardListener$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static OnSearchMagCardListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // A binder from another process yields a proxy, while a same-process stub is returned as
        // is.
        if (iin == null || !(iin instanceof OnSearchMagCardListener)) {
            return new OnSearchMagCardListener$Stub$Proxy(obj);
        }
        return (OnSearchMagCardListener) iin;
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case TRANSACTION_onSearchResult:
                MagCardInfoEntity _arg1;
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                // A 0 marker means the sender passed null, so onSearchResult can receive a null
                // cardInfo.
                if (data.readInt() != 0) {
                    _arg1 = (MagCardInfoEntity) MagCardInfoEntity.CREATOR.createFromParcel(data);
                } else {
                    _arg1 = null;
                }
                onSearchResult(_arg0, _arg1);
                reply.writeNoException();
                return true;
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    public static OnSearchMagCardListener getDefaultImpl() {
        return OnSearchMagCardListener$Stub$Proxy.sDefaultImpl;
    }

    public static boolean setDefaultImpl(OnSearchMagCardListener impl) {
        // The first non-null registration wins; later or null registrations return false.
        if (OnSearchMagCardListener$Stub$Proxy.sDefaultImpl != null || impl == null) {
            return false;
        }
        OnSearchMagCardListener$Stub$Proxy.sDefaultImpl = impl;
        return true;
    }
}
