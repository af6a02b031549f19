/*
 * Sends events and callback results from native code to the page. Each method builds a call to the
 * page's hermesNative object and hands the script to JsScriptDispatcher, which runs it on the UI
 * thread. After release the dispatcher is gone and every send is dropped.
 */
package com.dorsaza.upos.sdk.hermes;

import android.content.Context;

import com.dorsaza.upos.sdk.webview.UMSWebView;

import org.json.JSONArray;

public class HermesWebBridge {

    static String TAG = "HermsToJs";
    Context context;
    UMSWebView webView;
    private JsScriptDispatcher bridge;

    public HermesWebBridge(Context context, UMSWebView web) {
        this.context = context;
        this.webView = web;
        this.bridge = new JsScriptDispatcher(this);
    }

    public void release() {
        this.context = null;
        this.webView = null;
        this.bridge = null;
    }


    /**
     * 发送事件通知
     *
     * @param errCode
     * @param eventKey
     * @param data
     */
    public void sendEvent(int errCode, String eventKey, JSONArray data) {

        // For errCode 0, eventKey "ready" and data [1] this yields
        // hermesNative.eventFromNative('0', 'ready',[1]); with the code passed as a quoted string.
        StringBuilder javaScript = new StringBuilder();
        javaScript.append("hermesNative.eventFromNative('").append(errCode).append("', '").append(eventKey)
            .append("',").append(data.toString()).append(");");

        if (this.bridge != null) {
            this.bridge.runScript(javaScript.toString());
        }
    }

    /**
     * 发送事件
     *
     * @param pluginId
     * @param eventKey
     * @param data
     */
    public void sendEvent(String pluginId, String eventKey, JSONArray data) {

        // Same script as the other sendEvent, with the plugin id in the first quoted argument
        // instead of an error code.
        StringBuilder javaScript = new StringBuilder();
        javaScript.append("hermesNative.eventFromNative('").append(pluginId).append("', '").append(eventKey)
            .append("',").append(data.toString()).append(");");

        if (this.bridge != null) {
            this.bridge.runScript(javaScript.toString());
        }

    }


    /**
     * 发送回调结果
     *
     * @param callbackId
     * @param result
     */
    public void sendCallback(String callbackId, JSONArray result) {
        // For callbackId "7" and result [{"innerCode":0}] the script is
        // hermesNative.callbackFromNative('7',[{"innerCode":0}]);
        StringBuilder javaScript = new StringBuilder();
        javaScript.append("hermesNative.callbackFromNative(");
        javaScript.append("'").append(callbackId).append("',");
        javaScript.append(result.toString());
        javaScript.append(");");

        String logMsg = "sendJsCallback callbackId:" + callbackId + " javaScript:"
            + javaScript.toString() + " mLoadUrlBridge:" + bridge;
        // The dispatcher is null after release, and the script is then silently dropped.
        if (this.bridge != null) {
            this.bridge.runScript(javaScript.toString());
        }
    }
}
