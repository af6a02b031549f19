package com.draderel.androidvpos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.draderel.androidvpos.hardwareFactory.cpos.CPosFactory;
import com.draderel.androidvpos.hardwareFactory.fuyou.FuyouPosFactory;
import com.draderel.androidvpos.hardwareFactory.lakala.LakalaPosFactory;
import com.draderel.androidvpos.hardwareFactory.landi.LandiPosFactory;
import com.draderel.androidvpos.hardwareFactory.mobile.MobileFactory;
import com.draderel.androidvpos.hardwareFactory.newland.NewlandPosFactory;
import com.draderel.androidvpos.hardwareFactory.obtatec.ObtaTecPosFactory;
import com.draderel.androidvpos.hardwareFactory.sunmi.SunMiPosFactory;
import com.draderel.androidvpos.hardwareFactory.wizarpos.WizarPosFactory;
import com.draderel.androidvpos.hardwareFactory.yinlianshangwu.YinLianShangWuFactory;
import com.draderel.androidvpos.receiver.MqttManager;
import com.draderel.androidvpos.receiver.alipush.AliPushInterface;
import com.draderel.androidvpos.register.ExtensionViewManager;
import com.draderel.androidvpos.utils.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the Robolectric tests: the back-end stand-in, waiting for its answers, screens. */
public abstract class AppTest {
    protected BackendServer server;

    /** Each test is a new start: the server reseeded, and the app's static state of an earlier test gone. */
    @Before
    public void startServer() {
        server = BackendServer.start();
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // A new process holds no device binding, factory, extension form or MQTT client yet.
        for (Class<?> factory : new Class<?>[]{MobileFactory.class, FuyouPosFactory.class, WizarPosFactory.class,
                LakalaPosFactory.class, SunMiPosFactory.class, CPosFactory.class, NewlandPosFactory.class,
                LandiPosFactory.class, ObtaTecPosFactory.class, YinLianShangWuFactory.class}) {
            ReflectionHelpers.setStaticField(factory, "hardwareFactory", null);
        }
        NewlandPosFactory.newPos = false;
        ReflectionHelpers.setStaticField(ExtensionViewManager.class, "instance", null);
        ReflectionHelpers.setStaticField(MqttManager.class, "instance", null);
        ReflectionHelpers.setStaticField(AliPushInterface.class, "isAliPushInit", false);
        // Image views need Fresco, which MainAct starts; a test may open a screen without it.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
    }

    /**
     * The test's HTTP requests end with it: an answer arriving later would be handed to the main
     * looper while the next test's application is being made.
     */
    @After
    public void awaitRequests() throws InterruptedException {
        okhttp3.Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 15000;
        while (requests.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the condition holds (the app's HTTP answers arrive on it). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity the given one started last, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the application started last (from a service or receiver), created and shown. */
    public static <T extends Activity> T nextFromApp(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> type) {
        return Robolectric.buildActivity(type).setup();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue("no view " + id, v != null);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of a view of the dialog shown last. */
    public static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Whether the screen's loading dialog is up. */
    public static boolean loading(Activity screen) {
        Dialog dialog = ReflectionHelpers.getField(screen, "loadingDialog");
        return dialog != null && dialog.isShowing();
    }
}
