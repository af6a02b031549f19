package com.dorsaza.upos.sdk.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.dorsaza.upos.sdk.hermes.HermesPluginManager;
import com.dorsaza.upos.sdk.hermes.HermesToNative;
import com.dorsaza.upos.sdk.hermes.HermesWebBridge;

import org.apache.cordova.CordovaInterface;
import org.json.JSONArray;

/**
 * WebView of the Hermes JS bridge. The page calls the device plugins through the
 * "HermesNative" object (HermesToNative.exec); the plugins answer through this view, which runs
 * hermesNative.callbackFromNative / eventFromNative in the page.
 */
public class UMSWebView extends WebView {

    private HermesWebBridge bridge;
    private HermesPluginManager pluginManager;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public UMSWebView(Context context, CordovaInterface cordova) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        bridge = new HermesWebBridge(context, this);
        pluginManager = new HermesPluginManager(this, cordova);
        pluginManager.loadPlugins();
        addJavascriptInterface(new HermesToNative(pluginManager), "HermesNative");
    }

    /**
     * Answers a call: the callback of that id gets the arguments.
     */
    public void dispatchMessage(String callbackId, JSONArray args) {
        if (bridge != null) {
            bridge.sendCallback(callbackId, args);
        }
    }

    /**
     * An event of a plugin: its listeners in the page get the arguments.
     */
    public void dispatchEvent(String pluginId, String eventKey, JSONArray args) {
        if (bridge != null) {
            bridge.sendEvent(pluginId, eventKey, args);
        }
    }

    /**
     * An event keyed by a code (a plugin instance id or a result code) with its message.
     */
    public void dispatchCallback(int errCode, String message, JSONArray args) {
        if (bridge != null) {
            bridge.sendEvent(errCode, message, args);
        }
    }

    /**
     * Closes the page: the activity that shows it finishes.
     */
    public void exitWebView() {
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void destroy() {
        if (pluginManager != null) {
            pluginManager.destroy();
            pluginManager = null;
        }
        if (bridge != null) {
            bridge.release();
            bridge = null;
        }
        super.destroy();
    }
}
