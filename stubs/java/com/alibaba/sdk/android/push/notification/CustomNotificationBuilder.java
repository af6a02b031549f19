/*
 * Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push.notification.
 * CustomNotificationBuilder): the registry of custom notification styles by style id.
 */
package com.alibaba.sdk.android.push.notification;

import android.util.SparseArray;

public final class CustomNotificationBuilder {

    private static final CustomNotificationBuilder INSTANCE = new CustomNotificationBuilder();

    private final SparseArray<AdvancedCustomPushNotification> styles = new SparseArray<>();

    private CustomNotificationBuilder() {
    }

    public static CustomNotificationBuilder getInstance() {
        return INSTANCE;
    }

    /** Keeps the style under its id; ids must be positive and the layout ids set. */
    public boolean setCustomNotification(int id, AdvancedCustomPushNotification notification) {
        if (id <= 0 || notification == null || !notification.isValid()) {
            return false;
        }
        styles.put(id, notification);
        return true;
    }
}
