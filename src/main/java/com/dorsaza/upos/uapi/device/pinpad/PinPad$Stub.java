package com.dorsaza.upos.uapi.device.pinpad;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import com.dorsaza.upos.uapi.device.pinpad.OnPinPadInputListener$Stub;

/**
 * Service side of PinPad: a service extends this class and implements the
 * methods; onTransact unpacks each call in the order PinPad$Stub$Proxy packs it.
 * The transaction codes are shared with the proxy.
 */
public abstract class PinPad$Stub extends Binder implements PinPad {
    static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.pinpad.PinPad";
    static final int TRANSACTION_initPinPad = 1;
    static final int TRANSACTION_setTimeOut = 2;
    static final int TRANSACTION_setSupportPinLen = 3;
    static final int TRANSACTION_inputOnlinePin = 4;
    static final int TRANSACTION_inputText = 5;
    static final int TRANSACTION_cancelInput = 6;
    static final int TRANSACTION_isInputting = 7;
    static final int TRANSACTION_loadPlainMKey = 8;
    static final int TRANSACTION_loadEncryptMKey = 9;
    static final int TRANSACTION_loadWKey = 10;
    static final int TRANSACTION_loadPlainDesKey = 11;
    static final int TRANSACTION_loadKeyByCom = 12;
    static final int TRANSACTION_setMasterKey = 13;
    static final int TRANSACTION_deleteMKey = 14;
    static final int TRANSACTION_getMac = 15;
    static final int TRANSACTION_calcWKeyKCV = 16;
    static final int TRANSACTION_desEncByWKey = 17;
    static final int TRANSACTION_desByPlainKey = 18;
    static final int TRANSACTION_desByTmsKey = 19;
    static final int TRANSACTION_getKSN = 20;
    static final int TRANSACTION_increaseKSN = 21;
    static final int TRANSACTION_getRandom = 22;
    static final int TRANSACTION_generateDeviceKey = 23;
    static final int TRANSACTION_getDeviceKey = 24;
    static final int TRANSACTION_getDiversifiedEncryptData = 25;
    static final int TRANSACTION_getDiversifiedDecryptData = 26;
    static final int TRANSACTION_getPosPublicKey = 27;
    static final int TRANSACTION_tidSNEncrypt = 28;
    static final int TRANSACTION_setPinpadDisInfo = 29;
    static final int TRANSACTION_ppDispText = 30;
    static final int TRANSACTION_ppScrClr = 31;
    static final int TRANSACTION_format = 32;

