package com.draderel.androidvpos.receiver;

import android.os.Looper;
import android.app.Application;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.blankj.utilcode.util.LogUtils;
import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.billmanagement.BillDetailAct;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.register.PermissionUtils;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.LoadH5Act;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.voice.VoiceManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseApplication;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipInputStream;

import backend.BackendServer;
import backend.MainRoutes;

import static com.draderel.androidvpos.login.LoginTest.loginAsAdmin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pushed messages through the Aliyun push stand-in: acknowledged, spoken, printed, opened. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTest {
    static final String BASE = "http://127.0.0.1:" + BackendServer.PORT;

    @Before
    public void newStart() {
        // A new start of the app: its event bus holds no screens of earlier tests.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        shadowOf(app()).grantPermissions(PermissionUtils.perms_storage);
    }

    @Test
    public void paidPushIsAcknowledgedSpokenPrintedOnceAndOpensTheBill() {
        MainAct main = loginAsAdmin();
        int spokenBefore = spoken().size();
        JsonObject bill = paidBill("12.50");
        String guid = BackendServer.newGuid();
        String push = MainRoutes.paidPush(BASE, bill, guid);

        deliver(push);
        await(() -> acked(guid) == 1);
        assertEquals("draderel.NewVpos", ack(guid).get("AppIdentity").getAsString());
        assertEquals(List.of("收款12.50元"), spoken().subList(spokenBefore, spoken().size()));
        Intent print = shadowOf(app()).getNextStartedActivity();
        assertEquals(BASE + "/com/Print/Print/?billTypeId=1&billnumber=" + bill.get("billNumber").getAsString(),
                print.getBundleExtra("intent_bundle").getString("url"));

        deliver(push);
        String other = BackendServer.newGuid();
        deliver(MainRoutes.paidPush(BASE, paidBill("3.00"), other));
        await(() -> acked(other) == 1);
        assertEquals(1, acked(guid));
        assertEquals(List.of("收款12.50元", "收款3.00元"), spoken().subList(spokenBefore, spoken().size()));

        opened(push);
        Intent detail = shadowOf(app()).getNextStartedActivity();
        assertEquals(BillDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals(bill.get("billNumber").getAsString(), detail.getBundleExtra("intent_bundle").getString("billnumber"));
        assertEquals("12.50", detail.getBundleExtra("intent_bundle").getString("totalPaid"));
    }

    @Test
    public void voiceAndPrintSwitchedOffAreObeyedAndALinkOpensTheWebPage() {
        MainAct main = loginAsAdmin();
        int spokenBefore = spoken().size();
        CacheUtils.setInt(main, Utils.getBussinessStr(main, "_voice_new"), 0);
        CacheUtils.setBoolean(main, Utils.getBussinessStr(main, "_print"), false);
        String guid = BackendServer.newGuid();
        String push = MainRoutes.paidPush(BASE, paidBill("8.00"), guid);
        deliver(push);
        await(() -> acked(guid) == 1);
        assertEquals(spokenBefore, spoken().size());
        assertNull(shadowOf(app()).getNextStartedActivity());

        JsonObject link = new JsonObject();
        link.addProperty("url", BASE + "/com/Agreement/VposAppAgreement");
        link.add("params", new JsonObject());
        opened(link.toString());
        Intent web = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoadH5Act.class.getName(), web.getComponent().getClassName());
        assertEquals(BASE + "/com/Agreement/VposAppAgreement", web.getBundleExtra("intent_bundle").getString("data"));
    }

    @Test
    public void debugPushUploadsThatDaysLog() throws Exception {
        loginAsAdmin();
        LogUtils.Config config = LogUtils.getConfig();
        String day = "2026_12_01";
        File log = new File(config.getDir() + config.getFilePrefix() + "_" + day + "_" + config.getProcessName() + config.getFileExtension());
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "12:00:01 收款 12.50\n".getBytes(StandardCharsets.UTF_8));
        JsonObject params = new JsonObject();
        params.addProperty("action", "debug");
        params.addProperty("logDate", day);
        params.addProperty("messageGuid", BackendServer.newGuid());
        JsonObject push = new JsonObject();
        push.addProperty("url", "Native://debug/");
        push.add("params", params);
        deliver(push.toString());

        await(() -> server.list("debugLogs").size() == 1);
        JsonObject record = server.list("debugLogs").get(0).getAsJsonObject();
        assertEquals(CacheUtils.getString(app(), "ali_alias"), record.get("termidentity").getAsString());
        byte[] zip = server.find("uploads", "key", record.get("key").getAsString()).get("bytes").getAsString()
                .getBytes(StandardCharsets.ISO_8859_1);
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            assertEquals(log.getName(), in.getNextEntry().getName());
            assertEquals("12:00:01 收款 12.50\n", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void onAnMqttTerminalTheBrokersPushIsHandledTheSameWay() throws Exception {
        Server broker = new Server();
        java.util.Set<String> subscribed = java.util.concurrent.ConcurrentHashMap.newKeySet();
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(java.net.URI.create(app().getString(R.string.mqttServerAddress)).getPort()));
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        broker.startServer(new MemoryConfig(config), List.of(new AbstractInterceptHandler() {
            public String getID() {
                return "test";
            }

            public void onSubscribe(InterceptSubscribeMessage m) {
                subscribed.add(m.getTopicFilter());
            }

            public void onSessionLoopError(Throwable error) {
            }
        }));
        ServiceController<MqttPushMsgService> service = null;
        try {
            BaseApplication.mMachineModel = 4;  // a Sunmi terminal: its pushes come over MQTT
            CacheUtils.setString(app(), "posSN", "SN20260001");
            loginAsAdmin();
            int spokenBefore = spoken().size();
            service = Robolectric.buildService(MqttPushMsgService.class, shadowOf(app()).getNextStartedService()).create().startCommand(0, 1);
            String topic = app().getString(R.string.mqttTopicPrefix) + "SN20260001";
            await(() -> subscribed.contains(topic));

            String guid = BackendServer.newGuid();
            MqttClient pushService = new MqttClient(app().getString(R.string.mqttServerAddress), "push-service", new MemoryPersistence());
            pushService.connect();
            pushService.publish(topic, MainRoutes.paidPush(BASE, paidBill("5.00"), guid).getBytes(StandardCharsets.UTF_8), 1, false);
            pushService.disconnect();
            pushService.close();
            await(() -> acked(guid) == 1);
            assertEquals(List.of("收款5.00元"), spoken().subList(spokenBefore, spoken().size()));
        } finally {
            BaseApplication.mMachineModel = 0;
            if (service != null) service.destroy();
            broker.stopServer();
        }
    }

    @Test
    public void aNotificationThatIsPlainTextIsPassedOver() {
        loginAsAdmin();
        deliver("今晚 22:00 系统维护");
        opened("今晚 22:00 系统维护");
        String guid = BackendServer.newGuid();
        deliver(MainRoutes.paidPush(BASE, paidBill("6.00"), guid));
        await(() -> acked(guid) == 1);
    }

    /** A bill paid with the customer's own payment (a fast consume the server kept). */
    JsonObject paidBill(String money) {
        JsonObject b = new JsonObject();
        b.addProperty("billType", 1);
        b.addProperty("userAccount", "admin");
        b.addProperty("totalMoney", money);
        b.addProperty("totalPaid", money);
        return server.addBill(b, null);
    }

    /** The push service delivers a notification (Aliyun push stand-in broadcast). */
    static void deliver(String message) {
        app().sendBroadcast(new Intent(MessageReceiver.ACTION_RECEIVE).setPackage(app().getPackageName())
                .putExtra("title", "收款").putExtra("summary", message));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user taps the notification. */
    static void opened(String message) {
        app().sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(app().getPackageName())
                .putExtra("title", "收款").putExtra("summary", message).putExtra("extraMap", "{}"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    int acked(String guid) {
        int n = 0;
        for (int i = 0; i < server.list("pushCallbacks").size(); i++) {
            if (guid.equals(server.list("pushCallbacks").get(i).getAsJsonObject().get("MessageGuid").getAsString())) n++;
        }
        return n;
    }

    JsonObject ack(String guid) {
        return server.find("pushCallbacks", "MessageGuid", guid);
    }

    /** What the speech engine has said; the engine reports itself ready first. */
    static List<String> spoken() {
        TextToSpeech tts = ReflectionHelpers.getField(VoiceManager.getInstance(), "tts");
        if (!(Boolean) ReflectionHelpers.getField(VoiceManager.getInstance(), "ready")) {
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        return shadowOf(tts).getSpokenTextList();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
