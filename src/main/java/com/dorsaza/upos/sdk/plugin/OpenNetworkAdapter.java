/*
 * Turns a network open result into a one-shot JavaScript callback, using the context that
 * ConnectivityManager stored for this listener.
 */
package com.dorsaza.upos.sdk.plugin;

import com.dorsaza.upos.sdk.hermes.JsCallbackContext;
import com.dorsaza.upos.sdk.network.OnOpenNetworkListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 适配器类 网络连接监听事件
 */
class OpenNetworkAdapter implements OnOpenNetworkListener{
    final ConnectivityManager manager;
    OpenNetworkAdapter(ConnectivityManager manager){
        this.manager = manager;
    }
    @Override
    public void onOpenResult(int retCode) {
        JsCallbackContext callbackContext = manager.getContext(this);
        // The context is dropped before the reply, so this listener answers only once.
        manager.removeContext(this);
        JSONArray data = new JSONArray();
        JSONObject error = null;
        // retCode 0 sends [null]; any other value, for example 5, sends [buildCodeResult(5)].
        if(retCode != 0){
            String logStr = "open network failed, retCode is "+retCode;
            error= manager.buildCodeResult(retCode);

        }
        data.put(error);
        callbackContext.sendCallback(data);
    }
}
