/*
 * Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push.MessageReceiver): a
 * broadcast receiver that turns a delivered push into the callbacks an app overrides. A push is
 * handed in as a broadcast (or straight to onReceive) with one of the actions below and the
 * extras title, summary (the notification text), messageId, content (a pass-through message),
 * extraMap (a HashMap<String,String> for arriving notifications, a String for clicks),
 * openType, openActivity and openUrl.
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    /** A pass-through message (extra content) or a notification (extra summary) arrived. */
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    /** A notification arrived while the app is in the foreground. */
    public static final String ACTION_RECEIVED_IN_APP = "com.alibaba.sdk.android.push.RECEIVED_IN_APP";
    /** A notification was tapped. */
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    /** A notification without an open action was tapped. */
    public static final String ACTION_NOTIFICATION_CLICKED = "com.alibaba.push2.action.NOTIFICATION_CLICKED";
    /** A notification was swiped away. */
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        switch (action) {
            case ACTION_RECEIVE:
                if (intent.hasExtra("content")) {
                    onMessage(context, new CPushMessage(intent.getStringExtra("messageId"), title,
                            intent.getStringExtra("content")));
                } else {
                    onNotification(context, title, summary, extraMap(intent));
                }
                break;
            case ACTION_RECEIVED_IN_APP:
                onNotificationReceivedInApp(context, title, summary, extraMap(intent),
                        intent.getIntExtra("openType", 1), intent.getStringExtra("openActivity"),
                        intent.getStringExtra("openUrl"));
                break;
            case ACTION_NOTIFICATION_OPENED:
                onNotificationOpened(context, title, summary, intent.getStringExtra("extraMap"));
                break;
            case ACTION_NOTIFICATION_CLICKED:
                onNotificationClickedWithNoAction(context, title, summary, intent.getStringExtra("extraMap"));
                break;
            case ACTION_NOTIFICATION_REMOVED:
                onNotificationRemoved(context, intent.getStringExtra("messageId"));
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> extraMap(Intent intent) {
        Serializable extra = intent.getSerializableExtra("extraMap");
        return extra instanceof Map ? (Map<String, String>) extra : new HashMap<>();
    }

    public abstract void onMessage(Context context, CPushMessage message);

    public abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    public abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
                                                        Map<String, String> extraMap, int openType,
                                                        String openActivity, String openUrl);
}
