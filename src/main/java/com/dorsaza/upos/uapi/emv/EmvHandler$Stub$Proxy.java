/*
 * Client-side half of the EmvHandler binder channel. Each method packs its arguments into a Parcel
 * and sends them through the IBinder held in remote, under a transaction code taken from
 * EmvHandler$Stub, then unpacks the reply. The write order in each method must match the read
 * order in EmvHandler$Stub.onTransact for the same code. If transact returns false and a fallback
 * has been registered through EmvHandler$Stub.setDefaultImpl, the call goes to that fallback with
 * the original arguments instead. Both Parcels are recycled in a finally block, so they return to
 * the pool even when a RemoteException or runtime exception escapes.
 */
package com.dorsaza.upos.uapi.emv;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

class EmvHandler$Stub$Proxy implements EmvHandler {
    /**
     * Process-wide fallback shared by every proxy instance. It is written through
     * EmvHandler$Stub.setDefaultImpl and read through getDefaultImpl, and it is consulted only
     * when transact returns false.
     */
    public static EmvHandler sDefaultImpl;
    /**
     * Binder of the remote EmvHandler. Every call below is routed through it, and asBinder hands
     * it back unchanged.
     */
    private IBinder remote;

    EmvHandler$Stub$Proxy(IBinder remote) {
        this.remote = remote;
    }

    public IBinder asBinder() {
        return this.remote;
    }

