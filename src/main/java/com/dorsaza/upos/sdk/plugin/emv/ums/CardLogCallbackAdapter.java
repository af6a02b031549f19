/*
 * Bridges the SDK's card-log listener to the JavaScript callback context that EmvEntry holds for
 * this adapter. It converts the log list into JSON and replies once through the stored callback.
 * App-selection prompts that arrive during the read are forwarded as events without releasing the
 * context.
 */
package com.dorsaza.upos.sdk.plugin.emv.ums;

import com.dorsaza.upos.sdk.emv.EmvCardLogEntity;
import com.dorsaza.upos.sdk.emv.OnGetEmvCardLogListener;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

import java.util.List;

import org.json.JSONArray;

class CardLogCallbackAdapter implements OnGetEmvCardLogListener {

    final EmvEntry entry;

    CardLogCallbackAdapter(EmvEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onCardLog(int retCode, List cardlogList) {
        // The context is fetched before removeContext, because after removal this adapter has no
        // handle to it. Removing it makes this reply a one-shot.
        final JsCallbackContext ctx = entry.getContext(this);
        entry.removeContext(this);
        JSONArray out = new JSONArray();
        if (retCode == 0) {
            // Success arrays lead with null in the error slot, followed by the converted log list,
            // or by null when the SDK passes none.
            out.put((Object) null);

            if (cardlogList != null) {
                JSONArray a = new JSONArray();
                for (int i = 0; i < cardlogList.size(); i++) {
                    a.put(CardLogJsonCodec.toJson((EmvCardLogEntity) cardlogList.get(i)));
                }
                out.put(a);
            } else {
                out.put((Object) null);
            }

            ctx.sendCallback(out);
        } else {
            final String s = "get cardlog failed: retCode=" + retCode;
            entry.sendErrorResult(ctx, retCode, "get card log failed");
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
