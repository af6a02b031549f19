package com.draderel.androidvpos.receiver.pushUtils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Notification permission helpers.
 */
public class NotificationsUtils {

    /** Whether the user lets this app post notifications. */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
