/*
 * Shared base for Hermes plugins and plugin instances. It keeps a map of JsCallbackContext objects
 * keyed by callback id, and it builds JSON results with an innerCode and an optional message. It
 * sends these results back to JavaScript through a callback context. Subclasses override exec to
 * handle actions. destroy releases every stored context and empties the map.
 */
package com.dorsaza.upos.sdk.hermes;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hermes plugin base
 */
public class HermesPluginBase  {

    /**
     * Raw map from callback id to JsCallbackContext, filled by putContext and read by getContext.
     */
    private HashMap contexts = new HashMap();
    /**
     * Shared fallback returned for unknown ids, created lazily on the first miss.
     */
    private JsCallbackContext defaultContext;

    /**
     * The default handler returns null; subclasses override it to handle an action for an
     * instance.
     */
    protected HermesPluginResult exec(String instanceId, String action, JSONArray args,
                            JsCallbackContext callbackContext) {
        return null;
    }

    /**
     * For code 3 this builds {"innerCode":3}; a JSONException is printed and the object built so
     * far is still returned.
     */
    public JSONObject buildCodeResult(int code) {
        JSONObject result = new JSONObject();
        try {
            result.put("innerCode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public JSONObject buildResult(int code, String msg) {
        JSONObject result = new JSONObject();
        try {
            result.put("innerCode", code);
            result.put("message", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Wraps the code and message in a one-element array and sends it under the context's current
     * callback id, unlike sendResult, which sets the id first.
     */
    public void sendErrorResult(JsCallbackContext callbackContext, int code, String msg) {
        JSONArray args = new JSONArray();
        JSONObject json = new JSONObject();

        try {
            json.put("innerCode", code);
            json.put("message", msg);
            args.put(json);
            callbackContext.sendCallback(args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void sendResult(JsCallbackContext callbackContext,String id, int code, String msg) {
        JSONArray args = new JSONArray();
        JSONObject json = new JSONObject();
        try {
            json.put("innerCode", code);
            json.put("message", msg);
            args.put(json);
            // The id is set before sending, so the callback reaches the given JavaScript callback
            // rather than whatever id the context held before.
            callbackContext.setCallbackId(id);
            callbackContext.sendCallback(args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases each stored context, dropping its web view and cordova references, before the map
     * is cleared.
     */
    protected void destroy() {
        if (this.contexts != null) {
            for (Object key : this.contexts.keySet()) {
                JsCallbackContext ctx = (JsCallbackContext) this.contexts.get(key);
                ctx.release();
            }
        }
        this.contexts.clear();
    }

    public void removeContext(Object context) {
        if (this.contexts.containsKey(context)) {
            this.contexts.remove(context);
        }
    }

    public void putContext(Object callbackId, JsCallbackContext callbackContext) {
        this.contexts.put(callbackId, callbackContext);
    }

    /**
     * 未注册的回调ID返回一个共用的空上下文
     */
    public JsCallbackContext getContext(Object callbackId) {
        // The default context has no web view, so anything sent through it does nothing.
        if (this.contexts.get(callbackId) == null){
            if (defaultContext == null){
                defaultContext = new JsCallbackContext("",null);
            }
            return defaultContext;
        }
        return (JsCallbackContext) this.contexts.get(callbackId);
    }

}
