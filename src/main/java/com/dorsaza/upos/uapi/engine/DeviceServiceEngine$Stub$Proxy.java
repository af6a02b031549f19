package com.dorsaza.upos.uapi.engine;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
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
 * Client side of DeviceServiceEngine: each method packs the interface token and its arguments, calls
 * transact with the code DeviceServiceEngine$Stub reads, and unpacks the reply.
 */
class DeviceServiceEngine$Stub$Proxy implements DeviceServiceEngine {
    private final IBinder mRemote;

    DeviceServiceEngine$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return DeviceServiceEngine$Stub.DESCRIPTOR;
    }

    @Override
    public int login(Bundle extras, String appId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            if (extras != null) {
                _data.writeInt(1);
                extras.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            _data.writeString(appId);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_login, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public void logout() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_logout, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public Bundle getDevInfo() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        Bundle _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_getDevInfo, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public Bundle getDevDetail() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        Bundle _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_getDevDetail, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public Bundle authDevice(String authParam) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        Bundle _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            _data.writeString(authParam);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_authDevice, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public int getFinancialCardNo(OnGetFinancialCardNoListener listener, Bundle extras) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            if (extras != null) {
                _data.writeInt(1);
                extras.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_getFinancialCardNo, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public String[] getUAPIStatistic() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String[] _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_getUAPIStatistic, _data, _reply, 0);
            _reply.readException();
            _result = _reply.createStringArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public String[] getWhiteList() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String[] _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_getWhiteList, _data, _reply, 0);
            _reply.readException();
            _result = _reply.createStringArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public int setWhiteList(int listType, String[] whiteList) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            _data.writeInt(listType);
            _data.writeStringArray(whiteList);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_setWhiteList, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public void installApp(String appName, String appPath, String appFlag) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            _data.writeString(appName);
            _data.writeString(appPath);
            _data.writeString(appFlag);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_installApp, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void installAppEx(Bundle extras, OnInstallAppListener listener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            if (extras != null) {
                _data.writeInt(1);
                extras.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_installAppEx, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void uninstallApp(String packageName, OnUninstallAppListener listener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            _data.writeString(packageName);
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_uninstallApp, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void resetSystemSecret() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_resetSystemSecret, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void setSystemClock(String clockTime) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            _data.writeString(clockTime);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_setSystemClock, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int setLanguageType(int language, int option) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            _data.writeInt(language);
            _data.writeInt(option);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_setLanguageType, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public void setIMEStatus(int status) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            _data.writeInt(status);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_setIMEStatus, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void setChargeDisplayMode(boolean enabled) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            _data.writeInt(enabled ? 1 : 0);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_setChargeDisplayMode, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public Beeper getBeeper() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        Beeper _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_getBeeper, _data, _reply, 0);
            _reply.readException();
            _result = Beeper$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public LEDDriver getLEDDriver() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        LEDDriver _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_getLEDDriver, _data, _reply, 0);
            _reply.readException();
            _result = LEDDriver$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public CashBoxDriver getCashBoxDriver() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        CashBoxDriver _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_getCashBoxDriver, _data, _reply, 0);
            _reply.readException();
            _result = CashBoxDriver$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public Printer getPrinter() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        Printer _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_getPrinter, _data, _reply, 0);
            _reply.readException();
            _result = Printer$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public PinPad getPinPad() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        PinPad _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_getPinPad, _data, _reply, 0);
            _reply.readException();
            _result = PinPad$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public EmvHandler getEmvHandler() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        EmvHandler _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_getEmvHandler, _data, _reply, 0);
            _reply.readException();
            _result = EmvHandler$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public IccCardReader getIccCardReader(int slot) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        IccCardReader _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            _data.writeInt(slot);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_getIccCardReader, _data, _reply, 0);
            _reply.readException();
            _result = IccCardReader$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public MagCardReader getMagCardReader() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        MagCardReader _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_getMagCardReader, _data, _reply, 0);
            _reply.readException();
            _result = MagCardReader$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public CPUCardHandler getCPUCardHandler(IccCardReader reader) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        CPUCardHandler _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            _data.writeStrongBinder(reader != null ? reader.asBinder() : null);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_getCPUCardHandler, _data, _reply, 0);
            _reply.readException();
            _result = CPUCardHandler$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public M0CardHandler getM0CardHandler(IccCardReader reader) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        M0CardHandler _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            _data.writeStrongBinder(reader != null ? reader.asBinder() : null);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_getM0CardHandler, _data, _reply, 0);
            _reply.readException();
            _result = M0CardHandler$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public M1CardHandler getM1CardHandler(IccCardReader reader) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        M1CardHandler _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            _data.writeStrongBinder(reader != null ? reader.asBinder() : null);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_getM1CardHandler, _data, _reply, 0);
            _reply.readException();
            _result = M1CardHandler$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public IndustryCardHandler getIndustryCardHandler(IccCardReader reader) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        IndustryCardHandler _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            _data.writeStrongBinder(reader != null ? reader.asBinder() : null);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_getIndustryCardHandler, _data, _reply, 0);
            _reply.readException();
            _result = IndustryCardHandler$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public SerialPortDriver getSerialPortDriver(int port) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        SerialPortDriver _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            _data.writeInt(port);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_getSerialPortDriver, _data, _reply, 0);
            _reply.readException();
            _result = SerialPortDriver$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public InnerScanner getInnerScanner() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        InnerScanner _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_getInnerScanner, _data, _reply, 0);
            _reply.readException();
            _result = InnerScanner$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public FaceCamera getFaceCamera() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        FaceCamera _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_getFaceCamera, _data, _reply, 0);
            _reply.readException();
            _result = FaceCamera$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public ExternalEquipment getExternalEquipment() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        ExternalEquipment _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_getExternalEquipment, _data, _reply, 0);
            _reply.readException();
            _result = ExternalEquipment$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public NetWorkHandler getNetWorkHandler() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        NetWorkHandler _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_getNetWorkHandler, _data, _reply, 0);
            _reply.readException();
            _result = NetWorkHandler$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public LogRecorder getLogRecorder() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        LogRecorder _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_getLogRecorder, _data, _reply, 0);
            _reply.readException();
            _result = LogRecorder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public ModemDriver getModemDriver() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        ModemDriver _result;
        try {
            _data.writeInterfaceToken(DeviceServiceEngine$Stub.DESCRIPTOR);
            mRemote.transact(DeviceServiceEngine$Stub.TRANSACTION_getModemDriver, _data, _reply, 0);
            _reply.readException();
            _result = ModemDriver$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}
