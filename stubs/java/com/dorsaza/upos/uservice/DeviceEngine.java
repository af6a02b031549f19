/*
 * Stand-in for the upos device service (the "com.dorsaza.upos.uservice" service of the POS
 * firmware package com.dorsaza.upos.uapi), which no registry serves: a plain device service that
 * lets the SDK in com.dorsaza.upos run. A test binds DeviceService, puts cards in its readers and
 * reads back what its printer printed.
 */
package com.dorsaza.upos.uservice;

import android.os.Bundle;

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
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine$Stub;
import com.dorsaza.upos.uapi.engine.OnGetFinancialCardNoListener;
import com.dorsaza.upos.uapi.engine.OnInstallAppListener;
import com.dorsaza.upos.uapi.engine.OnUninstallAppListener;
import com.dorsaza.upos.uapi.externalEquipment.ExternalEquipment;
import com.dorsaza.upos.uapi.network.NetWorkHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The engine of the stand-in device: a printer, IC readers in slots 1, 2, 3 and the contactless
 * reader (7) with M1 card access, a magnetic stripe reader and a beeper; the system settings the
 * SDK sets are taken and not kept. It has no PIN pad, EMV kernel, CPU/M0/industry card access,
 * serial port, modem, scanner, camera, LED, cash box, network handler or log recorder: those
 * getters answer null, as a device without them does. It installs no apps: install and uninstall
 * answer -1.
 */
public class DeviceEngine extends DeviceServiceEngine$Stub {

    /** Login answer of a failed login, as the SDK reads it. */
    public static final int LOGIN_FAILED = 1;

    private final PrinterStandIn printer = new PrinterStandIn();
    private final MagCardReaderStandIn magReader = new MagCardReaderStandIn();
    private final BeeperStandIn beeper = new BeeperStandIn();
    private final Map<Integer, IccCardReaderStandIn> iccReaders = new HashMap<Integer, IccCardReaderStandIn>();
    private final Bundle devInfo = new Bundle();
    private final Map<String, Integer> calls = new LinkedHashMap<String, Integer>();

    private String loggedInAppId;
    private String[] whiteList;

    public DeviceEngine() {
        for (int slot : new int[]{1, 2, 3, 7}) {
            iccReaders.put(slot, new IccCardReaderStandIn(slot));
        }
    }

    // ---- what a test sets and reads ----

    public PrinterStandIn printer() {
        return printer;
    }

    public MagCardReaderStandIn magReader() {
        return magReader;
    }

    /** The IC reader of a slot: 1, 2, 3, or 7 for the contactless reader. */
    public IccCardReaderStandIn iccReader(int slot) {
        return iccReaders.get(slot);
    }

    /** The device's serial number, answered under "sn" of getDevInfo. */
    public void setSerialNumber(String sn) {
        devInfo.putString("sn", sn);
    }

    /** The app id of the current login, or null when no app is logged in. */
    public String getLoggedInAppId() {
        return loggedInAppId;
    }

    private void count(String call) {
        Integer n = calls.get(call);
        calls.put(call, n == null ? 1 : n + 1);
    }

    // ---- DeviceServiceEngine ----

    @Override
    public int login(Bundle extras, String appId) {
        count("login");
        if (appId == null || appId.isEmpty()) {
            return LOGIN_FAILED;
        }
        loggedInAppId = appId;
        return 0;
    }

    @Override
    public void logout() {
        count("logout");
        loggedInAppId = null;
    }

    @Override
    public Bundle getDevInfo() {
        count("getDevInfo");
        return new Bundle(devInfo);
    }

    @Override
    public Bundle getDevDetail() {
        count("getDevDetail");
        return new Bundle(devInfo);
    }

    /** The stand-in holds no authentication data, so there is nothing to answer. */
    @Override
    public Bundle authDevice(String authParam) {
        count("authDevice");
        return null;
    }

