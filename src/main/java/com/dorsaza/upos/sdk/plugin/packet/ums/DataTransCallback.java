/*
 * Handles the connection manager's asynchronous answer to one send. It looks up the
 * JsCallbackContext that CommunicationEntry registered for this listener, unregisters it, and
 * calls back once with either the Base64 response or an error result.
 */
package com.dorsaza.upos.sdk.plugin.packet.ums;

import android.util.Base64;

import com.chinaums.connectapi.OnDataTransListener;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

import org.json.JSONArray;

class DataTransCallback implements OnDataTransListener {
    final CommunicationEntry entry;

    DataTransCallback(CommunicationEntry impl) {
        entry = impl;
    }

    @Override
    public void onResult(int retcode, String retmsg, byte[] revData) {
        // The context is looked up while this listener is still registered, before
        // removeContext below.
        JsCallbackContext ctx = entry.getContext(this);
        Object data = null;

        entry.removeContext(this);
        JSONArray args = new JSONArray();
        // On success the array becomes [null, Base64 response], because data is still null when
        // first put. Any other retcode gives a single element built by buildResult.
        if (retcode == 0) {
            args.put(data);
            data = Base64.encodeToString(revData, Base64.DEFAULT);
        } else {
            data = entry.buildResult(retcode, retmsg);
        }
        args.put(data);
        ctx.sendCallback(args);
    }
}
