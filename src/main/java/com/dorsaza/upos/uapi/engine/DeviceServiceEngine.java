package com.dorsaza.upos.uapi.engine;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import com.dorsaza.upos.uapi.card.cpu.CPUCardHandler;
import com.dorsaza.upos.uapi.card.industry.IndustryCardHandler;
import com.dorsaza.upos.uapi.card.mifare.M1CardHandler;
import com.dorsaza.upos.uapi.card.mifareultralight.M0CardHandler;
import com.dorsaza.upos.uapi.device.beeper.Beeper;
import com.dorsaza.upos.uapi.device.cashbox.CashBoxDriver;
import com.dorsaza.upos.uapi.device.facecamera.FaceCamera;
import com.dorsaza.upos.uapi.device.led.LEDDriver;
import com.dorsaza.upos.uapi.device.logrecorder.LogRecorder;
import com.dorsaza.upos.uapi.device.modem.ModemDriver;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.device.printer.Printer;
import com.dorsaza.upos.uapi.device.reader.icc.IccCardReader;
import com.dorsaza.upos.uapi.device.reader.mag.MagCardReader;
import com.dorsaza.upos.uapi.device.scanner.InnerScanner;
import com.dorsaza.upos.uapi.device.serialport.SerialPortDriver;
import com.dorsaza.upos.uapi.emv.EmvHandler;
import com.dorsaza.upos.uapi.externalEquipment.ExternalEquipment;
import com.dorsaza.upos.uapi.network.NetWorkHandler;

/**
 * Main AIDL interface of the device service ("com.dorsaza.upos.uservice"). After a login the
 * app gets each device (printer, readers, PIN pad, EMV kernel...) from it and runs the system
 * calls (device info, app install, white list, clock...).
 */
public interface DeviceServiceEngine extends IInterface {
    /**
     * Logs the app in; 1 means the login failed, any other code that it succeeded.
     */
    int login(Bundle extras, String appId) throws RemoteException;

    void logout() throws RemoteException;

    /**
     * Device info; the serial number is under "sn".
     */
    Bundle getDevInfo() throws RemoteException;

    Bundle getDevDetail() throws RemoteException;

    /**
     * Answers the authentication data under "AUTHDATA".
     */
    Bundle authDevice(String authParam) throws RemoteException;

    int getFinancialCardNo(OnGetFinancialCardNoListener listener, Bundle extras) throws RemoteException;

    String[] getUAPIStatistic() throws RemoteException;

    String[] getWhiteList() throws RemoteException;

    int setWhiteList(int listType, String[] whiteList) throws RemoteException;

    void installApp(String appName, String appPath, String appFlag) throws RemoteException;

    void installAppEx(Bundle extras, OnInstallAppListener listener) throws RemoteException;

    void uninstallApp(String packageName, OnUninstallAppListener listener) throws RemoteException;

    void resetSystemSecret() throws RemoteException;

    void setSystemClock(String clockTime) throws RemoteException;

    int setLanguageType(int language, int option) throws RemoteException;

    void setIMEStatus(int status) throws RemoteException;

    void setChargeDisplayMode(boolean enabled) throws RemoteException;

    Beeper getBeeper() throws RemoteException;

    LEDDriver getLEDDriver() throws RemoteException;

    CashBoxDriver getCashBoxDriver() throws RemoteException;

    Printer getPrinter() throws RemoteException;

    PinPad getPinPad() throws RemoteException;

    EmvHandler getEmvHandler() throws RemoteException;

    /**
     * The IC card reader of one slot (1..7, see the SDK's slot numbers).
     */
    IccCardReader getIccCardReader(int slot) throws RemoteException;

    MagCardReader getMagCardReader() throws RemoteException;

    CPUCardHandler getCPUCardHandler(IccCardReader reader) throws RemoteException;

    M0CardHandler getM0CardHandler(IccCardReader reader) throws RemoteException;

    M1CardHandler getM1CardHandler(IccCardReader reader) throws RemoteException;

    IndustryCardHandler getIndustryCardHandler(IccCardReader reader) throws RemoteException;

    SerialPortDriver getSerialPortDriver(int port) throws RemoteException;

    InnerScanner getInnerScanner() throws RemoteException;

    FaceCamera getFaceCamera() throws RemoteException;

    ExternalEquipment getExternalEquipment() throws RemoteException;

    NetWorkHandler getNetWorkHandler() throws RemoteException;

    LogRecorder getLogRecorder() throws RemoteException;

    ModemDriver getModemDriver() throws RemoteException;
}
