/*
 * Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push.noonesdk.
 * PushServiceFactory): holds the one CloudPushService of the process.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public final class PushServiceFactory {

    private static CloudPushService service;

    private PushServiceFactory() {
    }

    public static synchronized void init(Context context) {
        if (service == null) {
            service = new CloudPushService(context);
        }
    }

    /** init(Context) must have run first. */
    public static synchronized CloudPushService getCloudPushService() {
        if (service == null) {
            throw new IllegalStateException("PushServiceFactory.init(context) has not been called");
        }
        return service;
    }
}
