/*
 * Plugin entry that maps plugin names to class names and creates instances of those classes by
 * reflection on demand. Each created instance gets the next number from a per-entry counter as its
 * id. The instance is stored under that id's decimal string, so later calls find it with
 * getInstance and drop it with removeInstance.
 */
package com.dorsaza.upos.sdk.hermes;

import java.util.HashMap;

public class HermesPluginEntry extends HermesPluginBase {
    private static String TAG = "HermesPluginEntry";

    private String entryId;
    private String entryName;
    private String entryClassName;

    /**
     * Filled only by registerPlugin; a repeated name replaces the earlier class name.
     */
    private HashMap<String,String> pluginClassNames;

    private HashMap instances;

    /**
     * Starts at -1 so the first created instance gets id 0.
     */
    private Integer lastInstanceId;

    protected HermesPluginEntry(String id, String name, String className) {
        this.instances = new HashMap();
        this.pluginClassNames = new HashMap();
        this.entryId = id;
        this.entryName = name;
        this.entryClassName = className;
        this.lastInstanceId = -1;
    }

    /**
     * A null class name yields null rather than an exception.
     */
    private Class loadClass(String className) throws ClassNotFoundException {
        Class clazz = null;
        if (className != null) {
            clazz = Class.forName(className);
        }

        return clazz;
    }

    protected HermesPluginInstance createDefaultInstance() {
        return createInstance("default");
    }

    protected HermesPluginInstance createInstance(String pluginName) {
        String instanceClassName = this.pluginClassNames.get(pluginName);
        // An unknown plugin name returns null without creating anything.
        if (instanceClassName == null) {

            String logMsg = "plugin " + pluginName + " not found in entry";
            return null;
        }

        try {
            Class cls = loadClass(instanceClassName);
            HermesPluginInstance instance = (HermesPluginInstance) cls.newInstance();
            // Trace from -1: the first call gives 0, the next gives 1, then 2, so each instance
            // gets a fresh id.
            lastInstanceId = lastInstanceId == 0 ? 1 : lastInstanceId + 1;
            instance.setId(lastInstanceId);
            instance.setPluginName(pluginName);
            // Keyed by the id's string, e.g. "0", so lookups must pass the same decimal string.
            this.instances.put(lastInstanceId.toString(), instance);

            return instance;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        // Reflection failures are printed and reported as null, the same as an unknown name.
        return null;
    }

    protected void registerPlugin(String name, String className) {
        this.pluginClassNames.put(name, className);
    }

    public String getId() {
        return this.entryId;
    }

    protected void removeInstance(String instanceId) {
        this.instances.remove(instanceId);
    }

    protected HermesPluginInstance getInstance(String instanceId) {
        return (HermesPluginInstance) this.instances.get(instanceId);
    }

}
