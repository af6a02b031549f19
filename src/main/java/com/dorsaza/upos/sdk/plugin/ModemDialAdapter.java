/*
 * Turns a modem dial result into a one-shot JavaScript callback, using the callback context that
 * ModemAdapter stored for this listener.
 */
package com.dorsaza.upos.sdk.plugin;

import com.dorsaza.upos.sdk.hermes.JsCallbackContext;
import com.dorsaza.upos.sdk.modem.OnModemDialListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 适配器类 拨号事件
 */
class ModemDialAdapter implements OnModemDialListener {
    final ModemAdapter adapter;
    ModemDialAdapter(ModemAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onConnectResult(int result) {
        JsCallbackContext callbackContext = adapter.getContext(this);
        // The context is removed before sending, so a later result for this listener finds none.
        adapter.removeContext(this);
        JSONArray data = new JSONArray();
        JSONObject error = null;
        // Result 0 sends [null]; any other code, for example -3, sends [buildCodeResult(-3)].
        if(result != 0){
            String logStr = "connect failed: retCode="+result;
            error = adapter.buildCodeResult(result);
        }
        data.put(error);
        callbackContext.sendCallback(data);
    }
}
