/*
 * JavaScript-facing entry point: the page calls exec, which parses the argument string as a JSON
 * array, runs the plugin through HermesPluginManager and returns the result as a JSON string.
 */
package com.dorsaza.upos.sdk.hermes;

import android.webkit.JavascriptInterface;

import org.json.JSONArray;
import org.json.JSONObject;

public class HermesToNative {
    private static final String TAG = "HermesNative";

    private HermesPluginManager pluginManager;

    public HermesToNative(HermesPluginManager pluginManager) {
        this.pluginManager = pluginManager;
    }

    /**
     * Android runs JavascriptInterface methods on a background thread, not the UI thread.
     */
    @JavascriptInterface
    public String exec(String pluginId, String instanceId, String action, String args) {
        JSONArray argsArr = null;
        JSONObject result = new JSONObject();
        String logMsg = "Js -> Native [action: " + action + ", args:" + args + "] "
                + "pluginId:" + pluginId + " instanceId:" + instanceId;

        // Any failure, including unparsable args, is printed, and the object built so far is
        // returned, at worst "{}".
        try {
            if (args != null) {
                argsArr = new JSONArray(args);
            }

            HermesPluginResult ret = pluginManager.execPlugin(pluginId, instanceId, action, argsArr);
            result.put("innerCode", ret.getCode());
            // org.json removes a key whose value is null, so a result without data or message is
            // returned without that key.
            result.put("data", ret.getData());
            result.put("message", ret.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result.toString();
    }
}