    public PinPad$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the local object when the binder lives in this process, else a proxy for it.
     */
    public static PinPad asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof PinPad) {
            return (PinPad) iin;
        }
        return new PinPad$Stub$Proxy(obj);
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
            case TRANSACTION_initPinPad: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _result = initPinPad(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_setTimeOut: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                setTimeOut(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setSupportPinLen: {
                data.enforceInterface(DESCRIPTOR);
                int[] _arg0 = data.createIntArray();
                setSupportPinLen(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_inputOnlinePin: {
                data.enforceInterface(DESCRIPTOR);
                byte[] _arg0 = data.createByteArray();
                int _arg1 = data.readInt();
                int _arg2 = data.readInt();
                OnPinPadInputListener _arg3 = OnPinPadInputListener$Stub.asInterface(data.readStrongBinder());
                inputOnlinePin(_arg0, _arg1, _arg2, _arg3);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_inputText: {
                data.enforceInterface(DESCRIPTOR);
                OnPinPadInputListener _arg0 = OnPinPadInputListener$Stub.asInterface(data.readStrongBinder());
                int _arg1 = data.readInt();
                inputText(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_cancelInput: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = cancelInput();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_isInputting: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = isInputting();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_loadPlainMKey: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                byte[] _arg1 = data.createByteArray();
                int _arg2 = data.readInt();
                boolean _arg3 = data.readInt() != 0;
                int _result = loadPlainMKey(_arg0, _arg1, _arg2, _arg3);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_loadEncryptMKey: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                byte[] _arg1 = data.createByteArray();
                int _arg2 = data.readInt();
                int _arg3 = data.readInt();
                boolean _arg4 = data.readInt() != 0;
                int _result = loadEncryptMKey(_arg0, _arg1, _arg2, _arg3, _arg4);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_loadWKey: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                byte[] _arg2 = data.createByteArray();
                int _arg3 = data.readInt();
                int _result = loadWKey(_arg0, _arg1, _arg2, _arg3);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_loadPlainDesKey: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                byte[] _arg1 = data.createByteArray();
                int _arg2 = data.readInt();
                int _result = loadPlainDesKey(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_loadKeyByCom: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                int _result = loadKeyByCom(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_setMasterKey: {
                data.enforceInterface(DESCRIPTOR);
                byte[] _arg0 = data.createByteArray();
                int _result = setMasterKey(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_deleteMKey: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                boolean _result = deleteMKey(_arg0);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_getMac: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                int _arg2 = data.readInt();
                byte[] _arg3 = data.createByteArray();
                byte[] _result = getMac(_arg0, _arg1, _arg2, _arg3);
                reply.writeNoException();
                reply.writeByteArray(_result);
                return true;
            }
            case TRANSACTION_calcWKeyKCV: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                byte[] _result = calcWKeyKCV(_arg0, _arg1);
                reply.writeNoException();
                reply.writeByteArray(_result);
                return true;
            }
            case TRANSACTION_desEncByWKey: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                byte[] _arg2 = data.createByteArray();
                int _arg3 = data.readInt();
                int _arg4 = data.readInt();
                int _arg5Length = data.readInt();
                byte[] _arg5 = _arg5Length < 0 ? null : new byte[_arg5Length];
                int _result = desEncByWKey(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                reply.writeNoException();
                reply.writeInt(_result);
                reply.writeByteArray(_arg5);
                return true;
            }
            case TRANSACTION_desByPlainKey: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                byte[] _arg1 = data.createByteArray();
                int _arg2 = data.readInt();
                int _arg3 = data.readInt();
                int _arg4 = data.readInt();
                byte[] _result = desByPlainKey(_arg0, _arg1, _arg2, _arg3, _arg4);
                reply.writeNoException();
                reply.writeByteArray(_result);
                return true;
            }
            case TRANSACTION_desByTmsKey: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                byte[] _arg1 = data.createByteArray();
                int _arg2 = data.readInt();
                int _arg3 = data.readInt();
                int _arg4 = data.readInt();
                byte[] _result = desByTmsKey(_arg0, _arg1, _arg2, _arg3, _arg4);
                reply.writeNoException();
                reply.writeByteArray(_result);
                return true;
            }
            case TRANSACTION_getKSN: {
                data.enforceInterface(DESCRIPTOR);
                Bundle _result = getKSN();
                reply.writeNoException();
                if (_result != null) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_increaseKSN: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                boolean _result = increaseKSN(_arg0);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_getRandom: {
                data.enforceInterface(DESCRIPTOR);
                byte[] _result = getRandom();
                reply.writeNoException();
                reply.writeByteArray(_result);
                return true;
            }
            case TRANSACTION_generateDeviceKey: {
                data.enforceInterface(DESCRIPTOR);
                int _result = generateDeviceKey();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_getDeviceKey: {
                data.enforceInterface(DESCRIPTOR);
                Bundle _result = getDeviceKey();
                reply.writeNoException();
                if (_result != null) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_getDiversifiedEncryptData: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                String _arg1 = data.readString();
                String _arg2 = data.readString();
                String _result = getDiversifiedEncryptData(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_getDiversifiedDecryptData: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                String _arg1 = data.readString();
                String _arg2 = data.readString();
                String _result = getDiversifiedDecryptData(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_getPosPublicKey: {
                data.enforceInterface(DESCRIPTOR);
                Bundle _result = getPosPublicKey();
                reply.writeNoException();
                if (_result != null) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_tidSNEncrypt: {
                data.enforceInterface(DESCRIPTOR);
                byte[] _arg0 = data.createByteArray();
                int _arg1 = data.readInt();
                byte[] _result = tidSNEncrypt(_arg0, _arg1);
                reply.writeNoException();
                reply.writeByteArray(_result);
                return true;
            }
            case TRANSACTION_setPinpadDisInfo: {
                data.enforceInterface(DESCRIPTOR);
                Bundle _arg0 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                int _result = setPinpadDisInfo(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_ppDispText: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                int _arg1 = data.readInt();
                ppDispText(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_ppScrClr: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                ppScrClr(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_format: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = format();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
