package com.dorsaza.upos.uapi.engine;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import com.dorsaza.upos.uapi.card.cpu.CPUCardHandler;
import com.dorsaza.upos.uapi.card.cpu.CPUCardHandler$Stub;
import com.dorsaza.upos.uapi.card.industry.IndustryCardHandler;
import com.dorsaza.upos.uapi.card.industry.IndustryCardHandler$Stub;
import com.dorsaza.upos.uapi.card.mifare.M1CardHandler;
import com.dorsaza.upos.uapi.card.mifare.M1CardHandler$Stub;
import com.dorsaza.upos.uapi.card.mifareultralight.M0CardHandler;
import com.dorsaza.upos.uapi.card.mifareultralight.M0CardHandler$Stub;
import com.dorsaza.upos.uapi.device.beeper.Beeper;
import com.dorsaza.upos.uapi.device.beeper.Beeper$Stub;
import com.dorsaza.upos.uapi.device.cashbox.CashBoxDriver;
import com.dorsaza.upos.uapi.device.cashbox.CashBoxDriver$Stub;
import com.dorsaza.upos.uapi.device.facecamera.FaceCamera;
import com.dorsaza.upos.uapi.device.facecamera.FaceCamera$Stub;
import com.dorsaza.upos.uapi.device.led.LEDDriver;
import com.dorsaza.upos.uapi.device.led.LEDDriver$Stub;
import com.dorsaza.upos.uapi.device.logrecorder.LogRecorder;
import com.dorsaza.upos.uapi.device.logrecorder.LogRecorder$Stub;
import com.dorsaza.upos.uapi.device.modem.ModemDriver;
import com.dorsaza.upos.uapi.device.modem.ModemDriver$Stub;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.device.pinpad.PinPad$Stub;
import com.dorsaza.upos.uapi.device.printer.Printer;
import com.dorsaza.upos.uapi.device.printer.Printer$Stub;
import com.dorsaza.upos.uapi.device.reader.icc.IccCardReader;
import com.dorsaza.upos.uapi.device.reader.icc.IccCardReader$Stub;
import com.dorsaza.upos.uapi.device.reader.mag.MagCardReader;
import com.dorsaza.upos.uapi.device.reader.mag.MagCardReader$Stub;
import com.dorsaza.upos.uapi.device.scanner.InnerScanner;
import com.dorsaza.upos.uapi.device.scanner.InnerScanner$Stub;
import com.dorsaza.upos.uapi.device.serialport.SerialPortDriver;
import com.dorsaza.upos.uapi.device.serialport.SerialPortDriver$Stub;
import com.dorsaza.upos.uapi.emv.EmvHandler;
import com.dorsaza.upos.uapi.emv.EmvHandler$Stub;
import com.dorsaza.upos.uapi.externalEquipment.ExternalEquipment;
import com.dorsaza.upos.uapi.externalEquipment.ExternalEquipment$Stub;
import com.dorsaza.upos.uapi.network.NetWorkHandler;
import com.dorsaza.upos.uapi.network.NetWorkHandler$Stub;

/**
 * Service side of DeviceServiceEngine: a service extends this class and implements the
 * methods; onTransact unpacks each call in the order DeviceServiceEngine$Stub$Proxy packs it.
 * The transaction codes are shared with the proxy.
 */
