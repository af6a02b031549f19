/*
 * Exposes an NFC card read to JavaScript callers: exec routes "nfcReadData" to readNfcData, which
 * parses the arguments, binds the caller's callback id, registers the shared listener with that
 * callback context and starts a read through NfcReaderMannager. The read's results reach the
 * caller later through the listener. The value returned here only says whether the read was
 * started (0) or refused (2).
 */
package com.dorsaza.upos.sdk.plugin;

import com.dorsaza.upos.sdk.action.nfc.NfcReaderMannager;
import com.dorsaza.upos.sdk.hermes.HermesPluginEntry;
import com.dorsaza.upos.sdk.hermes.HermesPluginResult;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PosTongEntry extends HermesPluginEntry {

    private static final String LOG_TAG = "PosTongEntry";

    public PosTongEntry(){
        super("41ad41bc4389a4c44c67e13acc685d1a","postong","0.1.0");
    }

    /**
     * One listener per entry is reused for every read, and each call re-registers it with the
     * newest callback context through putContext.
     */
    private ReadDataAdapter nfcListener = new ReadDataAdapter(this);

    private HermesPluginResult readNfcData(JSONArray args, final JsCallbackContext jsCallbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        String callbackContextId = null;
        JSONObject options = null;
        String aidList = "";
        //获取参数
        try {
            // Arguments are positional: the callback id, an options object, then the AID list
            // string. Any missing or wrongly typed one ends the call with code 2 before the
            // callback id or listener is touched.
            callbackContextId = args.getString(0);
            options = args.getJSONObject(1);
            aidList = args.getString(2);
            String aidLog = "AIDlist:"+aidList;
        } catch (JSONException e) {
            result.setCode(2);
            result.setMessage("Bad param");
            e.printStackTrace();
            return result;
        }
        jsCallbackContext.setCallbackId(callbackContextId);
        putContext(nfcListener, jsCallbackContext);
        String versionNo = "";
        String modulesNo = "";
        String amount = "";
        String aid ="";
        if (options != null) {

            // A wrongly typed option is only printed. Options read before it keep their values and
            // the rest stay empty.
            try {
                if (options.has("amount")) {
                    amount = options.getString("amount");
                }
                if (options.has("aid")) {
                    aid = options.getString("aid");
                }
                if (options.has("moduleNo")) {
                    modulesNo = options.getString("moduleNo");
                }
                if (options.has("versionNo")) {
                    versionNo = options.getString("versionNo");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        NfcReaderMannager nfcReaderMannager = new NfcReaderMannager();
        // A read starts if aid is non-empty. Otherwise amount needs at least 12 characters,
        // versionNo at least 8 and moduleNo at least 16. For example, an empty aid with amount
        // "000000000100", versionNo "12345678" and a 16-character moduleNo passes, while an
        // 11-character amount fails.
        if((aid != null && !aid.isEmpty()) ||
                (versionNo != null && modulesNo != null && amount != null
                        && !versionNo.isEmpty() && !modulesNo.isEmpty() && !amount.isEmpty()
                        && amount.length() >= 12 && versionNo.length()>=8 && modulesNo.length()>= 16)){
            String readLog = "aid:"+aid +"versionNo:"+versionNo +" moduleNo:"+modulesNo+" amount:"+amount;
            nfcReaderMannager.readData(nfcListener,amount,aidList,aid,modulesNo,versionNo);
            result.setCode(0);
        }else{
            result.setCode(2);
            // A refusal is pushed through the listener as well as returned, so the JavaScript
            // callback also hears of it.
            nfcListener.onStatus(2,"参数错误");
        }

        return result;
    }

    @Override
    public HermesPluginResult exec(String serviceId, String methodName, JSONArray args,
                                   JsCallbackContext jsCallbackContext) {
        HermesPluginResult result = null;
        // Any other method name yields null.
        if (methodName.equals("nfcReadData")){
            result = readNfcData(args, jsCallbackContext);
        }
        return result;
    }
}
