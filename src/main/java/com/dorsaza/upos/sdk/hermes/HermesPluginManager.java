/*
 * Loads the registered plugins and routes JavaScript exec calls to them. loadPlugins instantiates
 * each class named in ClassRegistry by reflection and keeps it under its plugin id. execPlugin
 * looks that id up, gives the plugin a fresh JsCallbackContext bound to this manager's web view
 * and cordova, and returns the plugin's result. destroy drops the web view and cordova, destroys
 * each plugin and empties the map.
 */
package com.dorsaza.upos.sdk.hermes;

import com.dorsaza.upos.sdk.plugin.ClassRegistry;
import com.dorsaza.upos.sdk.webview.UMSWebView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.cordova.CordovaInterface;
import org.json.JSONArray;

public class HermesPluginManager {
    private static String TAG = "HermesPluginManager";

    private UMSWebView webView;
    private CordovaInterface cordova;

    private HashMap plugins;
    private HashMap unusedPlugins;

    public HermesPluginManager(UMSWebView webView, CordovaInterface cordova) {
        this.webView = webView;
        this.cordova = cordova;
        this.plugins = new HashMap();
    }

    private Class loadClass(String className) throws ClassNotFoundException {
        Class clazz = null;
        if (className != null) {
            clazz = Class.forName(className);
        }
        return clazz;
    }

    /**
     * An unknown id gives a result with code 1 and "Plugin not found" instead of throwing; the
     * instance id is passed through for the plugin to resolve.
     */
    public HermesPluginResult execPlugin(String pluginId, String instanceId,String action, JSONArray args) {
        HermesPluginResult result;
        HermesPluginBase entry = (HermesPluginBase) this.plugins.get(pluginId);
        // A new context for each call, with no callback id yet; HermesPluginBase.sendResult sets
        // one before replying.
        JsCallbackContext ctx = new JsCallbackContext(this.webView,this.cordova);
        if (entry != null) {
            result = entry.exec(instanceId,action, args, ctx);
        } else {
            String logMsg = "Unknown plugin id: " + pluginId;
            result = new HermesPluginResult(1);
            result.setCode(1);
            result.setMessage("Plugin not found");
        }

        return result;
    }


    /**
     * Must run before execPlugin, since the plugins map is empty until then.
     */
    public void loadPlugins() {
        ClassRegistry entries = new ClassRegistry();
        Iterator pluginIterator = entries.getRegistry().entrySet()
            .iterator();
        while (pluginIterator.hasNext()) {
            Map.Entry pairs = (Map.Entry) pluginIterator.next();
            String className = (String) pairs.getValue();
            String pluginId = (String) pairs.getKey();
            Class clazz;
            HermesPluginBase newInstance;

            // A class that cannot be found or constructed is printed and skipped, so its id stays
            // unknown and execPlugin answers "Plugin not found".
            try {
                clazz = loadClass(className);
                newInstance = (HermesPluginBase) clazz.newInstance();
                this.plugins.put(pluginId, newInstance);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    public HashMap getPlugins() {
        return plugins;
    }


    public void destroy(){
        this.webView = null;
        this.cordova = null;

        // Destroying each plugin releases the callback contexts it stored.
        for(Object key : plugins.keySet()){
            HermesPluginBase plugin = (HermesPluginBase) plugins.get(key);
            plugin.destroy();
        }
        plugins.clear();
    }
}
