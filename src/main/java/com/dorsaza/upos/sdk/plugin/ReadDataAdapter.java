/*
 * Passes an NFC read status to JavaScript as a one-shot callback, using the context that
 * PosTongEntry stored for this listener.
 */
package com.dorsaza.upos.sdk.plugin;

import com.dorsaza.upos.sdk.action.nfc.OnReadDataListener;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 适配器类 NFC读取数据事件
 */
class ReadDataAdapter implements OnReadDataListener {
    final PosTongEntry entry;
    ReadDataAdapter(PosTongEntry entry){
        this.entry = entry;
    }
    @Override
    public void onStatus(int type, String message) {
        JsCallbackContext callbackContext = entry.getContext(this);
        // The context is removed before the null check, so a second status for this listener is
        // ignored.
        entry.removeContext(this);
        if(null != callbackContext){
            try {
                JSONArray data = new JSONArray();
                JSONObject error = null;
                JSONObject value = null;
                // Type 0 sends [null, {data: message}]. Any other type sends [error, null] with code 1
                // and the message.
                if(type == 0){
                    value = new JSONObject();
                    value.put("data", message);
                }else {
                    String logStr = "ReadDataListener errorMsg:"+message;
                    // The error uses code 1 and carries the reader's message as its text.
                    error = entry.buildResult(1,message);
                }
                data.put(error);
                data.put(value);
                callbackContext.sendCallback(data);
            } catch (JSONException e) {
                // If JSON building fails, the stack trace is printed and no callback is sent.
                e.printStackTrace();
            }
        }
    }
}
