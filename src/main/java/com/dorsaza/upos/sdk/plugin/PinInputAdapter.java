/*
 * Relays PIN pad events to JavaScript through the context that PinPad stored for this listener.
 * Each key press is sent as a keypress event, and the context stays registered. The final PIN
 * result sends one callback, then drops the context and clears pad.inputCallback, which ends the
 * session.
 */
package com.dorsaza.upos.sdk.plugin;

import android.util.Base64;

import com.dorsaza.upos.sdk.hermes.JsCallbackContext;
import com.dorsaza.upos.sdk.pinpad.OnInputPinListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 适配器类 PIN输入事件
 */
class PinInputAdapter implements OnInputPinListener {
    final PinPad pad;
    PinInputAdapter(PinPad pad){
        this.pad = pad;
    }
    @Override
    public void onInputKey(byte key) {
        JsCallbackContext callbackContext = pad.getContext(this);

        // Presses that arrive after the session has ended find no context and are ignored.
        if(null != callbackContext){
            int callbackId = pad.getId();
            JSONArray data = new JSONArray();
            // Masking gives the unsigned value, so byte -1 is sent as 255.
            data.put(key & 0xFF);
            callbackContext.sendResult(callbackId,"keypress", data);
        }
    }

    @Override
    public void onPinResult(int retCode, byte[] pinBlock) {
            JsCallbackContext callbackContext = pad.getContext(this);
            if(null != callbackContext){
                pad.getId();
                JSONArray data = new JSONArray();
                String logStr = "onPinResult: retCode="+retCode;
                JSONObject error = null;
                // Codes 0 and -7005 both take the success path.
                if(retCode != 0 && retCode != -7005){
                    // -7015 is reported as error code 9 with the message Timeout; every other
                    // failing code is passed through unchanged.
                    if(retCode == -7015){
                        error = pad.buildResult(9,"Timeout");
                    }else{
                        error = pad.buildResult(retCode,"pin result error");
                    }
                    data.put(error);
                }else{
                    // Success sends [null, Base64 of pinBlock], or [null, null] when pinBlock is null.
                    data.put(null);
                    if(null == pinBlock){
                        data.put(null);
                    }else{
                        // DEFAULT flags wrap the Base64 text and end it with a newline.
                        String value = Base64.encodeToString(pinBlock, android.util.Base64.DEFAULT);
                        data.put(value);
                    }
                }
                callbackContext.sendCallback(data);
                // Cleanup happens only after the reply has been sent, and only when a context was
                // found.
                pad.removeContext(this);
                pad.inputCallback = null;
            }
    }

}
