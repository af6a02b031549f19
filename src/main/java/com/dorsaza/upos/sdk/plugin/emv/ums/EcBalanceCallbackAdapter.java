/*
 * Relays the SDK's electronic-cash balance result to the JavaScript callback stored in EmvEntry,
 * sending the raw balance bytes as Base64. App-selection prompts that arrive meanwhile are
 * forwarded as events.
 */
package com.dorsaza.upos.sdk.plugin.emv.ums;

import android.util.Base64;

import com.dorsaza.upos.sdk.emv.OnGetEcBalanceListener;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

import java.util.List;

import org.json.JSONArray;

class EcBalanceCallbackAdapter implements OnGetEcBalanceListener {

    final EmvEntry entry;

    EcBalanceCallbackAdapter(EmvEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onGetBalance(int retCode, byte[] arr) {
        // The context is read before it is unregistered, so this single reply still has a target.
        JsCallbackContext ctx = entry.getContext(this);
        entry.removeContext(this);
        JSONArray out = new JSONArray();
        if (retCode == 0) {
            out.put((Object) null);
            // Success arrays are [null, balance]. Null balance bytes give a null second slot
            // rather than an empty string.
            out.put(arr != null ? Base64.encodeToString(arr, Base64.DEFAULT) : null);
            ctx.sendCallback(out);
        } else {
            final String s = "get EcBalance failed: retCode=" + retCode;
            entry.sendErrorResult(ctx, retCode, "get EcBalance failed");
        }
    }

    @Override
    public void onSelApp(List appList, boolean isFirstSelect) {
        JSONArray out;
        final JsCallbackContext ctx = entry.getContext(this);
        final String id = entry.getId();
        out = new JSONArray();
        JSONArray a = new JSONArray();
        for (String aid : (List<String>) appList) {
            a.put(aid);
        }

        out.put(a);
        out.put(isFirstSelect);
        ctx.sendEvent(id, "emvSelApp", out);
    }

}
