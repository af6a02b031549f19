package com.draderel.androidvpos.cashierassistant;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.cashierassistant.blueconnect.BlueService;
import com.draderel.androidvpos.cashierassistant.scanfactory.BlueConnecFactory;
import com.draderel.androidvpos.cashierassistant.wificonnect.tcp.androidService;
import com.draderel.androidvpos.consume.ConsumeCheckoutAct;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.main.bean.MenuBean;
import com.draderel.androidvpos.utils.CacheUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.UUID;

import static com.draderel.androidvpos.login.LoginTest.loginAsAdmin;
import static com.draderel.androidvpos.main.MainTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pairing with the PC cashier assistant by a scanned code, and taking the amount it sends. */
@RunWith(RobolectricTestRunner.class)
public class CashierAssistantTest extends AppTest {
    private ServiceController<?> service;

    @Before
    public void newStart() {
        // A new start of the app: no link state in its static fields, no earlier screens on its bus.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        BaseApplication.isConnectAssit = 0;
        BaseApplication.cashierAssistType = 0;
    }

    @After
    public void stopService() {
        if (service != null) service.destroy();
    }

    @Test
    public void aConnectCodePairsOverWifiAndTheSentAmountGoesToCheckout() throws Exception {
        wifiAddress("127.0.0.1");
        MainAct main = loginAsAdmin();
        try (DatagramSocket pc = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            pc.setSoTimeout(10000);
            ScanConnetAct scan = openScan(main);
            scan.scanResult(new Result("connect://pc:" + pc.getLocalPort(), null, null, BarcodeFormat.QR_CODE), new Bundle());
            service = Robolectric.buildService(androidService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                    .create().startCommand(0, 1);
            DatagramPacket hello = new DatagramPacket(new byte[512], 512);
            pc.receive(hello);
            JsonObject sent = JsonParser.parseString(new String(hello.getData(), 0, hello.getLength(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(0, sent.get("udpDateType").getAsInt());
            assertEquals("127.0.0.1/10086", sent.get("sendText").getAsString());

            try (Socket link = connect("127.0.0.1", 10086)) {
                assertEquals("connectOk", say(link, "{\"dateType\":0,\"connectType\":1,\"port\":\"" + pc.getLocalPort() + "\"}"));
                ServerSocket listening = ReflectionHelpers.getField(service.get(), "serverSocket");
                service.startCommand(0, 2); // started again while it listens
                await(scan::isFinishing);
                CashierAssistantAct assistant = next(scan, CashierAssistantAct.class);
                assertEquals(String.valueOf(pc.getLocalPort()), CacheUtils.getString(main, "computerPort"));
                assertEquals("收银助手已连接，点击去收款!", text(main, R.id.content_text_notice));
                say(link, "\n"); // a blank line is no message: the link stays up
                Thread.sleep(200);

                say(link, "{\"dateType\":2,\"payMoney\":36.5,\"port\":\"" + pc.getLocalPort() + "\"}");
                await(() -> "36.50".equals(text(assistant, R.id.cashierassient_text_money)));
                click(assistant, R.id.cashierassient_btn_consume);
                Intent checkout = shadowOf(assistant).getNextStartedActivity();
                assertEquals(ConsumeCheckoutAct.class.getName(), checkout.getComponent().getClassName());
                Bundle b = checkout.getBundleExtra("intent_bundle");
                assertEquals("36.50", b.getString("TotalMoney"));
                assertEquals(1, b.getInt("Billtype"));
                assertTrue(b.getBoolean("isCashierAssistant"));
                // Stopped, the service closes the socket it listened on.
                service.destroy();
                service = null;
                assertTrue(listening.isClosed());
            }
        }
    }

    @Test
    public void aBlueconCodePairsWithTheNamedBluetoothDevice() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothDevice pc = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter().getRemoteDevice("11:22:33:44:55:66");
        shadowOf(pc).setName("VPOS-PC");
        MainAct main = loginAsAdmin();
        ScanConnetAct scan = openScan(main);
        scan.scanResult(new Result("bluecon://pc:VPOS-PC", null, null, BarcodeFormat.QR_CODE), new Bundle());
        shadowOf(((BluetoothManager) scan.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter())
                .getSingleLeScanCallback().onLeScan(pc, -50, new byte[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BlueConnecFactory.ConnectTime));
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("11:22:33:44:55:66", start.getStringExtra("BLUEADDRESS"));

        BluetoothGattCharacteristic channel = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE, 0);
        channel.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0));
        BluetoothGattService gattService = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        gattService.addCharacteristic(channel);
        service = Robolectric.buildService(BlueService.class, start).create().startCommand(0, 1);
        BluetoothGatt gatt = shadowOf(pc).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(gattService);
        shadowOf(gatt).notifyConnection(pc.getAddress());
        await(scan::isFinishing);
        CashierAssistantAct assistant = next(scan, CashierAssistantAct.class);
        assertEquals(2, BaseApplication.cashierAssistType);

        channel.setValue("{\"dateType\":2,\"payMoney\":18}".getBytes(StandardCharsets.UTF_8));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, channel);
        await(() -> "18.00".equals(text(assistant, R.id.cashierassient_text_money)));
    }

    @Test
    public void otherCodesAndScanningWithoutWifiGetTheAppsErrorDialogs() {
        wifiAddress("127.0.0.1");
        MainAct main = loginAsAdmin();
        ScanConnetAct scan = openScan(main);
        scan.scanResult(new Result("https://example.com/pay", null, null, BarcodeFormat.QR_CODE), new Bundle());
        assertEquals("请扫描钱客多商超助手的连接二维码", dialogMessage());

        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        ScanConnetAct offline = openScan(main);
        offline.scanResult(new Result("connect://pc:9000", null, null, BarcodeFormat.QR_CODE), new Bundle());
        assertEquals("手机连接wifi才能和商超助手建立连接哦", dialogMessage());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    /** My tab, then 扫一扫. */
    static ScanConnetAct openScan(MainAct main) {
        tab(main, 3);
        ListView menu = main.findViewById(R.id.my_lv_menu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if ("扫一扫".equals(((MenuBean) menu.getAdapter().getItem(i)).getMenu())) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
            }
        }
        return next(main, ScanConnetAct.class);
    }

    static void wifiAddress(String ip) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = wifi.getConnectionInfo();
        try {
            shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        shadowOf(wifi).setConnectionInfo(info);
    }

    static String dialogMessage() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) lastDialog().findViewById(R.id.alert_txt_msg)).getText().toString();
    }

    /** The PC side opens the TCP link to the device, trying while the service starts listening. */
    static Socket connect(String host, int port) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            try {
                Socket s = new Socket(host, port);
                s.setSoTimeout(10000);
                return s;
            } catch (java.net.ConnectException e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(50);
            }
        }
    }

    /** Sends a message over the link; the answer, if the device gives one. */
    static String say(Socket link, String json) throws Exception {
        OutputStream out = link.getOutputStream();
        out.write(json.getBytes(StandardCharsets.UTF_8));
        out.flush();
        if (!json.contains("\"dateType\":0") && !json.contains("\"dateType\":3")) return null;
        InputStream in = link.getInputStream();
        byte[] buf = new byte[64];
        int n = in.read(buf);
        return new String(buf, 0, n, StandardCharsets.UTF_8);
    }
}
