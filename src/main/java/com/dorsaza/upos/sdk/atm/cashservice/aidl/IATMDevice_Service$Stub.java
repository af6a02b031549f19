/*
 * Receives binder transactions for IATMDevice_Service and passes each one to the abstract
 * interface methods that a concrete service subclass implements. Each method has a numeric
 * transaction code; onTransact checks the interface token, reads the arguments in the order
 * IATMDevice_Service$Stub$Proxy wrote them, calls the method and writes the exception header
 * followed by any result. asInterface decides whether a caller talks to this object directly or
 * through a proxy. The static fallback reached through getDefaultImpl and setDefaultImpl is stored
 * on the proxy class.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

/**
 * Abstract: a service subclasses this and supplies the methods of IATMDevice_Service; this class
 * supplies the dispatch.
 */
public abstract class IATMDevice_Service$Stub extends Binder implements IATMDevice_Service {

    /**
     * Must equal the token the proxy writes first, or enforceInterface rejects every call.
     */
    private static final java.lang.String DESCRIPTOR = "com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service";
    /**
     * Each code is FIRST_CALL_TRANSACTION plus a fixed index, and both the proxy and onTransact
     * use these constants. The number is all that identifies the method in the transaction, so
     * both sides must agree on the value and no two methods may share one.
     */
    static final int TRANSACTION_CDM_OpenConnect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_CDM_CloseConnect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_CDM_GetSNRStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_CDM_Init = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_CDM_GetStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_ResetCassetteInf = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_CDM_Lock = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_CDM_Unlock = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_CDM_AddCash = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_CDM_GetCassetteID = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_CDM_GetCassetteInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_CDM_Dispense = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_CDM_ClearCounters = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_SIU_GetStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_SIU_GetDoorStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_SIU_SetLight = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_SIU_GetLight = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_CAM_StartMonitor = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    static final int TRANSACTION_CAM_StopMonitor = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
    static final int TRANSACTION_PINPAD_LoadKey = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
    static final int TRANSACTION_WriteLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
    static final int TRANSACTION_SetLogInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
    static final int TRANSACTION_CDM_GetActiveLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
    static final int TRANSACTION_CDM_CashRecover = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
    static final int TRANSACTION_CDM_CashGettedStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
    static final int TRANSACTION_close_deviceAlarm = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
    static final int TRANSACTION_getATMDevInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
    static final int TRANSACTION_operationCDMSystem = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
    /**
     * These three codes, 28 to 30, follow a different order than the interface declares the
     * methods; dispatch goes by constant, so the order of declaration has no effect.
     */
    static final int TRANSACTION_Cash_GetSNR = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
    static final int TRANSACTION_Get_DevStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
    static final int TRANSACTION_CAM_StartMonitorExc = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);

    /** Construct the stub and attach it to the interface. */
    public IATMDevice_Service$Stub()
    {
        // Registering this object under DESCRIPTOR lets queryLocalInterface return it in the same
        // process, which is how asInterface recognizes a local service.
        this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service interface,
     * generating a proxy if needed.
     */
    public static com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service asInterface(android.os.IBinder obj)
    {
        // A null binder gives a null interface, not a proxy.
        if ((obj == null)) {
            return null;
        }
        // Finds a local implementation when the binder lives in this process.
        android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // In the local case the object itself is returned, so calls are plain Java calls with no
        // parcels; arrays are then shared by reference and the default-implementation fallback
        // never runs.
        if (((iin!=null)&&(iin instanceof com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service))) {
            return ((com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service)iin);
        }
        // A binder from another process gets a new proxy on each call to asInterface.
        return new IATMDevice_Service$Stub$Proxy(obj);
    }
    public static com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service getDefaultImpl()
    {
        // Reads the fallback stored on the proxy class.
        return IATMDevice_Service$Stub$Proxy.sDefaultImpl;
    }
    public static boolean setDefaultImpl(com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service impl)
    {
        // Only the first non-null implementation is stored. Example: setDefaultImpl(a) returns
        // true; a later setDefaultImpl(b) returns false and a stays in place. Passing null always
        // returns false and changes nothing.
        if ((IATMDevice_Service$Stub$Proxy.sDefaultImpl == null) && (impl != null)) {
            IATMDevice_Service$Stub$Proxy.sDefaultImpl = impl;
            return true;
        }
        return false;
    }

    @Override
    public IBinder asBinder() {
        // The stub is itself the Binder, so it returns itself.
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException
    {
        // Every case below checks the incoming token against this value.
        java.lang.String descriptor = DESCRIPTOR;
        switch (code) {
            // Answers a query for the interface name with the descriptor and does not check the
            // token.
            case INTERFACE_TRANSACTION:
            {
                reply.writeString(descriptor);
                return true;
            }
            case TRANSACTION_CDM_OpenConnect:
            {
                // enforceInterface reads the token and throws SecurityException if it differs from
                // the descriptor, so no argument is read from a mismatched parcel.
                data.enforceInterface(descriptor);
                java.lang.String _arg0;
                // The string is read before the long, which is the order the proxy wrote them.
                _arg0 = data.readString();
                long _arg1;
                _arg1 = data.readLong();
                int _result = this.CDM_OpenConnect(_arg0, _arg1);
                // The no-exception header must come before the result, because the proxy calls
                // readException before readInt. If the implementation throws first, this line is
                // never reached, and the binder framework is left to report the exception to a
                // two-way caller.
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_CDM_CloseConnect:
            {
                data.enforceInterface(descriptor);
                // No arguments to read beyond the token.
                int _result = this.CDM_CloseConnect();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_CDM_GetSNRStatus:
            {
                data.enforceInterface(descriptor);
                // Calls the subclass and returns its int unchanged.
                int _result = this.CDM_GetSNRStatus();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_CDM_Init:
            {
                data.enforceInterface(descriptor);
                // The implementation's int is written as is.
                int _result = this.CDM_Init();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_CDM_GetStatus:
            {
                data.enforceInterface(descriptor);
                // The proxy reads this int after the exception header.
                int _result = this.CDM_GetStatus();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_ResetCassetteInf:
            {
                data.enforceInterface(descriptor);
                // A void call: the reply holds only the exception header.
                this.ResetCassetteInf();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_CDM_Lock:
            {
                data.enforceInterface(descriptor);
                // One int back, after the header.
                int _result = this.CDM_Lock();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_CDM_Unlock:
            {
                data.enforceInterface(descriptor);
                // Same reply layout as the lock call.
                int _result = this.CDM_Unlock();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_CDM_AddCash:
            {
                data.enforceInterface(descriptor);
                int _arg0;
                // Reads the single int the proxy wrote.
                _arg0 = data.readInt();
                int _result = this.CDM_AddCash(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_CDM_GetCassetteID:
            {
                data.enforceInterface(descriptor);
                com.dorsaza.upos.sdk.atm.cashservice.bean.CASSETTEID[] _arg0;
                // The proxy sent only a length, with -1 meaning null.
                int _arg0_length = data.readInt();
                // A negative length gives a null array. Otherwise a new array of nulls is created
                // for the implementation to fill. Example: length 2 gives new CASSETTEID[2], both
                // entries null.
                if ((_arg0_length<0)) {
                    _arg0 = null;
                } else {
                    _arg0 = new com.dorsaza.upos.sdk.atm.cashservice.bean.CASSETTEID[_arg0_length];
                }
                int[] _arg1;
                // createIntArray builds a new array from the contents the proxy sent, so the
                // implementation sees the caller's starting Reason values.
                _arg1 = data.createIntArray();
                int _result = this.CDM_GetCassetteID(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                // The filled array is written back with the return-value flag, and the proxy
                // copies it into the caller's array with readTypedArray.
                reply.writeTypedArray(_arg0, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                // Reason is written after the typed array, the order in which the proxy reads
                // them.
                reply.writeIntArray(_arg1);
                return true;
            }
            case TRANSACTION_CDM_GetCassetteInfo:
            {
                data.enforceInterface(descriptor);
                com.dorsaza.upos.sdk.atm.cashservice.bean.CASSETTEINFO[] _arg0;
                // The same length convention as CDM_GetCassetteID: -1 means null.
                int _arg0_length = data.readInt();
                if ((_arg0_length<0)) {
                    _arg0 = null;
                } else {
                    // The implementation receives an array of nulls of the requested length to
                    // fill.
                    _arg0 = new com.dorsaza.upos.sdk.atm.cashservice.bean.CASSETTEINFO[_arg0_length];
                }
                int[] _arg1;
                _arg1 = data.createIntArray();
                int _result = this.CDM_GetCassetteInfo(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                // The filled entries go back, and the proxy copies them into the caller's pCInfo.
                reply.writeTypedArray(_arg0, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                // The possibly updated Reason follows the typed array.
                reply.writeIntArray(_arg1);
                return true;
            }
            case TRANSACTION_CDM_Dispense:
            {
                data.enforceInterface(descriptor);
                int _arg0;
                _arg0 = data.readInt();
                int _arg1;
                _arg1 = data.readInt();
                com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashDispenseListener _arg2;
                // The binder the proxy wrote for the listener is turned back into the listener
                // interface here.
                _arg2 = com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashDispenseListener$Stub.asInterface(data.readStrongBinder());
                int _result = this.CDM_Dispense(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_CDM_ClearCounters:
            {
                data.enforceInterface(descriptor);
                // A void call; only the exception header is written.
                this.CDM_ClearCounters();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_SIU_GetStatus:
            {
                data.enforceInterface(descriptor);
                // Token check, then one int back.
                int _result = this.SIU_GetStatus();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_SIU_GetDoorStatus:
            {
                data.enforceInterface(descriptor);
                int _arg0;
                // The single int argument.
                _arg0 = data.readInt();
                int _result = this.SIU_GetDoorStatus(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_SIU_SetLight:
            {
                data.enforceInterface(descriptor);
                int _arg0;
                // LightID and Status are read in the order the proxy wrote them.
                _arg0 = data.readInt();
                int _arg1;
                _arg1 = data.readInt();
                int _result = this.SIU_SetLight(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_SIU_GetLight:
            {
                data.enforceInterface(descriptor);
                int _arg0;
                // The single int argument.
                _arg0 = data.readInt();
                int _result = this.SIU_GetLight(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_CAM_StartMonitor:
            {
                data.enforceInterface(descriptor);
                int _arg0;
                // The channel id.
                _arg0 = data.readInt();
                int _result = this.CAM_StartMonitor(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_CAM_StopMonitor:
            {
                data.enforceInterface(descriptor);
                int _arg0;
                // The channel id, as for the start call.
                _arg0 = data.readInt();
                int _result = this.CAM_StopMonitor(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_PINPAD_LoadKey:
            {
                data.enforceInterface(descriptor);
                int _arg0;
                // The int index comes before the string.
                _arg0 = data.readInt();
                java.lang.String _arg1;
                _arg1 = data.readString();
                int _result = this.PINPAD_LoadKey(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_WriteLog:
            {
                data.enforceInterface(descriptor);
                int _arg0;
                // The level comes before the message.
                _arg0 = data.readInt();
                java.lang.String _arg1;
                _arg1 = data.readString();
                int _result = this.WriteLog(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_SetLogInfo:
            {
                data.enforceInterface(descriptor);
                int _arg0;
                // The five values are read in write order and passed by position: the fourth value
                // read reaches the implementation's fourth parameter, whatever its name.
                _arg0 = data.readInt();
                java.lang.String _arg1;
                _arg1 = data.readString();
                java.lang.String _arg2;
                _arg2 = data.readString();
                int _arg3;
                _arg3 = data.readInt();
                int _arg4;
                _arg4 = data.readInt();
                // Nothing is returned besides the exception header.
                this.SetLogInfo(_arg0, _arg1, _arg2, _arg3, _arg4);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_CDM_GetActiveLog:
            {
                data.enforceInterface(descriptor);
                int _arg0;
                _arg0 = data.readInt();
                java.lang.String _arg1;
                _arg1 = data.readString();
                com.dorsaza.upos.sdk.atm.cashservice.aidl.OnActiveLogListener _arg2;
                // The listener binder is read after the int and the string.
                _arg2 = com.dorsaza.upos.sdk.atm.cashservice.aidl.OnActiveLogListener$Stub.asInterface(data.readStrongBinder());
                this.CDM_GetActiveLog(_arg0, _arg1, _arg2);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_CDM_CashRecover:
            {
                data.enforceInterface(descriptor);
                com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashRecoverListener _arg0;
                // The listener is the only argument.
                _arg0 = com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashRecoverListener$Stub.asInterface(data.readStrongBinder());
                this.CDM_CashRecover(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_CDM_CashGettedStatus:
            {
                data.enforceInterface(descriptor);
                com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashGettedLinstener _arg0;
                // The binder is read before the int here, matching the proxy's write order for
                // this call.
                _arg0 = com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashGettedLinstener$Stub.asInterface(data.readStrongBinder());
                int _arg1;
                _arg1 = data.readInt();
                int _result = this.CDM_CashGettedStatus(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_close_deviceAlarm:
            {
                data.enforceInterface(descriptor);
                java.lang.String _arg0;
                _arg0 = data.readString();
                java.lang.String _arg1;
                _arg1 = data.readString();
                java.lang.String _arg2;
                _arg2 = data.readString();
                com.dorsaza.upos.sdk.atm.cashservice.aidl.OnAlarmListerner _arg3;
                // The listener is read after the three strings.
                _arg3 = com.dorsaza.upos.sdk.atm.cashservice.aidl.OnAlarmListerner$Stub.asInterface(data.readStrongBinder());
                this.close_deviceAlarm(_arg0, _arg1, _arg2, _arg3);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getATMDevInfo:
            {
                data.enforceInterface(descriptor);
                android.os.Bundle _result = this.getATMDevInfo();
                reply.writeNoException();
                // A 1 flag followed by the bundle marks a non-null result; the proxy treats any
                // nonzero flag as present.
                if (_result != null) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    // A 0 flag tells the proxy to return null.
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_operationCDMSystem:
            {
                data.enforceInterface(descriptor);
                java.lang.String _arg0;
                _arg0 = data.readString();
                java.lang.String _arg1;
                _arg1 = data.readString();
                java.lang.String _result = this.operationCDMSystem(_arg0, _arg1);
                reply.writeNoException();
                // A null result is written as a null string, and the proxy's readString returns
                // null.
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_Cash_GetSNR:
            {
                data.enforceInterface(descriptor);
                // Reads the string, then the int, then the listener binder, matching the proxy.
                java.lang.String _arg0 = data.readString();
                int _arg1 = data.readInt();
                com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashSNRListener _arg2;
                _arg2 = com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashSNRListener$Stub.asInterface(data.readStrongBinder());
                int _result = this.Cash_GetSNR(_arg0,_arg1,_arg2);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_Get_DevStatus:
            {
                data.enforceInterface(descriptor);
                com.dorsaza.upos.sdk.atm.cashservice.aidl.OnDevStatusListener _arg0;
                // The listener binder is the only argument.
                _arg0 = com.dorsaza.upos.sdk.atm.cashservice.aidl.OnDevStatusListener$Stub.asInterface(data.readStrongBinder());
                int _result = this.Get_DevStatus(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_CAM_StartMonitorExc:
            {
                data.enforceInterface(descriptor);
                int _arg0;
                // Reads the int, then the two strings, in the proxy's write order.
                _arg0 = data.readInt();
                java.lang.String _arg1;
                _arg1 = data.readString();
                java.lang.String _arg2;
                _arg2 = data.readString();
                int _result = this.CAM_StartMonitorExc(_arg0,_arg1,_arg2);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
        }
        // Unknown codes go to Binder.onTransact, which handles the framework's own codes and
        // returns false for the rest; the proxy then sees false from transact and tries its
        // fallback.
        return super.onTransact(code, data, reply, flags);
    }
}
