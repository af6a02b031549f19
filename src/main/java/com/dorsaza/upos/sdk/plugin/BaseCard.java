/*
 * Card type that CardEntry casts each created instance to before calling powerOn, handleCommand
 * and release; these defaults do nothing and return 0, null and 0.
 */
package com.dorsaza.upos.sdk.plugin;

import com.dorsaza.upos.sdk.hermes.HermesPluginInstance;
import com.dorsaza.upos.sdk.hermes.HermesPluginResult;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

import org.json.JSONArray;

public class BaseCard extends HermesPluginInstance {
    public int powerOn(String timeout, byte[] data) {
        return 0;
    }

    public HermesPluginResult handleCommand(String serviceName, JSONArray args, JsCallbackContext jsCallbackContext) {
        return null;
    }

    public int release() {
        return 0;
    }
}
