package com.draderel.androidvpos.receiver;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.draderel.androidvpos.receiver.alipush.AlipushMessageReceiver;
import com.draderel.androidvpos.utils.LogUtils;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Push over MQTT (models 3, 4 and 12, which have no Aliyun push): keeps the MqttManager
 * connection while it runs and hands every message to AlipushMessageReceiver.receivedMsg on the
 * main thread, the same path an Aliyun notification takes.
 */
public class MqttPushMsgService extends Service implements MqttCallback {
    private static final long RETRY_MS = 30_000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Thread connectThread;
    private volatile boolean running;

    public static void startService(Context context) {
        context.startService(new Intent(context, MqttPushMsgService.class));
    }

    public static void stopService(Context context) {
        context.stopService(new Intent(context, MqttPushMsgService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MqttManager.getInstance().init(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (connectThread == null || !connectThread.isAlive()) {
            running = true;
            connectThread = new Thread(this::connectLoop, "mqtt-connect");
            connectThread.start();
        }
        return START_STICKY;
    }

    /** Tries to connect until it succeeds or the service stops. */
    private void connectLoop() {
        while (running) {
            try {
                MqttManager.getInstance().connect(this);
                return;
            } catch (MqttException e) {
                LogUtils.d("mqtt connect failed: " + e.getMessage());
                try {
                    Thread.sleep(RETRY_MS);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        running = false;
        if (connectThread != null) {
            connectThread.interrupt();
        }
        new Thread(() -> MqttManager.getInstance().disconnect(), "mqtt-disconnect").start();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void connectionLost(Throwable cause) {
        LogUtils.d("mqtt connection lost: " + cause);
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        final String payload = new String(message.getPayload(), java.nio.charset.StandardCharsets.UTF_8);
        LogUtils.d("mqtt message on " + topic + ": " + payload);
        mainHandler.post(() -> AlipushMessageReceiver.receivedMsg(getApplicationContext(), payload));
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