public abstract class DeviceServiceEngine$Stub extends Binder implements DeviceServiceEngine {
    static final String DESCRIPTOR = "com.dorsaza.upos.uapi.engine.DeviceServiceEngine";
    static final int TRANSACTION_login = 1;
    static final int TRANSACTION_logout = 2;
    static final int TRANSACTION_getDevInfo = 3;
    static final int TRANSACTION_getDevDetail = 4;
    static final int TRANSACTION_authDevice = 5;
    static final int TRANSACTION_getFinancialCardNo = 6;
    static final int TRANSACTION_getUAPIStatistic = 7;
    static final int TRANSACTION_getWhiteList = 8;
    static final int TRANSACTION_setWhiteList = 9;
    static final int TRANSACTION_installApp = 10;
    static final int TRANSACTION_installAppEx = 11;
    static final int TRANSACTION_uninstallApp = 12;
    static final int TRANSACTION_resetSystemSecret = 13;
    static final int TRANSACTION_setSystemClock = 14;
    static final int TRANSACTION_setLanguageType = 15;
    static final int TRANSACTION_setIMEStatus = 16;
    static final int TRANSACTION_setChargeDisplayMode = 17;
    static final int TRANSACTION_getBeeper = 18;
    static final int TRANSACTION_getLEDDriver = 19;
    static final int TRANSACTION_getCashBoxDriver = 20;
    static final int TRANSACTION_getPrinter = 21;
    static final int TRANSACTION_getPinPad = 22;
    static final int TRANSACTION_getEmvHandler = 23;
    static final int TRANSACTION_getIccCardReader = 24;
    static final int TRANSACTION_getMagCardReader = 25;
    static final int TRANSACTION_getCPUCardHandler = 26;
    static final int TRANSACTION_getM0CardHandler = 27;
    static final int TRANSACTION_getM1CardHandler = 28;
    static final int TRANSACTION_getIndustryCardHandler = 29;
    static final int TRANSACTION_getSerialPortDriver = 30;
    static final int TRANSACTION_getInnerScanner = 31;
    static final int TRANSACTION_getFaceCamera = 32;
    static final int TRANSACTION_getExternalEquipment = 33;
    static final int TRANSACTION_getNetWorkHandler = 34;
    static final int TRANSACTION_getLogRecorder = 35;
    static final int TRANSACTION_getModemDriver = 36;

