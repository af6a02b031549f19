/*
 * Wraps a payload that can hold an ActionResult as JSON text, a kvs map, or both, and records
 * which were set in the type bit mask. It converts to and from JSON with fastjson.
 */
package com.dalsalin.pay.sdk.protocol;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

public class Notification {
    public static final String NOTIFY_NAME = "notify-notification";

    public static final int TYPE_ACTIONRESULT = 0x01;
    public static final int TYPE_KVS = 0x02;

    String actionResult;
    HashMap<String, String> kvs;
    /**
     * Bit mask of TYPE_ACTIONRESULT (1) and TYPE_KVS (2). Each setter ORs its bit in, so after
     * both setters have run type is 3, and no method clears a bit.
     */
    int type;

    public static Notification parse(String jsonString) {
        return JSON.parseObject(jsonString, Notification.class);
    }

    public static String parse(Notification notification) {
        return JSON.toJSONString(notification);
    }

    public String getActionResult() {
        return actionResult;
    }

    public HashMap<String, String> getKvs() {
        return kvs;
    }

    public boolean hasActionResult() {
        return (type & TYPE_ACTIONRESULT) != 0;
    }

    public boolean hasKvs() {
        return (type & TYPE_KVS) != 0;
    }

    /**
     * Returns null when no result text is set. Otherwise the text is parsed again on every call,
     * so each call yields a new ActionResult.
     */
    public ActionResult parseActionResultObj() {
        if(actionResult == null) {
            return null;
        }

        return ActionResult.parse(actionResult);
    }

    /**
     * The bit is set even when the argument is null, so hasActionResult can be true while
     * parseActionResultObj returns null.
     */
    public void setActionResult(String actionResult) {
        this.actionResult = actionResult;
        type |= TYPE_ACTIONRESULT;
    }

    public void setKvs(HashMap<String, String> kvs) {
        this.kvs = kvs;
        type |= TYPE_KVS;
    }
}
