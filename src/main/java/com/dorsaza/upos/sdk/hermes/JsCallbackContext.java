/*
 * Reply channel from a plugin to the page: it holds the web view, an optional cordova interface
 * and a callback id, and forwards results, events and callback messages to the web view. Every
 * send replaces null args with an empty array. A send does nothing once the web view is null,
 * which is the case after release and for the shared default context.
 */
package com.dorsaza.upos.sdk.hermes;

import android.app.Activity;

import com.dorsaza.upos.sdk.webview.UMSWebView;

import org.apache.cordova.CordovaInterface;
import org.json.JSONArray;

/**
 * JsCallbackContext
 * 1. 发送回调
 * 2. 发送事件
 * 3. 关闭WebView
 */
public class JsCallbackContext {
    private static final String TAG = "JsCallbackContext";


    private CordovaInterface cordova;

    private UMSWebView webView;

    private String callbackId;

    /**
     * HermesPluginManager builds one of these for each exec call; the callback id stays null until
     * setCallbackId.
     */
    public JsCallbackContext(UMSWebView webView, CordovaInterface cordova) {
        this.webView = webView;
        this.cordova = cordova;
    }

    /**
     * There is no cordova, so getActivity returns null for contexts built this way.
     */
    public JsCallbackContext(String callbackId, UMSWebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public String getCallbackId(){
        return this.callbackId;
    }

    public void sendResult(int errCode, String message, JSONArray args) {
        if (args == null) {
            args = new JSONArray();
        }
        if (webView!=null) {
            webView.dispatchCallback(errCode, message, args);
        }
    }

    public void setCallbackId(String callbackId){
        this.callbackId = callbackId;
    }

    public void sendEvent(String pluginId, String eventKey, JSONArray args) {
        if (args == null) {
            args = new JSONArray();
        }
        if (webView!=null) {
            webView.dispatchEvent(pluginId, eventKey, args);
        }
    }

    public void sendCallback(JSONArray args) {
        if (args == null) {
            args = new JSONArray();
        }

        String logMsg = "sendJsCallback mCallbackId:" + callbackId +
                " mWebView:" + webView;
        if (webView!=null){
            // Goes to whatever id is current, so set the id first when replying to a specific
            // call.
            webView.dispatchMessage(callbackId, args);
        }
    }

    public Activity getActivity() {
        if (cordova==null){
            return null;
        }
        return cordova.getActivity();
    }

    public void close() {
        if (webView!=null) {
            webView.exitWebView();
        }
    }

    /**
     * Drops both references, so later sends do nothing and getActivity returns null; the callback
     * id is kept.
     */
    public void release(){
        this.webView = null;
        this.cordova = null;
    }

}
