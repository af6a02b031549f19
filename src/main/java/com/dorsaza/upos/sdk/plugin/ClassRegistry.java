/*
 * Holds a fixed table from opaque string keys to the fully qualified names of plugin classes,
 * filled once in the constructor. Looking up a key gives a class name, and an unknown key gives
 * null.
 */
package com.dorsaza.upos.sdk.plugin;

import java.util.HashMap;

/**
 * 类注册器
 *
 * @category HASH对应图
 */

public class ClassRegistry {
    /**
     * The map is untyped, but every key and value put here is a String, so readers cast what they
     * get.
     */
    private HashMap registry = new HashMap();

    /**
     * Registers seventeen entries. Putting an existing key again would silently replace its
     * earlier class name, so each key must stay unique.
     */
    public ClassRegistry() {
        registry.put("787fa8e7acfd4a3c9cb8cbcbfd6ffe1d", "com.dorsaza.upos.sdk.plugin.PrinterEntry");
        registry.put("000334baf882b1e1a2f33f17cdc5ab87", "com.dorsaza.upos.sdk.plugin.CardReader");
        registry.put("0597ef467501323d4e21226ccb7f2a17", "com.dorsaza.upos.sdk.plugin.CardEntry");
        registry.put("20e1b6eb8c9aadd6e657eda4fafaaada", "com.dorsaza.upos.sdk.plugin.App");
        registry.put("6b2737ce9f519efcf3b368eb86a383d4", "com.dorsaza.upos.sdk.plugin.Led");
        registry.put("91ce03e8ef2140c299653e77b5901d9c", "com.dorsaza.upos.sdk.plugin.PinPadEntry");
        registry.put("2475b2103864a91c1924fbcda5cc2478", "com.dorsaza.upos.sdk.plugin.emv.ums.EmvEntry");
        registry.put("cc24531fe7d65a0f1b57a9eb44c8675a", "com.dorsaza.upos.sdk.plugin.MediaEntry");
        registry.put("4d35c6e75fa260890572a8fe4631b0a2", "com.dorsaza.upos.sdk.plugin.ConnectivityManager");
        registry.put("8b06e4c0dd3f1dc8ce6f6c49aaadd501", "com.dorsaza.upos.sdk.plugin.ModemAdapter");
        registry.put("b0eb3ff29488f9f1368c492f604b35a4", "com.dorsaza.upos.sdk.plugin.packet.ums.CommunicationEntry");
        registry.put("3c7e14178cab972ead2467b0392f600b", "com.dorsaza.upos.sdk.plugin.SerialPortEntry");
        registry.put("aa0bdc5b6b80f779518646bf4b400b4b", "com.dorsaza.upos.sdk.plugin.AppStatusAccessor");
        registry.put("d130b9999005ba356b7a0290e59a7418", "com.dorsaza.upos.sdk.plugin.ScannerEntry");
        registry.put("e654660b1280925ce2aceb25cdd3a75e", "com.dorsaza.upos.sdk.plugin.CashServiceEntry");
        registry.put("4dc8194fc06c5d90a0e818346a86e332", "com.dorsaza.upos.sdk.plugin.ActivityHandleEntry");
        registry.put("41ad41bc4389a4c44c67e13acc685d1a", "com.dorsaza.upos.sdk.plugin.PosTongEntry");
    }

    /**
     * 获取注册器Hash map
     *
     * @return HashMap<String, String>
     */
    public HashMap getRegistry() {
        // Returns the map itself, so changes a caller makes are seen by every later lookup through
        // this instance.
        return registry;
    }
}
