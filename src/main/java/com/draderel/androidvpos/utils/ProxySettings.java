package com.draderel.androidvpos.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Proxy;
import android.util.ArrayMap;

import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Field;

/**
 * Sends the web views of this app through an HTTP proxy: sets the JVM proxy properties and tells
 * the app's own proxy-change receivers (the web view engine listens there) about the change.
 */
public class ProxySettings {

    /**
     * @param applicationClassName the app's Application class, whose receivers are told
     * @return whether the receivers could be told
     */
    public static boolean setProxy(WebView webView, String host, int port, String applicationClassName) {
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", String.valueOf(port));
        Context appContext = webView.getContext().getApplicationContext();
        try {
            Class<?> applicationClass = Class.forName(applicationClassName);
            Field loadedApkField = applicationClass.getField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(appContext);
            Field receiversField = Class.forName("android.app.LoadedApk").getDeclaredField("mReceivers");
            receiversField.setAccessible(true);
            ArrayMap<?, ?> receivers = (ArrayMap<?, ?>) receiversField.get(loadedApk);
            for (Object receiverMap : receivers.values()) {
                for (Object receiver : ((ArrayMap<?, ?>) receiverMap).keySet()) {
                    if (receiver.getClass().getName().contains("ProxyChangeListener")) {
                        Intent intent = new Intent(Proxy.PROXY_CHANGE_ACTION);
                        ((BroadcastReceiver) receiver).onReceive(appContext, intent);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            LogUtils.e("setProxy", e);
            return false;
        }
    }
}
