/*
 * Turns a ping result into a one-shot JavaScript callback, using the context that
 * ConnectivityManager stored for this listener.
 */
package com.dorsaza.upos.sdk.plugin;

import com.dorsaza.upos.sdk.hermes.JsCallbackContext;
import com.dorsaza.upos.sdk.network.OnPingListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 适配器类 Ping事件
 */
class PingAdapter implements OnPingListener {
    final ConnectivityManager manager;
    PingAdapter(ConnectivityManager manager){
        this.manager = manager;
    }
    @Override
    public void onPingResult(int resultCode) {
        JsCallbackContext callbackContext = manager.getContext(this);
        // Removing the context before replying means the listener answers only once.
        manager.removeContext(this);
        JSONArray data = new JSONArray();
        JSONObject error = null;
        if(0 != resultCode){
            // A resultCode of 0 sends [null]; a code such as 2 sends [buildResult(2, "ping
            // failed")].
            error = manager.buildResult(resultCode,"ping failed");
        }
        data.put(error);
        callbackContext.sendCallback(data);
    }
}