    public DeviceServiceEngine$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the local object when the binder lives in this process, else a proxy for it.
     */
    public static DeviceServiceEngine asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof DeviceServiceEngine) {
            return (DeviceServiceEngine) iin;
        }
        return new DeviceServiceEngine$Stub$Proxy(obj);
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
            case TRANSACTION_login: {
                data.enforceInterface(DESCRIPTOR);
                Bundle _arg0 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                String _arg1 = data.readString();
                int _result = login(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_logout: {
                data.enforceInterface(DESCRIPTOR);
                logout();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getDevInfo: {
                data.enforceInterface(DESCRIPTOR);
                Bundle _result = getDevInfo();
                reply.writeNoException();
                if (_result != null) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_getDevDetail: {
                data.enforceInterface(DESCRIPTOR);
                Bundle _result = getDevDetail();
                reply.writeNoException();
                if (_result != null) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_authDevice: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                Bundle _result = authDevice(_arg0);
                reply.writeNoException();
                if (_result != null) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_getFinancialCardNo: {
                data.enforceInterface(DESCRIPTOR);
                OnGetFinancialCardNoListener _arg0 = OnGetFinancialCardNoListener$Stub.asInterface(data.readStrongBinder());
                Bundle _arg1 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                int _result = getFinancialCardNo(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_getUAPIStatistic: {
                data.enforceInterface(DESCRIPTOR);
                String[] _result = getUAPIStatistic();
                reply.writeNoException();
                reply.writeStringArray(_result);
                return true;
            }
            case TRANSACTION_getWhiteList: {
                data.enforceInterface(DESCRIPTOR);
                String[] _result = getWhiteList();
                reply.writeNoException();
                reply.writeStringArray(_result);
                return true;
            }
            case TRANSACTION_setWhiteList: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                String[] _arg1 = data.createStringArray();
                int _result = setWhiteList(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_installApp: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                String _arg2 = data.readString();
                installApp(_arg0, _arg1, _arg2);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_installAppEx: {
                data.enforceInterface(DESCRIPTOR);
                Bundle _arg0 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                OnInstallAppListener _arg1 = OnInstallAppListener$Stub.asInterface(data.readStrongBinder());
                installAppEx(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_uninstallApp: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                OnUninstallAppListener _arg1 = OnUninstallAppListener$Stub.asInterface(data.readStrongBinder());
                uninstallApp(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_resetSystemSecret: {
                data.enforceInterface(DESCRIPTOR);
                resetSystemSecret();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setSystemClock: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                setSystemClock(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setLanguageType: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                int _result = setLanguageType(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_setIMEStatus: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                setIMEStatus(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setChargeDisplayMode: {
                data.enforceInterface(DESCRIPTOR);
                boolean _arg0 = data.readInt() != 0;
                setChargeDisplayMode(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getBeeper: {
                data.enforceInterface(DESCRIPTOR);
                Beeper _result = getBeeper();
                reply.writeNoException();
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            case TRANSACTION_getLEDDriver: {
                data.enforceInterface(DESCRIPTOR);
                LEDDriver _result = getLEDDriver();
                reply.writeNoException();
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            case TRANSACTION_getCashBoxDriver: {
                data.enforceInterface(DESCRIPTOR);
                CashBoxDriver _result = getCashBoxDriver();
                reply.writeNoException();
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            case TRANSACTION_getPrinter: {
                data.enforceInterface(DESCRIPTOR);
                Printer _result = getPrinter();
                reply.writeNoException();
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            case TRANSACTION_getPinPad: {
                data.enforceInterface(DESCRIPTOR);
                PinPad _result = getPinPad();
                reply.writeNoException();
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            case TRANSACTION_getEmvHandler: {
                data.enforceInterface(DESCRIPTOR);
                EmvHandler _result = getEmvHandler();
                reply.writeNoException();
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            case TRANSACTION_getIccCardReader: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                IccCardReader _result = getIccCardReader(_arg0);
                reply.writeNoException();
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            case TRANSACTION_getMagCardReader: {
                data.enforceInterface(DESCRIPTOR);
                MagCardReader _result = getMagCardReader();
                reply.writeNoException();
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            case TRANSACTION_getCPUCardHandler: {
                data.enforceInterface(DESCRIPTOR);
                IccCardReader _arg0 = IccCardReader$Stub.asInterface(data.readStrongBinder());
                CPUCardHandler _result = getCPUCardHandler(_arg0);
                reply.writeNoException();
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            case TRANSACTION_getM0CardHandler: {
                data.enforceInterface(DESCRIPTOR);
                IccCardReader _arg0 = IccCardReader$Stub.asInterface(data.readStrongBinder());
                M0CardHandler _result = getM0CardHandler(_arg0);
                reply.writeNoException();
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            case TRANSACTION_getM1CardHandler: {
                data.enforceInterface(DESCRIPTOR);
                IccCardReader _arg0 = IccCardReader$Stub.asInterface(data.readStrongBinder());
                M1CardHandler _result = getM1CardHandler(_arg0);
                reply.writeNoException();
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            case TRANSACTION_getIndustryCardHandler: {
                data.enforceInterface(DESCRIPTOR);
                IccCardReader _arg0 = IccCardReader$Stub.asInterface(data.readStrongBinder());
                IndustryCardHandler _result = getIndustryCardHandler(_arg0);
                reply.writeNoException();
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            case TRANSACTION_getSerialPortDriver: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                SerialPortDriver _result = getSerialPortDriver(_arg0);
                reply.writeNoException();
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            case TRANSACTION_getInnerScanner: {
                data.enforceInterface(DESCRIPTOR);
                InnerScanner _result = getInnerScanner();
                reply.writeNoException();
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            case TRANSACTION_getFaceCamera: {
                data.enforceInterface(DESCRIPTOR);
                FaceCamera _result = getFaceCamera();
                reply.writeNoException();
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            case TRANSACTION_getExternalEquipment: {
                data.enforceInterface(DESCRIPTOR);
                ExternalEquipment _result = getExternalEquipment();
                reply.writeNoException();
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            case TRANSACTION_getNetWorkHandler: {
                data.enforceInterface(DESCRIPTOR);
                NetWorkHandler _result = getNetWorkHandler();
                reply.writeNoException();
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            case TRANSACTION_getLogRecorder: {
                data.enforceInterface(DESCRIPTOR);
                LogRecorder _result = getLogRecorder();
                reply.writeNoException();
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            case TRANSACTION_getModemDriver: {
                data.enforceInterface(DESCRIPTOR);
                ModemDriver _result = getModemDriver();
                reply.writeNoException();
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
