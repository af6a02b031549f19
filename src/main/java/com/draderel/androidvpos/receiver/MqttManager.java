package com.draderel.androidvpos.receiver;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.LogUtils;

import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * The one MQTT connection of the app, used on the models whose push comes over MQTT (3, 4, 12).
 * The terminal is known to the push server by its client id (the POS serial number), and its
 * messages arrive on the topic named after that id.
 */
public class MqttManager {
    private static MqttManager instance;

    private final Config config = new Config();
    private MqttClient client;

    /** Connection settings; clientId is also this terminal's identity for the push server. */
    public static class Config {
        public String serverUri;
        public String clientId;
        public String topic;
    }

    private MqttManager() {
    }

    public static synchronized MqttManager getInstance() {
        if (instance == null) {
            instance = new MqttManager();
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    /** Fills the config from the server address resource and the cached POS serial number. */
    void init(Context context) {
        config.serverUri = context.getString(R.string.mqttServerAddress);
        String sn = CacheUtils.getString(context, "posSN");
        if (TextUtils.isEmpty(sn)) {
            sn = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        config.clientId = sn;
        config.topic = context.getString(R.string.mqttTopicPrefix) + sn;
    }

    /** Connects (blocking) and subscribes to this terminal's topic; reconnects by itself later. */
    synchronized void connect(MqttCallback callback) throws MqttException {
        if (client != null && client.isConnected()) {
            return;
        }
        client = new MqttClient(config.serverUri, config.clientId, new MemoryPersistence());
        client.setCallback(callback);
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(false);
        options.setAutomaticReconnect(true);
        options.setKeepAliveInterval(60);
        try {
            client.connect(options);
            client.subscribe(config.topic, 1);
        } catch (MqttException e) {
            disconnect();
            throw e;
        }
        LogUtils.d("mqtt connected: " + config.serverUri + " topic " + config.topic);
    }

    synchronized void disconnect() {
        if (client == null) {
            return;
        }
        try {
            if (client.isConnected()) {
                client.disconnect();
            }
            client.close();
        } catch (MqttException e) {
            LogUtils.e(e);
        }
        client = null;
    }
}
