/*
 * Receiving half of the EmvHandler binder channel. A subclass supplies the EmvHandler methods, and
 * onTransact turns each incoming transaction code into a call on them. Each case checks the
 * interface token, reads the arguments in the order EmvHandler$Stub$Proxy wrote them, calls the
 * method, and then writes the no-exception marker followed by any result. asInterface chooses
 * between the local object and a new proxy. setDefaultImpl and getDefaultImpl manage the single
 * fallback stored in EmvHandler$Stub$Proxy.sDefaultImpl.
 */
package com.dorsaza.upos.uapi.emv;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class EmvHandler$Stub extends Binder implements EmvHandler {
    /**
     * This is the token every proxy call writes first and every case below checks with
     * enforceInterface.
     */
    private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.emv.EmvHandler";
    /**
     * These are codes 1 to 19, one per interface method. The proxy sends the same constants, so
     * both sides must agree on every value, or a call lands in the wrong case.
     */
    static final int TRANSACTION_clearLog = 10;
    static final int TRANSACTION_emvGetEcBalance = 11;
    static final int TRANSACTION_emvProcess = 1;
    static final int TRANSACTION_getAidParaList = 6;
    static final int TRANSACTION_getCapkList = 5;
    static final int TRANSACTION_getEmvCardLog = 9;
    static final int TRANSACTION_getRFErrorCode = 19;
    static final int TRANSACTION_getTlvs = 7;
    static final int TRANSACTION_initTermConfig = 2;
    static final int TRANSACTION_onSetAIDParameterResponse = 16;
    static final int TRANSACTION_onSetCAPubkeyResponse = 17;
    static final int TRANSACTION_onSetCertVerifyResponse = 14;
    static final int TRANSACTION_onSetConfirmCardNoResponse = 13;
    static final int TRANSACTION_onSetOnlineProcResponse = 15;
    static final int TRANSACTION_onSetSelAppResponse = 12;
    static final int TRANSACTION_onSetTRiskManageResponse = 18;
    static final int TRANSACTION_setAidParaList = 3;
    static final int TRANSACTION_setCAPKList = 4;
    static final int TRANSACTION_setTlv = 8;

    public EmvHandler$Stub() {
        // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface find
        // it, so same-process callers get the object directly and skip Parcel marshalling.
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder and the object itself when the binder belongs to a local
     * EmvHandler. In every other case it returns a new EmvHandler$Stub$Proxy wrapping the binder.
     */
    public static EmvHandler asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin == null || !(iin instanceof EmvHandler)) {
            return new EmvHandler$Stub$Proxy(obj);
        }
        return (EmvHandler) iin;
    }

    public IBinder asBinder() {
        return this;
    }

    /**
     * Returning true marks the code as handled. The locals declared above are reused across cases,
     * since all cases share the switch's scope.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        OnEmvProcessListener _arg1;
        Bundle _arg0;
        int _result;
        List _result2;
        byte[] _result3;
        switch (code) {
            case TRANSACTION_emvProcess:
                // enforceInterface throws a SecurityException when the caller's token differs from
                // DESCRIPTOR, before any argument is read.
                data.enforceInterface(DESCRIPTOR);
                // A nonzero flag means the proxy wrote a Bundle after it, and 0 means it sent
                // null.
                if (data.readInt() != 0) {
                    _arg0 = Bundle.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                _arg1 = OnEmvProcessListener$Stub.asInterface(data.readStrongBinder());
                int _result4 = emvProcess(_arg0, _arg1);
                // The no-exception marker must come before the result, because the proxy calls
                // readException before reading the int.
                reply.writeNoException();
                reply.writeInt(_result4);
                return true;
            case TRANSACTION_initTermConfig:
                data.enforceInterface(DESCRIPTOR);
                if (data.readInt() != 0) {
                    _arg0 = Bundle.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                _result = initTermConfig(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            case TRANSACTION_setAidParaList:
                data.enforceInterface(DESCRIPTOR);
                // A list the proxy wrote as null arrives as null. Otherwise each element is
                // rebuilt with EmvAidPara.CREATOR.
                _result = setAidParaList(data.createTypedArrayList(EmvAidPara.CREATOR));
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            case TRANSACTION_setCAPKList:
                data.enforceInterface(DESCRIPTOR);
                _result = setCAPKList(data.createTypedArrayList(EmvCapk.CREATOR));
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            case TRANSACTION_getCapkList:
                data.enforceInterface(DESCRIPTOR);
                _result2 = getCapkList();
                reply.writeNoException();
                reply.writeTypedList(_result2);
                return true;
            case TRANSACTION_getAidParaList:
                data.enforceInterface(DESCRIPTOR);
                _result2 = getAidParaList();
                reply.writeNoException();
                reply.writeTypedList(_result2);
                return true;
            case TRANSACTION_getTlvs:
                data.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so the tag bytes are read before mask,
                // matching the proxy's write order.
                _result3 = getTlvs(data.createByteArray(), data.readInt());
                reply.writeNoException();
                reply.writeByteArray(_result3);
                return true;
            case TRANSACTION_setTlv:
                data.enforceInterface(DESCRIPTOR);
                _result = setTlv(data.createByteArray(), data.createByteArray());
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            case TRANSACTION_getEmvCardLog:
                data.enforceInterface(DESCRIPTOR);
                // flag is read before the listener binder, which is the order getEmvCardLog in the
                // proxy writes them.
                _result = getEmvCardLog(data.readInt(), OnEmvProcessListener$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            case TRANSACTION_clearLog:
                data.enforceInterface(DESCRIPTOR);
                _result = clearLog();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            case TRANSACTION_emvGetEcBalance:
                data.enforceInterface(DESCRIPTOR);
                // Here the binder comes first and conType second, matching emvGetEcBalance in the
                // proxy.
                _result = emvGetEcBalance(OnEmvProcessListener$Stub.asInterface(data.readStrongBinder()), data.readInt());
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            case TRANSACTION_onSetSelAppResponse:
                data.enforceInterface(DESCRIPTOR);
                onSetSelAppResponse(data.readInt());
                // Void methods still write the marker, so the proxy's readException has something
                // to read.
                reply.writeNoException();
                return true;
            case TRANSACTION_onSetConfirmCardNoResponse:
                // _arg02 is declared in this case but also assigned and used in the next one,
                // which works because the cases share one scope.
                boolean _arg02;
                data.enforceInterface(DESCRIPTOR);
                if (data.readInt() != 0) {
                    _arg02 = true;
                } else {
                    _arg02 = false;
                }
                onSetConfirmCardNoResponse(_arg02);
                reply.writeNoException();
                return true;
            case TRANSACTION_onSetCertVerifyResponse:
                data.enforceInterface(DESCRIPTOR);
                if (data.readInt() != 0) {
                    _arg02 = true;
                } else {
                    _arg02 = false;
                }
                onSetCertVerifyResponse(_arg02);
                reply.writeNoException();
                return true;
            case TRANSACTION_onSetOnlineProcResponse:
                data.enforceInterface(DESCRIPTOR);
                // error is read before the Bundle flag, the same order onSetOnlineProcResponse
                // writes them.
                int _arg03 = data.readInt();
                if (data.readInt() != 0) {
                    _arg0 = Bundle.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                onSetOnlineProcResponse(_arg03, _arg0);
                reply.writeNoException();
                return true;
            case TRANSACTION_onSetAIDParameterResponse:
                EmvAidPara _arg04;
                data.enforceInterface(DESCRIPTOR);
                if (data.readInt() != 0) {
                    _arg04 = EmvAidPara.CREATOR.createFromParcel(data);
                } else {
                    _arg04 = null;
                }
                onSetAIDParameterResponse(_arg04);
                reply.writeNoException();
                return true;
            case TRANSACTION_onSetCAPubkeyResponse:
                EmvCapk _arg05;
                data.enforceInterface(DESCRIPTOR);
                if (data.readInt() != 0) {
                    _arg05 = EmvCapk.CREATOR.createFromParcel(data);
                } else {
                    _arg05 = null;
                }
                onSetCAPubkeyResponse(_arg05);
                reply.writeNoException();
                return true;
            case TRANSACTION_onSetTRiskManageResponse:
                data.enforceInterface(DESCRIPTOR);
                // This can pass null, since writeString on the proxy side carries null.
                onSetTRiskManageResponse(data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_getRFErrorCode:
                data.enforceInterface(DESCRIPTOR);
                String _result5 = getRFErrorCode();
                reply.writeNoException();
                reply.writeString(_result5);
                return true;
            // Answers the binder descriptor query with the interface token and checks no token
            // first.
            case INTERFACE_TRANSACTION /*1598968902*/:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                // Any code not listed, including one outside 1 to 19, goes to Binder's own
                // handling. When that does not handle the code, the proxy's transact sees false.
                return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * Returns the fallback the proxies use when transact returns false. It is null until
     * setDefaultImpl succeeds.
     */
    public static EmvHandler getDefaultImpl() {
        return EmvHandler$Stub$Proxy.sDefaultImpl;
    }

    /**
     * Sets the fallback only once. If one is already set or impl is null, it returns false and
     * changes nothing, so this method never replaces an existing fallback.
     */
    public static boolean setDefaultImpl(EmvHandler impl) {
        if (EmvHandler$Stub$Proxy.sDefaultImpl != null || impl == null) {
            return false;
        }
        EmvHandler$Stub$Proxy.sDefaultImpl = impl;
        return true;
    }
}
