/*
 * Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push.CloudPushService). The
 * device id is made once per installation and kept in the app's preferences; register() marks
 * the device as registered and answers on the main thread. Messages reach the app through
 * MessageReceiver broadcasts (see MessageReceiver).
 */
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class CloudPushService {

    private static final String PREFS = "alipush_stand_in";
    private static final String KEY_DEVICE_ID = "device_id";

    private final Context context;

    public CloudPushService(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The id the push service knows this device by, or null before it has one. */
    public String getDeviceId() {
        return prefs().getString(KEY_DEVICE_ID, null);
    }

    public void register(Context context, final CommonCallback callback) {
        SharedPreferences prefs = prefs();
        if (prefs.getString(KEY_DEVICE_ID, null) == null) {
            prefs.edit().putString(KEY_DEVICE_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess("success"));
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
