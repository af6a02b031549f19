package com.dorsaza.upos.uapi.emv;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/**
 * Service side of OnEmvProcessListener: a service extends this class and implements the
 * methods; onTransact unpacks each call in the order OnEmvProcessListener$Stub$Proxy packs it.
 * The transaction codes are shared with the proxy.
 */
public abstract class OnEmvProcessListener$Stub extends Binder implements OnEmvProcessListener {
    static final String DESCRIPTOR = "com.dorsaza.upos.uapi.emv.OnEmvProcessListener";
    static final int TRANSACTION_onSelApp = 1;
    static final int TRANSACTION_onConfirmCardNo = 2;
    static final int TRANSACTION_onCardHolderInputPin = 3;
    static final int TRANSACTION_onPinPress = 4;
    static final int TRANSACTION_onCertVerify = 5;
    static final int TRANSACTION_onOnlineProc = 6;
    static final int TRANSACTION_onSetAIDParameter = 7;
    static final int TRANSACTION_onSetCAPubkey = 8;
    static final int TRANSACTION_onTRiskManage = 9;
    static final int TRANSACTION_onFinish = 10;

    public OnEmvProcessListener$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the local object when the binder lives in this process, else a proxy for it.
     */
    public static OnEmvProcessListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof OnEmvProcessListener) {
            return (OnEmvProcessListener) iin;
        }
        return new OnEmvProcessListener$Stub$Proxy(obj);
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
            case TRANSACTION_onSelApp: {
                data.enforceInterface(DESCRIPTOR);
                List _arg0 = data.readArrayList(getClass().getClassLoader());
                boolean _arg1 = data.readInt() != 0;
                onSelApp(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onConfirmCardNo: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                onConfirmCardNo(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onCardHolderInputPin: {
                data.enforceInterface(DESCRIPTOR);
                boolean _arg0 = data.readInt() != 0;
                int _arg1 = data.readInt();
                onCardHolderInputPin(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onPinPress: {
                data.enforceInterface(DESCRIPTOR);
                byte _arg0 = data.readByte();
                onPinPress(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onCertVerify: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                onCertVerify(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onOnlineProc: {
                data.enforceInterface(DESCRIPTOR);
                Bundle _arg0 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                onOnlineProc(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onSetAIDParameter: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                onSetAIDParameter(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onSetCAPubkey: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                int _arg1 = data.readInt();
                int _arg2 = data.readInt();
                onSetCAPubkey(_arg0, _arg1, _arg2);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onTRiskManage: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                onTRiskManage(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onFinish: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                Bundle _arg1 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                onFinish(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
