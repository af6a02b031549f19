package com.dorsaza.upos.uapi.device.pinpad;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.dorsaza.upos.uapi.device.pinpad.OnPinPadInputListener$Stub;

/**
 * Client side of PinPad: each method packs the interface token and its arguments, calls
 * transact with the code PinPad$Stub reads, and unpacks the reply.
 */
class PinPad$Stub$Proxy implements PinPad {
    private final IBinder mRemote;

    PinPad$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return PinPad$Stub.DESCRIPTOR;
    }

    @Override
    public int initPinPad(int pinPadType) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            _data.writeInt(pinPadType);
            mRemote.transact(PinPad$Stub.TRANSACTION_initPinPad, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public void setTimeOut(int timeout) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            _data.writeInt(timeout);
            mRemote.transact(PinPad$Stub.TRANSACTION_setTimeOut, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void setSupportPinLen(int[] pinLen) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            _data.writeIntArray(pinLen);
            mRemote.transact(PinPad$Stub.TRANSACTION_setSupportPinLen, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void inputOnlinePin(byte[] panData, int mKeyIdx, int pinMode, OnPinPadInputListener listener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            _data.writeByteArray(panData);
            _data.writeInt(mKeyIdx);
            _data.writeInt(pinMode);
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            mRemote.transact(PinPad$Stub.TRANSACTION_inputOnlinePin, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void inputText(OnPinPadInputListener listener, int inputMode) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            _data.writeInt(inputMode);
            mRemote.transact(PinPad$Stub.TRANSACTION_inputText, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean cancelInput() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            mRemote.transact(PinPad$Stub.TRANSACTION_cancelInput, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public boolean isInputting() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            mRemote.transact(PinPad$Stub.TRANSACTION_isInputting, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public int loadPlainMKey(int keyIdx, byte[] keyData, int keyDataLen, boolean checkKcv) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            _data.writeInt(keyIdx);
            _data.writeByteArray(keyData);
            _data.writeInt(keyDataLen);
            _data.writeInt(checkKcv ? 1 : 0);
            mRemote.transact(PinPad$Stub.TRANSACTION_loadPlainMKey, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public int loadEncryptMKey(int keyIdx, byte[] keyData, int keyDataLen, int decKeyIdx, boolean checkKcv) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            _data.writeInt(keyIdx);
            _data.writeByteArray(keyData);
            _data.writeInt(keyDataLen);
            _data.writeInt(decKeyIdx);
            _data.writeInt(checkKcv ? 1 : 0);
            mRemote.transact(PinPad$Stub.TRANSACTION_loadEncryptMKey, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public int loadWKey(int mKeyIdx, int wKeyType, byte[] keyData, int keyDataLen) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            _data.writeInt(mKeyIdx);
            _data.writeInt(wKeyType);
            _data.writeByteArray(keyData);
            _data.writeInt(keyDataLen);
            mRemote.transact(PinPad$Stub.TRANSACTION_loadWKey, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public int loadPlainDesKey(int keyIdx, byte[] keyData, int keyDataLen) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            _data.writeInt(keyIdx);
            _data.writeByteArray(keyData);
            _data.writeInt(keyDataLen);
            mRemote.transact(PinPad$Stub.TRANSACTION_loadPlainDesKey, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public int loadKeyByCom(int portNo, int keyType) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            _data.writeInt(portNo);
            _data.writeInt(keyType);
            mRemote.transact(PinPad$Stub.TRANSACTION_loadKeyByCom, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public int setMasterKey(byte[] masterKey) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            _data.writeByteArray(masterKey);
            mRemote.transact(PinPad$Stub.TRANSACTION_setMasterKey, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public boolean deleteMKey(int keyIdx) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            _data.writeInt(keyIdx);
            mRemote.transact(PinPad$Stub.TRANSACTION_deleteMKey, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public byte[] getMac(int mKeyIdx, int algMode, int desType, byte[] data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        byte[] _result;
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            _data.writeInt(mKeyIdx);
            _data.writeInt(algMode);
            _data.writeInt(desType);
            _data.writeByteArray(data);
            mRemote.transact(PinPad$Stub.TRANSACTION_getMac, _data, _reply, 0);
            _reply.readException();
            _result = _reply.createByteArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public byte[] calcWKeyKCV(int mKeyIdx, int wKeyType) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        byte[] _result;
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            _data.writeInt(mKeyIdx);
            _data.writeInt(wKeyType);
            mRemote.transact(PinPad$Stub.TRANSACTION_calcWKeyKCV, _data, _reply, 0);
            _reply.readException();
            _result = _reply.createByteArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public int desEncByWKey(int mKeyIdx, int wKeyType, byte[] data, int dataLen, int desType, byte[] outData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            _data.writeInt(mKeyIdx);
            _data.writeInt(wKeyType);
            _data.writeByteArray(data);
            _data.writeInt(dataLen);
            _data.writeInt(desType);
            _data.writeInt(outData == null ? -1 : outData.length);
            mRemote.transact(PinPad$Stub.TRANSACTION_desEncByWKey, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
            if (outData != null) {
                _reply.readByteArray(outData);
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public byte[] desByPlainKey(int keyIdx, byte[] data, int dataLen, int desType, int mode) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        byte[] _result;
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            _data.writeInt(keyIdx);
            _data.writeByteArray(data);
            _data.writeInt(dataLen);
            _data.writeInt(desType);
            _data.writeInt(mode);
            mRemote.transact(PinPad$Stub.TRANSACTION_desByPlainKey, _data, _reply, 0);
            _reply.readException();
            _result = _reply.createByteArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public byte[] desByTmsKey(int keyIdx, byte[] data, int dataLen, int desType, int mode) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        byte[] _result;
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            _data.writeInt(keyIdx);
            _data.writeByteArray(data);
            _data.writeInt(dataLen);
            _data.writeInt(desType);
            _data.writeInt(mode);
            mRemote.transact(PinPad$Stub.TRANSACTION_desByTmsKey, _data, _reply, 0);
            _reply.readException();
            _result = _reply.createByteArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public Bundle getKSN() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        Bundle _result;
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            mRemote.transact(PinPad$Stub.TRANSACTION_getKSN, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public boolean increaseKSN(int keyType) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            _data.writeInt(keyType);
            mRemote.transact(PinPad$Stub.TRANSACTION_increaseKSN, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public byte[] getRandom() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        byte[] _result;
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            mRemote.transact(PinPad$Stub.TRANSACTION_getRandom, _data, _reply, 0);
            _reply.readException();
            _result = _reply.createByteArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public int generateDeviceKey() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            mRemote.transact(PinPad$Stub.TRANSACTION_generateDeviceKey, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public Bundle getDeviceKey() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        Bundle _result;
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            mRemote.transact(PinPad$Stub.TRANSACTION_getDeviceKey, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public String getDiversifiedEncryptData(int keyIndex, String data, String diversifier) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            _data.writeInt(keyIndex);
            _data.writeString(data);
            _data.writeString(diversifier);
            mRemote.transact(PinPad$Stub.TRANSACTION_getDiversifiedEncryptData, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public String getDiversifiedDecryptData(int keyIndex, String data, String diversifier) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            _data.writeInt(keyIndex);
            _data.writeString(data);
            _data.writeString(diversifier);
            mRemote.transact(PinPad$Stub.TRANSACTION_getDiversifiedDecryptData, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public Bundle getPosPublicKey() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        Bundle _result;
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            mRemote.transact(PinPad$Stub.TRANSACTION_getPosPublicKey, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public byte[] tidSNEncrypt(byte[] data, int keyType) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        byte[] _result;
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            _data.writeByteArray(data);
            _data.writeInt(keyType);
            mRemote.transact(PinPad$Stub.TRANSACTION_tidSNEncrypt, _data, _reply, 0);
            _reply.readException();
            _result = _reply.createByteArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public int setPinpadDisInfo(Bundle info) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            if (info != null) {
                _data.writeInt(1);
                info.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            mRemote.transact(PinPad$Stub.TRANSACTION_setPinpadDisInfo, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public void ppDispText(String text, int lineNo) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            _data.writeString(text);
            _data.writeInt(lineNo);
            mRemote.transact(PinPad$Stub.TRANSACTION_ppDispText, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void ppScrClr(int lineNo) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            _data.writeInt(lineNo);
            mRemote.transact(PinPad$Stub.TRANSACTION_ppScrClr, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean format() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
            _data.writeInterfaceToken(PinPad$Stub.DESCRIPTOR);
            mRemote.transact(PinPad$Stub.TRANSACTION_format, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}
