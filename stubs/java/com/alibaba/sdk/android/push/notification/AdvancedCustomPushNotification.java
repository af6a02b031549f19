/*
 * Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push.notification.
 * AdvancedCustomPushNotification): a notification style drawn with the app's own layout.
 */
package com.alibaba.sdk.android.push.notification;

public class AdvancedCustomPushNotification {

    private final int layoutId;
    private final int iconViewId;
    private final int titleViewId;
    private final int textViewId;
    private boolean serverOptionFirst;
    private boolean buildWhenAppInForeground;
    private int icon;

    public AdvancedCustomPushNotification(int layoutId, int iconViewId, int titleViewId, int textViewId) {
        this.layoutId = layoutId;
        this.iconViewId = iconViewId;
        this.titleViewId = titleViewId;
        this.textViewId = textViewId;
    }

    public void setServerOptionFirst(boolean serverOptionFirst) {
        this.serverOptionFirst = serverOptionFirst;
    }

    public void setBuildWhenAppInForeground(boolean buildWhenAppInForeground) {
        this.buildWhenAppInForeground = buildWhenAppInForeground;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    boolean isValid() {
        return layoutId != 0 && iconViewId != 0 && titleViewId != 0 && textViewId != 0;
    }
}
