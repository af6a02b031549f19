/*
 * Service-side base for IccCardReader: a subclass supplies the four reader methods, and onTransact
 * unpacks each incoming Binder call, runs the matching method and writes the result back in the
 * layout the proxy expects. asInterface gives callers the local object when the Binder lives in
 * the same process, and otherwise a proxy that marshals calls to it. setDefaultImpl and
 * getDefaultImpl manage a single process-wide fallback, which is stored on the proxy class.
 */
package com.dorsaza.upos.uapi.device.reader.icc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Icc卡设备，提供搜卡等功能
 *
 * @hide
 */
public abstract class IccCardReader$Stub extends Binder implements IccCardReader {
    /**
     * 构造函数，初始化一个IccCardReader
     */
    public IccCardReader$Stub() {
        // Registers this object under DESCRIPTOR so that queryLocalInterface returns it directly
        // and asInterface can skip the proxy.
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * 转换IccCardReader 对象
     *
     * @param obj IBinder 对象
     * @return IccCardReader 对象
     */
    public static IccCardReader asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        // In the same process this finds the object attached in the constructor; for a remote
        // Binder it is null, so a proxy is built.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof IccCardReader))) {
            return ((IccCardReader) iin);
        }
        return new IccCardReader$Stub$Proxy(obj);
    }

    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = DESCRIPTOR;
        switch (code) {
            // Answers the standard descriptor query with the interface name.
            case INTERFACE_TRANSACTION: {
                reply.writeString(descriptor);
                return true;
            }
            case TRANSACTION_searchCard: {
                // enforceInterface checks the caller's interface token, and the arguments must
                // then be read in the order the proxy wrote them: listener, timeout, card types.
                data.enforceInterface(descriptor);
                OnSearchIccCardListener _arg0;
                _arg0 = OnSearchIccCardListener$Stub.asInterface(data.readStrongBinder());
                int _arg1;
                _arg1 = data.readInt();
                String[] _arg2;
                _arg2 = data.createStringArray();
                int _result = this.searchCard(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_stopSearch: {
                data.enforceInterface(descriptor);
                this.stopSearch();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_isCardExists: {
                data.enforceInterface(descriptor);
                boolean _result = this.isCardExists();
                reply.writeNoException();
                // Booleans go back as 1 or 0, which the proxy reads as nonzero for true.
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
            case TRANSACTION_setupReaderConfig: {
                data.enforceInterface(descriptor);
                Bundle _arg0;
                // The proxy writes 1 before a Bundle and 0 for null.
                if ((0 != data.readInt())) {
                    _arg0 = Bundle.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                boolean _result = this.setupReaderConfig(_arg0);
                reply.writeNoException();
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
            default: {
                // Unknown codes fall through to Binder's own handling.
                return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * Both ends must agree on these codes: the proxy sends them, the switch above matches them,
     * and they count up from FIRST_CALL_TRANSACTION.
     */
    static final int TRANSACTION_searchCard = (IBinder.FIRST_CALL_TRANSACTION);
    static final int TRANSACTION_stopSearch = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_isCardExists = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_setupReaderConfig = (IBinder.FIRST_CALL_TRANSACTION + 3);

    private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.reader.icc.IccCardReader";
    public static boolean setDefaultImpl(IccCardReader impl) {
        // Only the first non-null implementation is kept; for example, setting A and then B leaves
        // A in place, and the second call returns false.
        if ((IccCardReader$Stub$Proxy.sDefaultImpl == null) && (impl != null)) {
            IccCardReader$Stub$Proxy.sDefaultImpl = impl;
            return true;
        }
        return false;
    }

    public static IccCardReader getDefaultImpl() {
        return IccCardReader$Stub$Proxy.sDefaultImpl;
    }
}
