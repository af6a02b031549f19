package com.draderel.androidvpos.hardwareFactory;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.Collections;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the device tests: the model the app runs on, its device services, a kept bill. */
public final class Devices {
    private Devices() {
    }

    /**
     * Makes the app run on the model whose maker name this is (BaseApplication reads Build), and
     * starts its device as BaseApplication.onCreate does on that terminal: its service is bound
     * before a screen opens (Robolectric connects a second bind of the same connection again).
     */
    public static void model(String maker) {
        ShadowBuild.setManufacturer(maker);
        HardwareManager.getInstance().initDevice(RuntimeEnvironment.getApplication());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Installs a device service answering the action, as the POS firmware does, with this binder. */
    public static void service(String action, IBinder binder) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName cn = new ComponentName("pos.service." + action.replace('_', '.').toLowerCase(), "pos.service.DeviceService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(cn);
        shadowOf(app.getPackageManager()).addIntentFilterForService(cn, new IntentFilter(action));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(action).setComponent(cn), cn, binder);
    }

    /** A service bound by its component name. */
    public static void service(ComponentName cn, IBinder binder) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(cn), cn, binder);
    }

    private static com.ixvivik.tunguska.cpos.device.server.StandInDeviceServer cposServer;
    private static Application cposServerApp;

    /**
     * The CPos device server (WizarPOS and CPos models), installed before the model starts. One for
     * each test (a test is a new process): the factories keep their connection to it meanwhile.
     */
    public static com.ixvivik.tunguska.cpos.device.server.StandInDeviceServer cposServer() {
        if (cposServerApp != RuntimeEnvironment.getApplication()) {
            cposServer = new com.ixvivik.tunguska.cpos.device.server.StandInDeviceServer();
            cposServerApp = RuntimeEnvironment.getApplication();
        }
        return cposServer(cposServer);
    }

    /** Installs this CPos device server in place of the one above. */
    public static com.ixvivik.tunguska.cpos.device.server.StandInDeviceServer cposServer(com.ixvivik.tunguska.cpos.device.server.StandInDeviceServer server) {
        ComponentName cn = new ComponentName("com.ixvivik.tunguska.cpos.device.server", "com.ixvivik.tunguska.cpos.device.server.DeviceManagerService");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(cn);
        service(cn, server);
        return server;
    }

    /** Pairs a Bluetooth printer and chooses it in the print settings, as PrintSetAct saves it. */
    public static void bluetoothPrinter(String mac) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        CacheUtils.setString(RuntimeEnvironment.getApplication(), "ref_printer_bluetooth_mac", mac);
    }

    /** What was sent to the Bluetooth printer at this address, read as the GBK text it prints. */
    public static String bluetoothPrinted(String mac) {
        StringBuilder b = new StringBuilder();
        for (byte[] part : am.util.printer.PrintSocketHolder.written(mac)) b.append(new String(part, java.nio.charset.Charset.forName("GBK")));
        return b.toString();
    }

    /** The copies setting of the print settings screen. */
    public static void copies(int n) {
        Application app = RuntimeEnvironment.getApplication();
        CacheUtils.setInt(app, Utils.getBussinessStr(app, "_printCount"), n);
    }

    /** A consume bill of the seeded member 张三, kept by the server as a checkout keeps it; its number. */
    public static String keepBill(BackendServer server) {
        JsonObject bill = JsonParser.parseString("{billType: 1, memberGuid: 'm-0001', cardId: '10001', trueName: '张三',"
                + " totalMoney: 36, totalPaid: 36, payments: [{payType: 1, payName: '现金', money: 36}],"
                + " lines: [{name: '洗车', count: 1, price: 36, money: 36}], userAccount: 'admin'}").getAsJsonObject();
        return server.addBill(bill, null).get("billNumber").getAsString();
    }

    /**
     * Like AppTest.await, but the clock goes on while waiting (100 ms each round of 20 ms), as it
     * does on the device: the readers' worker threads time their waits with SystemClock, and are
     * given the time to run.
     */
    public static void awaitRunning(java.util.function.BooleanSupplier condition) {
        awaitRunning("timed out", condition);
    }

    public static void awaitRunning(String what, java.util.function.BooleanSupplier condition) {
        org.junit.Assert.assertTrue(what, within(15000, condition));
    }

    /** Whether the condition comes true within this many milliseconds, the clock going on meanwhile. */
    public static boolean within(long ms, java.util.function.BooleanSupplier condition) {
        return until(ms, condition, () -> shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)));
    }

    /** Whether the condition comes true within this many milliseconds, running the main looper by this step every 20 ms. */
    private static boolean until(long ms, java.util.function.BooleanSupplier condition, Runnable looperStep) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            looperStep.run();
            pause(20);
        }
        return true;
    }

    /**
     * Opens a screen while the clock goes on as in within, moved by another thread (Robolectric's
     * SystemClock.sleep moves it): a reader that the screen starts times its first waits on that
     * clock while the screen is still being created, which can take longer than a wait.
     */
    public static <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> openRunning(Class<T> type) {
        java.util.concurrent.atomic.AtomicBoolean opening = new java.util.concurrent.atomic.AtomicBoolean(true);
        Thread clock = new Thread(() -> {
            while (opening.get()) {
                android.os.SystemClock.sleep(100);
                pause(20);
            }
        });
        clock.start();
        try {
            return com.draderel.androidvpos.AppTest.open(type);
        } finally {
            opening.set(false);
            try {
                clock.join();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Whether the condition comes true within this many milliseconds while the clock stands still:
     * a swiped card is then taken however late in a reader's timed wait it came (WizarPOS's
     * stripe reader drops a swipe that comes after the wait's time on that clock).
     */
    public static boolean held(long ms, java.util.function.BooleanSupplier condition) {
        return until(ms, condition, () -> shadowOf(android.os.Looper.getMainLooper()).idle());
    }

    /** Real time passing, which Robolectric's SystemClock.sleep does not let. */
    static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Sixteen-byte M1 blocks 0..7 holding a card number as the app's cards keep it (length at 0, text from 2). */
    public static byte[][] m1Card(String number) {
        byte[][] blocks = new byte[8][16];
        blocks[0] = new byte[]{0x1a, 0x2b, 0x3c, 0x4d, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        byte[] n = number.getBytes();
        blocks[5][0] = (byte) n.length;
        for (int i = 0; i < n.length; i++) {
            if (i < 14) blocks[5][i + 2] = n[i];
            else blocks[6][i - 14] = n[i];
        }
        return blocks;
    }
}
