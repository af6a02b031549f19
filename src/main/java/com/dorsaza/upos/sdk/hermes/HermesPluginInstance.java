/*
 * One created plugin instance, carrying the numeric id and plugin name assigned by
 * HermesPluginEntry and an optional callback context for later replies.
 */
package com.dorsaza.upos.sdk.hermes;

public class HermesPluginInstance extends HermesPluginBase {

    private int id;

    /**
     * Null until setCallbackContext is called; set and read only from package or subclass code.
     */
    private JsCallbackContext callbackContext;

    private String pluginName;

    protected HermesPluginInstance() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    protected void setCallbackContext(JsCallbackContext callbackContext) {
        this.callbackContext = callbackContext;
    }

    public void setPluginName(String name) {
        this.pluginName = name;
    }

    public String getPluginName() {
        return this.pluginName;
    }

    protected JsCallbackContext getCallbackContext() {
        return callbackContext;
    }
}