    /** No card number is read outside a card search on this device. */
    @Override
    public int getFinancialCardNo(OnGetFinancialCardNoListener listener, Bundle extras) {
        count("getFinancialCardNo");
        return -1;
    }

    /** How often each call reached the engine, as "name=count". */
    @Override
    public String[] getUAPIStatistic() {
        count("getUAPIStatistic");
        List<String> out = new ArrayList<String>();
        for (Map.Entry<String, Integer> e : calls.entrySet()) {
            out.add(e.getKey() + "=" + e.getValue());
        }
        return out.toArray(new String[0]);
    }

    @Override
    public String[] getWhiteList() {
        count("getWhiteList");
        return whiteList == null ? null : Arrays.copyOf(whiteList, whiteList.length);
    }

    @Override
    public int setWhiteList(int listType, String[] list) {
        count("setWhiteList");
        whiteList = list == null ? null : Arrays.copyOf(list, list.length);
        return 0;
    }

    @Override
    public void installApp(String appName, String appPath, String appFlag) {
        count("installApp");
    }

    @Override
    public void installAppEx(Bundle extras, OnInstallAppListener listener) {
        count("installAppEx");
        if (listener != null) {
            try {
                listener.onInstallAppResult(-1, null);
            } catch (android.os.RemoteException ignored) {
            }
        }
    }

    @Override
    public void uninstallApp(String packageName, OnUninstallAppListener listener) {
        count("uninstallApp");
        if (listener != null) {
            try {
                listener.onUninstallAppResult(-1);
            } catch (android.os.RemoteException ignored) {
            }
        }
    }

    @Override
    public void resetSystemSecret() {
        count("resetSystemSecret");
    }

    @Override
    public void setSystemClock(String clockTime) {
        count("setSystemClock");
    }

    @Override
    public int setLanguageType(int language, int option) {
        count("setLanguageType");
        return 0;
    }

    @Override
    public void setIMEStatus(int status) {
        count("setIMEStatus");
    }

    @Override
    public void setChargeDisplayMode(boolean enabled) {
        count("setChargeDisplayMode");
    }

    @Override
    public Beeper getBeeper() {
        return beeper;
    }

    @Override
    public Printer getPrinter() {
        return printer;
    }

    @Override
    public IccCardReader getIccCardReader(int slot) {
        return iccReaders.get(slot);
    }

    @Override
    public MagCardReader getMagCardReader() {
        return magReader;
    }

    /** M1 access to the card in the given reader, or null for a reader of another device. */
    @Override
    public M1CardHandler getM1CardHandler(IccCardReader reader) {
        if (reader instanceof IccCardReaderStandIn) {
            return ((IccCardReaderStandIn) reader).m1Handler();
        }
        return null;
    }

    @Override
    public LEDDriver getLEDDriver() {
        return null;
    }

    @Override
    public CashBoxDriver getCashBoxDriver() {
        return null;
    }

    @Override
    public PinPad getPinPad() {
        return null;
    }

    @Override
    public EmvHandler getEmvHandler() {
        return null;
    }

    @Override
    public CPUCardHandler getCPUCardHandler(IccCardReader reader) {
        return null;
    }

    @Override
    public M0CardHandler getM0CardHandler(IccCardReader reader) {
        return null;
    }

    @Override
    public IndustryCardHandler getIndustryCardHandler(IccCardReader reader) {
        return null;
    }

    @Override
    public SerialPortDriver getSerialPortDriver(int port) {
        return null;
    }

    @Override
    public InnerScanner getInnerScanner() {
        return null;
    }

    @Override
    public FaceCamera getFaceCamera() {
        return null;
    }

    @Override
    public ExternalEquipment getExternalEquipment() {
        return null;
    }

    @Override
    public NetWorkHandler getNetWorkHandler() {
        return null;
    }

    @Override
    public LogRecorder getLogRecorder() {
        return null;
    }

    @Override
    public ModemDriver getModemDriver() {
        return null;
    }
}
