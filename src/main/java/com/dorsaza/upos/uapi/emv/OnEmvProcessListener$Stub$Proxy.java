package com.dorsaza.upos.uapi.emv;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/**
 * Client side of OnEmvProcessListener: each method packs the interface token and its arguments, calls
 * transact with the code OnEmvProcessListener$Stub reads, and unpacks the reply.
 */
class OnEmvProcessListener$Stub$Proxy implements OnEmvProcessListener {
    private final IBinder mRemote;

    OnEmvProcessListener$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return OnEmvProcessListener$Stub.DESCRIPTOR;
    }

    @Override
    public void onSelApp(List appNameList, boolean isFirstSelect) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(OnEmvProcessListener$Stub.DESCRIPTOR);
            _data.writeList(appNameList);
            _data.writeInt(isFirstSelect ? 1 : 0);
            mRemote.transact(OnEmvProcessListener$Stub.TRANSACTION_onSelApp, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onConfirmCardNo(String cardNo) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(OnEmvProcessListener$Stub.DESCRIPTOR);
            _data.writeString(cardNo);
            mRemote.transact(OnEmvProcessListener$Stub.TRANSACTION_onConfirmCardNo, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onCardHolderInputPin(boolean isOnlinePin, int leaveTime) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(OnEmvProcessListener$Stub.DESCRIPTOR);
            _data.writeInt(isOnlinePin ? 1 : 0);
            _data.writeInt(leaveTime);
            mRemote.transact(OnEmvProcessListener$Stub.TRANSACTION_onCardHolderInputPin, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onPinPress(byte keyType) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(OnEmvProcessListener$Stub.DESCRIPTOR);
            _data.writeByte(keyType);
            mRemote.transact(OnEmvProcessListener$Stub.TRANSACTION_onPinPress, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onCertVerify(String certType, String certInfo) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(OnEmvProcessListener$Stub.DESCRIPTOR);
            _data.writeString(certType);
            _data.writeString(certInfo);
            mRemote.transact(OnEmvProcessListener$Stub.TRANSACTION_onCertVerify, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onOnlineProc(Bundle data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(OnEmvProcessListener$Stub.DESCRIPTOR);
            if (data != null) {
                _data.writeInt(1);
                data.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            mRemote.transact(OnEmvProcessListener$Stub.TRANSACTION_onOnlineProc, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onSetAIDParameter(String aidInfo) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(OnEmvProcessListener$Stub.DESCRIPTOR);
            _data.writeString(aidInfo);
            mRemote.transact(OnEmvProcessListener$Stub.TRANSACTION_onSetAIDParameter, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onSetCAPubkey(String rid, int capki, int encryptType) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(OnEmvProcessListener$Stub.DESCRIPTOR);
            _data.writeString(rid);
            _data.writeInt(capki);
            _data.writeInt(encryptType);
            mRemote.transact(OnEmvProcessListener$Stub.TRANSACTION_onSetCAPubkey, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onTRiskManage(String serInfo, String tlvInfo) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(OnEmvProcessListener$Stub.DESCRIPTOR);
            _data.writeString(serInfo);
            _data.writeString(tlvInfo);
            mRemote.transact(OnEmvProcessListener$Stub.TRANSACTION_onTRiskManage, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onFinish(int retCode, Bundle data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(OnEmvProcessListener$Stub.DESCRIPTOR);
            _data.writeInt(retCode);
            if (data != null) {
                _data.writeInt(1);
                data.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            mRemote.transact(OnEmvProcessListener$Stub.TRANSACTION_onFinish, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
