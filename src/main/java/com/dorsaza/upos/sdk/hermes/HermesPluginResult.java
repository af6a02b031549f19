/*
 * Result of one plugin action: an integer code, an optional message and a data payload. The
 * payload may be a String, JSONArray, JSONObject or Boolean. HermesToNative reads these fields
 * back to build the JSON reply.
 */
package com.dorsaza.upos.sdk.hermes;

import org.json.JSONArray;
import org.json.JSONObject;

public class HermesPluginResult  {
    private int code;
    private Object data;
    private String message;
    /**
     * Leaves the code at 0 and both data and message null.
     */
    public HermesPluginResult() {

    }

    public HermesPluginResult(int code) {
        this.code = code;
    }

    public HermesPluginResult(int code, String data) {
        this.code = code;
        this.data = data;
    }

    public HermesPluginResult(int code, String data, String msg) {
        this.code = code;
        this.data = data;
        this.message = msg;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setData(JSONArray data) {
        this.data = data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    /**
     * The boolean is autoboxed to Boolean when stored in the Object field.
     */
    public void setData(boolean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
