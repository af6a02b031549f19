/*
 * Translates each step of the SDK's EMV transaction flow into a named event, tagged with the
 * entry's id, and sends it to the JavaScript context that EmvEntry stores for this adapter.
 * Prompts such as PIN entry, card-number confirmation, app selection and online processing each
 * become events, and the context stays registered across all of them. Only onFinish unregisters
 * it, so it is the last callback of a transaction. The outcome is delivered as the emvFinish event
 * rather than through sendCallback.
 */
package com.dorsaza.upos.sdk.plugin.emv.ums;

import android.util.Base64;

import com.dorsaza.upos.sdk.emv.EMVOnlineRequestEntity;
import com.dorsaza.upos.sdk.emv.EmvAlgorithmTypeEnum;
import com.dorsaza.upos.sdk.emv.EmvProcessResultEntity;
import com.dorsaza.upos.sdk.emv.OnEmvProcListener;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EmvProcCallbackAdapter implements OnEmvProcListener {

    final EmvEntry entry;

    EmvProcCallbackAdapter(EmvEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onCardHolderInputPin(boolean isOnlinePin, int offlinePinTryCount) {
        final JsCallbackContext ctx = entry.getContext(this);
        final String id = entry.getId();
        JSONArray out = new JSONArray();
        out.put(isOnlinePin);
        out.put(offlinePinTryCount);
        ctx.sendEvent(id, "emvCardHolderInputPin", out);
    }

    @Override
    public void onCertVerify(String certType, String certInfo) {
        final JsCallbackContext ctx = entry.getContext(this);
        final String id = entry.getId();
        JSONArray out = new JSONArray();
        out.put(certType);
        out.put(certInfo);
        ctx.sendEvent(id, "emvCertVerify", out);
    }

    @Override
    public void onConfirmCardNo(String cardNo) {
        final JsCallbackContext ctx = entry.getContext(this);
        final String id = entry.getId();
        JSONArray out = new JSONArray();
        out.put(cardNo);
        ctx.sendEvent(id, "emvConfirmCardNo", out);
    }

    @Override
    public void onFinish(int retCode, EmvProcessResultEntity emvProcResult) {
        // The context is read before it is unregistered, so the final event still has a target.
        final JsCallbackContext ctx = entry.getContext(this);
        entry.removeContext(this);
        final String id = entry.getId();
        JSONArray out = new JSONArray();
        // The payload is positional: [retCode, script result as Base64 or null, common string or
        // null]. The return code is sent in-band rather than through sendErrorResult.
        out.put(retCode);

        final byte[] scriptResult = emvProcResult.getScriptResult();
        if (scriptResult != null) {
            final String scriptResultBase64 = Base64.encodeToString(scriptResult, Base64.DEFAULT);
            final String s = "scriptResult_base64:" + scriptResultBase64;
            out.put(scriptResultBase64);
        } else {
            out.put((Object) null);
        }

        final String common = emvProcResult.getCommon();
        // An empty common string is sent as null, so the script sees the same value for empty and
        // absent.
        if (common != null && !common.isEmpty()) {
            out.put(common);
        } else {
            out.put((Object) null);
        }

        ctx.sendEvent(id, "emvFinish", out);
    }

    @Override
    public void onOnlineProc(EMVOnlineRequestEntity onlineData) {
        final JsCallbackContext ctx = entry.getContext(this);
        final String id = entry.getId();

        try {
            JSONArray out = new JSONArray();
            JSONObject o = new JSONObject();
            final byte[] pinBlock = onlineData.getPin();
            final byte[] cardSn = onlineData.getCardSn();

            // JSONObject.put with a null value removes the key, so a missing PIN block or card
            // serial number leaves that key out instead of writing null. The script should test
            // for absence.
            if (pinBlock != null) {
                o.put("pinBlock", Base64.encodeToString(pinBlock, Base64.DEFAULT));
            } else {
                o.put("pinBlock", (Object) null);
            }

            if (cardSn != null) {
                o.put("cardSn", Base64.encodeToString(cardSn, Base64.DEFAULT));
            } else {
                o.put("cardSn", (Object) null);
            }

            out.put(o);

            ctx.sendEvent(id, "emvOnlineProc", out);

        } catch (JSONException e) {
            // If a put throws, sendEvent is never reached and the emvOnlineProc event is dropped
            // after the trace is printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onPinPress(byte pinKey) {
        final JsCallbackContext ctx = entry.getContext(this);
        final String id = entry.getId();
        JSONArray out = new JSONArray();
        // The mask sends the key code as 0..255; for example, a byte of -1 arrives as 255.
        out.put(pinKey & 0xFF);
        ctx.sendEvent(id, "emvPinPress", out);
    }

    @Override
    public void onSelApp(List appList, boolean isFirstSelect) {
        final JsCallbackContext ctx = entry.getContext(this);
        final String id = entry.getId();
        JSONArray out = new JSONArray();
        JSONArray a = new JSONArray();
        // Entries are copied in order into a nested array, giving a payload of [[entries...],
        // isFirstSelect].
        for (String aid : (List<String>) appList) {
            a.put(aid);
        }

        out.put(a);
        out.put(isFirstSelect);
        ctx.sendEvent(id, "emvSelApp", out);
    }

    @Override
    public void onSetAIDParameter(String aid) {
        final JsCallbackContext ctx = entry.getContext(this);
        final String id = entry.getId();
        JSONArray out = new JSONArray();
        out.put(aid);
        ctx.sendEvent(id, "emvSetAidParameter", out);
    }

    @Override
    public void onSetCAPubkey(String caIndex, int hashIndicator, EmvAlgorithmTypeEnum algoIndicator) {
        final JsCallbackContext ctx = entry.getContext(this);
        final String id = entry.getId();
        JSONArray out = new JSONArray();
        out.put(caIndex);
        out.put(hashIndicator);
        // The algorithm enum is sent as the name EmvEntry.algorithmName returns rather than as the
        // enum itself.
        out.put(entry.algorithmName(algoIndicator));
        ctx.sendEvent(id, "emvSetCaPubKey", out);
    }

    @Override
    public void onTRiskManage(String paramTag, String paramLen) {
        JSONArray out;
        final JsCallbackContext ctx = entry.getContext(this);
        final String id = entry.getId();
        out = new JSONArray();
        // The tag and length already arrive as strings and are passed through unchanged.
        out.put(paramTag);
        out.put(paramLen);
        ctx.sendEvent(id, "emvTerminalRiskManage", out);
    }

}