    /**
     * Must equal EmvHandler$Stub.DESCRIPTOR. It is the same token every method writes first, and
     * the receiving side checks it with enforceInterface.
     */
    public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.uapi.emv.EmvHandler";
    }

    /**
     * The optional Bundle is sent as a presence flag followed by its contents: 1 and then the
     * Bundle, or 0 alone for null. Next comes the listener's binder, or a null binder when
     * listener is null, and the Stub reads both back in that order.
     */
    public int emvProcess(Bundle param, OnEmvProcessListener listener) throws RemoteException {
        IBinder iBinder = null;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            // The token must come first, because the receiving side checks it before reading any
            // argument and rejects the Parcel on a mismatch.
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.emv.EmvHandler");
            if (param != null) {
                _data.writeInt(1);
                param.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            if (listener != null) {
                iBinder = listener.asBinder();
            }
            _data.writeStrongBinder(iBinder);
            // Flag 0 makes the call synchronous, so _reply is filled by the time transact returns.
            // The reply is read when transact reports the code as handled or when no fallback
            // exists. Only a false result with a registered fallback reroutes the call.
            if (this.remote.transact(EmvHandler$Stub.TRANSACTION_emvProcess, _data, _reply, 0) || EmvHandler$Stub.getDefaultImpl() == null) {
                // readException rethrows any exception the remote side recorded, and it must run
                // before the result is read. The Stub writes its no-exception marker ahead of the
                // int, so the order of these two reads cannot change.
                _reply.readException();
                _result = _reply.readInt();
                return _result;
            }
            // Fallback path: the default implementation receives the arguments unchanged, and the
            // Parcels filled above are simply discarded.
            _result = EmvHandler$Stub.getDefaultImpl().emvProcess(param, listener);
            return _result;
        } finally {
            // This runs on every exit, including the early returns inside try and any thrown
            // exception.
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Uses the same nullable-Bundle encoding as emvProcess. For example, null params sends just
     * the int 0 after the token, and the Stub then calls initTermConfig(null).
     */
    public int initTermConfig(Bundle params) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.emv.EmvHandler");
            if (params != null) {
                _data.writeInt(1);
                params.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            if (this.remote.transact(EmvHandler$Stub.TRANSACTION_initTermConfig, _data, _reply, 0) || EmvHandler$Stub.getDefaultImpl() == null) {
                _reply.readException();
                _result = _reply.readInt();
                return _result;
            }
            _result = EmvHandler$Stub.getDefaultImpl().initTermConfig(params);
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * writeTypedList needs Parcelable elements. The Stub rebuilds the list with
     * EmvAidPara.CREATOR, so the elements must be EmvAidPara objects even though the raw List type
     * does not check this.
     */
    public int setAidParaList(List aidParaList) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.emv.EmvHandler");
            _data.writeTypedList(aidParaList);
            if (this.remote.transact(EmvHandler$Stub.TRANSACTION_setAidParaList, _data, _reply, 0) || EmvHandler$Stub.getDefaultImpl() == null) {
                _reply.readException();
                _result = _reply.readInt();
                return _result;
            }
            _result = EmvHandler$Stub.getDefaultImpl().setAidParaList(aidParaList);
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Marshalled the same way as setAidParaList, but the receiving side rebuilds each element with
     * EmvCapk.CREATOR.
     */
    public int setCAPKList(List capkList) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.emv.EmvHandler");
            _data.writeTypedList(capkList);
            if (this.remote.transact(EmvHandler$Stub.TRANSACTION_setCAPKList, _data, _reply, 0) || EmvHandler$Stub.getDefaultImpl() == null) {
                _reply.readException();
                _result = _reply.readInt();
                return _result;
            }
            _result = EmvHandler$Stub.getDefaultImpl().setCAPKList(capkList);
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Only the token is sent. The reply is rebuilt into a new ArrayList with EmvCapk.CREATOR,
     * matching the writeTypedList call on the Stub side.
     */
    public List getCapkList() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        List _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.emv.EmvHandler");
            if (this.remote.transact(EmvHandler$Stub.TRANSACTION_getCapkList, _data, _reply, 0) || EmvHandler$Stub.getDefaultImpl() == null) {
                _reply.readException();
                // A list the remote side wrote as null comes back as null here, not as an empty
                // list.
                _result = _reply.createTypedArrayList(EmvCapk.CREATOR);
                return _result;
            }
            _result = EmvHandler$Stub.getDefaultImpl().getCapkList();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Works like getCapkList, but the elements are rebuilt with EmvAidPara.CREATOR.
     */
    public List getAidParaList() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        List _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.emv.EmvHandler");
            if (this.remote.transact(EmvHandler$Stub.TRANSACTION_getAidParaList, _data, _reply, 0) || EmvHandler$Stub.getDefaultImpl() == null) {
                _reply.readException();
                _result = _reply.createTypedArrayList(EmvAidPara.CREATOR);
                return _result;
            }
            _result = EmvHandler$Stub.getDefaultImpl().getAidParaList();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * tagList is written before mask, which is the order the Stub reads them in. The reply is a
     * single byte array and may be null.
     */
    public byte[] getTlvs(byte[] tagList, int mask) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        byte[] _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.emv.EmvHandler");
            _data.writeByteArray(tagList);
            _data.writeInt(mask);
            if (this.remote.transact(EmvHandler$Stub.TRANSACTION_getTlvs, _data, _reply, 0) || EmvHandler$Stub.getDefaultImpl() == null) {
                _reply.readException();
                _result = _reply.createByteArray();
                return _result;
            }
            _result = EmvHandler$Stub.getDefaultImpl().getTlvs(tagList, mask);
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Both arrays are written whole, tag before valueStr, matching the two createByteArray reads
     * in the Stub.
     */
    public int setTlv(byte[] tag, byte[] valueStr) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.emv.EmvHandler");
            _data.writeByteArray(tag);
            _data.writeByteArray(valueStr);
            if (this.remote.transact(EmvHandler$Stub.TRANSACTION_setTlv, _data, _reply, 0) || EmvHandler$Stub.getDefaultImpl() == null) {
                _reply.readException();
                _result = _reply.readInt();
                return _result;
            }
            _result = EmvHandler$Stub.getDefaultImpl().setTlv(tag, valueStr);
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Unlike emvProcess, this call writes the int flag before the listener binder, and the Stub
     * reads flag first to match.
     */
    public int getEmvCardLog(int flag, OnEmvProcessListener listener) throws RemoteException {
        IBinder iBinder = null;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.emv.EmvHandler");
            _data.writeInt(flag);
            if (listener != null) {
                iBinder = listener.asBinder();
            }
            _data.writeStrongBinder(iBinder);
            if (this.remote.transact(EmvHandler$Stub.TRANSACTION_getEmvCardLog, _data, _reply, 0) || EmvHandler$Stub.getDefaultImpl() == null) {
                _reply.readException();
                _result = _reply.readInt();
                return _result;
            }
            _result = EmvHandler$Stub.getDefaultImpl().getEmvCardLog(flag, listener);
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends no arguments beyond the token and gets back only an int status.
     */
    public int clearLog() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.emv.EmvHandler");
            if (this.remote.transact(EmvHandler$Stub.TRANSACTION_clearLog, _data, _reply, 0) || EmvHandler$Stub.getDefaultImpl() == null) {
                _reply.readException();
                _result = _reply.readInt();
                return _result;
            }
            _result = EmvHandler$Stub.getDefaultImpl().clearLog();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * The listener binder goes before conType, the reverse of getEmvCardLog, and this must stay
     * aligned with the Stub's reads.
     */
    public int emvGetEcBalance(OnEmvProcessListener listener, int conType) throws RemoteException {
        IBinder iBinder = null;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.emv.EmvHandler");
            if (listener != null) {
                iBinder = listener.asBinder();
            }
            _data.writeStrongBinder(iBinder);
            _data.writeInt(conType);
            if (this.remote.transact(EmvHandler$Stub.TRANSACTION_emvGetEcBalance, _data, _reply, 0) || EmvHandler$Stub.getDefaultImpl() == null) {
                _reply.readException();
                _result = _reply.readInt();
                return _result;
            }
            _result = EmvHandler$Stub.getDefaultImpl().emvGetEcBalance(listener, conType);
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * This void call still waits for the reply, so a remote exception surfaces here. Nothing
     * follows readException because no result is sent back.
     */
    public void onSetSelAppResponse(int appIndex) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.emv.EmvHandler");
            _data.writeInt(appIndex);
            if (this.remote.transact(EmvHandler$Stub.TRANSACTION_onSetSelAppResponse, _data, _reply, 0) || EmvHandler$Stub.getDefaultImpl() == null) {
                _reply.readException();
            } else {
                EmvHandler$Stub.getDefaultImpl().onSetSelAppResponse(appIndex);
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public void onSetConfirmCardNoResponse(boolean isOk) throws RemoteException {
        // The boolean travels as an int: true becomes 1 and false becomes 0, and the Stub treats
        // any nonzero value as true. value only copies isOk.
        boolean value = true;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.emv.EmvHandler");
            if (!isOk) {
                value = false;
            }
            _data.writeInt(value ? 1 : 0);
            if (this.remote.transact(EmvHandler$Stub.TRANSACTION_onSetConfirmCardNoResponse, _data, _reply, 0) || EmvHandler$Stub.getDefaultImpl() == null) {
                _reply.readException();
            } else {
                EmvHandler$Stub.getDefaultImpl().onSetConfirmCardNoResponse(isOk);
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Uses the same 1/0 boolean encoding as onSetConfirmCardNoResponse, under its own transaction
     * code.
     */
    public void onSetCertVerifyResponse(boolean isOk) throws RemoteException {
        boolean value = true;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.emv.EmvHandler");
            if (!isOk) {
                value = false;
            }
            _data.writeInt(value ? 1 : 0);
            if (this.remote.transact(EmvHandler$Stub.TRANSACTION_onSetCertVerifyResponse, _data, _reply, 0) || EmvHandler$Stub.getDefaultImpl() == null) {
                _reply.readException();
            } else {
                EmvHandler$Stub.getDefaultImpl().onSetCertVerifyResponse(isOk);
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * error is written first, then the optional Bundle with its presence flag. For example, error
     * 0 with null params writes the int 0 followed by the flag 0.
     */
    public void onSetOnlineProcResponse(int error, Bundle params) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.emv.EmvHandler");
            _data.writeInt(error);
            if (params != null) {
                _data.writeInt(1);
                params.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            if (this.remote.transact(EmvHandler$Stub.TRANSACTION_onSetOnlineProcResponse, _data, _reply, 0) || EmvHandler$Stub.getDefaultImpl() == null) {
                _reply.readException();
            } else {
                EmvHandler$Stub.getDefaultImpl().onSetOnlineProcResponse(error, params);
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * When emvAidPara is non-null, it writes its own fields after a 1 flag. A null argument sends
     * only 0, and the Stub then passes null on.
     */
    public void onSetAIDParameterResponse(EmvAidPara emvAidPara) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.emv.EmvHandler");
            if (emvAidPara != null) {
                _data.writeInt(1);
                emvAidPara.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            if (this.remote.transact(EmvHandler$Stub.TRANSACTION_onSetAIDParameterResponse, _data, _reply, 0) || EmvHandler$Stub.getDefaultImpl() == null) {
                _reply.readException();
            } else {
                EmvHandler$Stub.getDefaultImpl().onSetAIDParameterResponse(emvAidPara);
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Uses the same presence-flag encoding as onSetAIDParameterResponse, and the receiving side
     * rebuilds the object through EmvCapk.CREATOR.
     */
    public void onSetCAPubkeyResponse(EmvCapk emvCapk) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.emv.EmvHandler");
            if (emvCapk != null) {
                _data.writeInt(1);
                emvCapk.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            if (this.remote.transact(EmvHandler$Stub.TRANSACTION_onSetCAPubkeyResponse, _data, _reply, 0) || EmvHandler$Stub.getDefaultImpl() == null) {
                _reply.readException();
            } else {
                EmvHandler$Stub.getDefaultImpl().onSetCAPubkeyResponse(emvCapk);
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * writeString also carries null, so a null trm reaches the remote side as null.
     */
    public void onSetTRiskManageResponse(String trm) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.emv.EmvHandler");
            _data.writeString(trm);
            if (this.remote.transact(EmvHandler$Stub.TRANSACTION_onSetTRiskManageResponse, _data, _reply, 0) || EmvHandler$Stub.getDefaultImpl() == null) {
                _reply.readException();
            } else {
                EmvHandler$Stub.getDefaultImpl().onSetTRiskManageResponse(trm);
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Returns the string the Stub writes after its no-exception marker. It is null if the remote
     * implementation returned null.
     */
    public String getRFErrorCode() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
            _data.writeInterfaceToken("com.dorsaza.upos.uapi.emv.EmvHandler");
            if (this.remote.transact(EmvHandler$Stub.TRANSACTION_getRFErrorCode, _data, _reply, 0) || EmvHandler$Stub.getDefaultImpl() == null) {
                _reply.readException();
                _result = _reply.readString();
                return _result;
            }
            _result = EmvHandler$Stub.getDefaultImpl().getRFErrorCode();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
