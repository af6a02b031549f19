/*
 * Bridges JavaScript modem actions to a ModemManager created once in the constructor. "config"
 * parses a JSON object into configBundle and dialParams and keeps the raw JSON in configJson.
 * "init" needs configBundle and "connect" needs dialParams, and "close" clears all three, so both
 * fail with code 1 until "config" runs again. Most actions read a callback id from params[0], set
 * it on the context, and then send either a callback array whose first element is null on success
 * or, via sendResult, a code and message. The returned codes are 0 success, 1 missing config or
 * failure, 2 bad parameter, 4 SdkException, 5 CallServiceException and 8 unknown action.
 */
package com.dorsaza.upos.sdk.plugin;

import android.os.Bundle;
import android.util.Base64;

import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.hermes.HermesPluginEntry;
import com.dorsaza.upos.sdk.hermes.HermesPluginResult;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;
import com.dorsaza.upos.sdk.modem.DialParamEntity;
import com.dorsaza.upos.sdk.modem.ModemManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModemAdapter extends HermesPluginEntry {
    private static final String TAG = "ModemAdapter";

    /**
     * Lives for the whole adapter; "close" clears only the stored configuration, never this
     * manager.
     */
    private ModemManager modemManager = null;

    /**
     * Raw object from the last "config", kept so getNetworkInfo can echo its "initParams" and
     * "dialParams" sections back.
     */
    private JSONObject configJson;
    private DialParamEntity dialParams;
    /**
     * Key/value settings built by parseConfig and passed whole to ModemManager.initModem.
     */
    private Bundle configBundle;

    public ModemAdapter() {
        super(
                "8b06e4c0dd3f1dc8ce6f6c49aaadd501",
                "modem_adapter",
                "0.1.0"
        );
        modemManager = new ModemManager();
    }

    /**
     * Synchronous result and callback carry the same code, so JavaScript sees a failure both in
     * the return value and through its sub-callback.
     */
    private HermesPluginResult initModem(JSONArray params, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();

        String subCallbackId;
        try {
            subCallbackId = params.getString(0);
        } catch (JSONException e) {
            pluginResult.setCode(2);
            pluginResult.setMessage("Bad param");
            return pluginResult;
        }

        // Checked before the callback id is set on the context, so this error goes out through
        // sendResult with the id passed explicitly.
        if (configBundle == null) {
            pluginResult.setCode(1);
            pluginResult.setMessage("need config before init");
            sendResult(callbackContext,
                    subCallbackId,
                    1,
                    "need config before init");
            return pluginResult;
        }

        try {
            // The id is set before initModem so a callback sent during or after it is routed to
            // this request.
            callbackContext.setCallbackId(subCallbackId);
            modemManager.initModem(configBundle);
        } catch (SdkException e) {
            pluginResult.setCode(4);
            pluginResult.setMessage("Sdk Exception");
            sendResult(callbackContext,
                    subCallbackId,
                    4,
                    "Sdk Exception");

            return pluginResult;
        } catch (CallServiceException e) {
            pluginResult.setCode(5);
            pluginResult.setMessage("Call Service Exception");
            sendResult(callbackContext,
                    subCallbackId,
                    5,
                    "Call Service Exception");

            return pluginResult;
        }

        pluginResult.setCode(0);
        pluginResult.setMessage("Success");

        // A one-element array holding null is the success callback shape shared with disconnect.
        JSONArray array = new JSONArray();
        array.put(null);
        callbackContext.sendCallback(array);
        return pluginResult;
    }

    /**
     * Copies recognised keys from config into configBundle and dialParamEntity. Each key is read
     * in its own try block, so a missing or wrongly typed key is skipped without stopping the
     * rest; an absent "initParams" or "dialParams" section leaves its target unchanged.
     */
    private void parseConfig(JSONObject config, Bundle configBundle, DialParamEntity dialParamEntity) {

        String dialMode;
        String dialPlusMode;

        JSONObject initParamsJson = config.optJSONObject("initParams");
        if (initParamsJson != null) {
            try {
                dialMode = initParamsJson.getString("dialMode");
            } catch (JSONException e) {
            }

            try {
                dialPlusMode = initParamsJson.getString("dialPlusMode");
                // Only three names map, to 0, 1 and 2; any other string leaves "dialplus_mode"
                // unset.
                if (dialPlusMode.equals("DUAL_TONE_MULTI_FREQUENCY")) {
                    configBundle.putInt("dialplus_mode", 0);
                } else if (dialPlusMode.equals("DIAL_PULSE_MODE_1")) {
                    configBundle.putInt("dialplus_mode", 1);
                } else if (dialPlusMode.equals("DIAL_PULSE_MODE_2")) {
                    configBundle.putInt("dialplus_mode", 2);
                }
            } catch (JSONException e) {
            }


            try {
                int redialTimes = initParamsJson.getInt("redialTimes");
                configBundle.putInt("redial_times", redialTimes);
            } catch (JSONException e) {
            }

            try {
                int timeOut = initParamsJson.getInt("timeout");
                configBundle.putInt("timeout", timeOut);
            } catch (JSONException e) {
            }

            try {
                int asMode = initParamsJson.getInt("asMode");
                configBundle.putInt("asMode", asMode);
            } catch (JSONException e) {
            }

            try {
                boolean checkDialTone = initParamsJson.getBoolean("checkDialTone");
                // The flag is stored inverted: checkDialTone true becomes 0 and false becomes 1.
                if (checkDialTone) {
                    configBundle.putInt("check_dialtone", 0);
                } else {
                    configBundle.putInt("check_dialtone", 1);
                }
            } catch (JSONException e) {
            }

            try {
                int dt1 = initParamsJson.getInt("dt1");
                configBundle.putInt("dt1", dt1);
            } catch (JSONException e) {
            }

            try {
                int ht = initParamsJson.getInt("ht");
                configBundle.putInt("ht", ht);
            } catch (JSONException e) {
            }

            try {
                int wt = initParamsJson.getInt("wt");
                configBundle.putInt("wt", wt);
            } catch (JSONException e) {
            }

            try {
                String ssetup = initParamsJson.getString("ssetup");
                configBundle.putString("ssetup", ssetup);
            } catch (JSONException e) {
            }

            try {
                String parity = initParamsJson.getString("parity");
            } catch (JSONException e) {
            }
            try {
                int dataBits = initParamsJson.getInt("dataBits");
            } catch (JSONException e) {
            }
            try {
                int protocol = initParamsJson.getInt("protocol");
            } catch (JSONException e) {
            }
            try {
                int sdlcAd = initParamsJson.getInt("sdlcAd");
            } catch (JSONException e) {
            }
        }

        JSONObject dialParams = config.optJSONObject("dialParams");
        if (dialParams != null) {
            try {
                // At most three numbers are used; for ["111","222","333","444"] the fourth is
                // ignored, and a failing element read stops the numbers after it.
                JSONArray dialNumbers = dialParams.getJSONArray("dialNumbers");
                int length = dialNumbers.length();
                if (length >= 1) {
                    dialParamEntity.setPhoneNumber1(dialNumbers.getString(0));
                }

                if (length >= 2) {
                    dialParamEntity.setPhoneNumber2(dialNumbers.getString(1));
                }

                if (length >= 3) {
                    dialParamEntity.setPhoneNumber3(dialNumbers.getString(2));
                }

            } catch (JSONException e) {
            }

            try {
                boolean isNeedOutLine = dialParams.getBoolean("isNeedOutLine");
                dialParamEntity.setNeedOutLine(isNeedOutLine);
            } catch (JSONException e) {
            }
            try {
                String outLineNumber = dialParams.getString("outLineNumber");
                dialParamEntity.setOutLineNumber(outLineNumber);
            } catch (JSONException e) {
            }

            try {
                int outDelayTime = dialParams.getInt("outDelayTime");
                dialParamEntity.setOutDelayTime(outDelayTime);
            } catch (JSONException e) {
            }

            try {
                int connectTime = dialParams.getInt("connectTime");
                // The JSON key "connectTime" feeds the entity's connection timeout.
                dialParamEntity.setConnTimeOut(connectTime);
            } catch (JSONException e) {
            }
        }
    }

    private HermesPluginResult configModem(JSONArray params, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();
        JSONObject config;
        try {
            // If params[0] is not an object, the method returns before touching fields, so the
            // previous configuration stays in force.
            config = params.getJSONObject(0);
        } catch (JSONException e) {
            pluginResult.setCode(2);
            pluginResult.setMessage("Bad param");
            return pluginResult;
        }

        configJson = config;

        // A fresh Bundle and entity on every call keep keys from an earlier config from carrying
        // over when the new one omits them.
        configBundle = new Bundle();
        dialParams = new DialParamEntity();
        parseConfig(configJson, configBundle, dialParams);

        pluginResult.setCode(0);
        pluginResult.setMessage("Success");

        return pluginResult;
    }

    /**
     * Takes no action and always reports success; the modem needs only "config" and "init" before
     * "connect".
     */
    private HermesPluginResult openModem(JSONArray params, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();

        pluginResult.setCode(0);
        pluginResult.setMessage("Success");

        return pluginResult;
    }

    private HermesPluginResult closeModem(JSONArray params, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();

        // Clearing these makes later "init" and "connect" fail with code 1 until "config" is
        // called again.
        configJson = null;
        configBundle = null;
        dialParams = null;

        pluginResult.setCode(0);
        pluginResult.setMessage("Success");

        return pluginResult;
    }

    private HermesPluginResult connectModem(JSONArray params, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();

        String subCallbackId;
        try {
            subCallbackId = params.getString(0);
        } catch (JSONException e) {
            pluginResult.setCode(2);
            pluginResult.setMessage("Bad param");
            return pluginResult;
        }

        if (dialParams == null) {
            pluginResult.setCode(1);
            pluginResult.setMessage("need config before connect");
            sendResult(callbackContext,
                    subCallbackId,
                    1,
                    "need config before connect");
            return pluginResult;
        }


        // The adapter receives this plugin, and the callback context is registered against it
        // before connect is called; each exception path removes that registration so no entry is
        // left for a dial that never started.
        ModemDialAdapter modemDialAdapter = new ModemDialAdapter(this);
        try {
            callbackContext.setCallbackId(subCallbackId);
            putContext(modemDialAdapter, callbackContext);
            modemManager.connect(dialParams, modemDialAdapter);
        } catch (SdkException e) {
            removeContext(modemDialAdapter);

            pluginResult.setCode(4);
            pluginResult.setMessage("Sdk Exception");
            sendResult(callbackContext,
                    subCallbackId,
                    4,
                    "Sdk Exception");

            return pluginResult;
        } catch (CallServiceException e) {
            removeContext(modemDialAdapter);

            pluginResult.setCode(5);
            pluginResult.setMessage("Call Service Exception");
            sendResult(callbackContext,
                    subCallbackId,
                    5,
                    "Call Service Exception");

            return pluginResult;
        }

        // Success here means connect returned without throwing; no callback is sent by this method
        // on success.
        pluginResult.setCode(0);
        pluginResult.setMessage("Success");
        return pluginResult;
    }


    private HermesPluginResult disconnectModem(JSONArray params, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();
        String subCallbackId;
        try {
            subCallbackId = params.getString(0);
        } catch (JSONException e) {
            pluginResult.setCode(2);
            pluginResult.setMessage("Bad param");
            return pluginResult;
        }
        try {
            callbackContext.setCallbackId(subCallbackId);
            // Runs whether or not a config exists, since disconnect needs no stored settings.
            modemManager.disconnect();
        } catch (SdkException e) {
            pluginResult.setCode(4);
            pluginResult.setMessage("Sdk Exception");
            sendResult(callbackContext,
                    subCallbackId,
                    4,
                    "Sdk Exception");
            return pluginResult;
        } catch (CallServiceException e) {

            pluginResult.setCode(5);
            pluginResult.setMessage("Call Service Exception");
            sendResult(callbackContext,
                    subCallbackId,
                    5,
                    "Call Service Exception");
            return pluginResult;
        }
        pluginResult.setCode(0);
        pluginResult.setMessage("Success");
        JSONArray array = new JSONArray();
        array.put(null);
        callbackContext.sendCallback(array);

        return pluginResult;
    }


    private HermesPluginResult getNetworkInfo(JSONArray params, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();
        String subCallbackId;
        try {
            subCallbackId = params.getString(0);
        } catch (JSONException e) {
            pluginResult.setCode(2);
            pluginResult.setMessage("Bad param");
            return pluginResult;
        }

        try {
            JSONObject object = new JSONObject();
            // Without a stored config the reported object holds only "status".
            if (configJson != null) {
                object.put("initParams", configJson.optJSONObject("initParams"));
                object.put("dialParams", configJson.optJSONObject("dialParams"));
            }
            // isConnected may throw, which is why this block also catches the two SDK exceptions.
            object.put("status", modemManager.isConnected() ? "connected" : "disconnected");

            pluginResult.setCode(0);
            pluginResult.setMessage("Success");
            callbackContext.setCallbackId(subCallbackId);
            JSONArray array = new JSONArray();
            array.put(null);
            // Success callback is [null, info], with info shaped like {"initParams":…,
            // "dialParams":…, "status":"connected"}.
            array.put(object);
            callbackContext.sendCallback(array);

        } catch (JSONException e) {
            String msg = "getNetworkInfo failed: " + e.getMessage();
            pluginResult.setCode(1);
            pluginResult.setMessage("Fail");
            // The JSON error's own message, not the fixed "Fail", is what the callback receives.
            sendResult(callbackContext,
                    subCallbackId,
                    1,
                    e.getMessage());
            return pluginResult;
        } catch (SdkException e) {
            pluginResult.setCode(4);
            pluginResult.setMessage("Sdk Exception");
            sendResult(callbackContext,
                    subCallbackId,
                    4,
                    "Sdk Exception");
            return pluginResult;
        } catch (CallServiceException e) {

            pluginResult.setCode(5);
            pluginResult.setMessage("Call Service Exception");
            sendResult(callbackContext,
                    subCallbackId,
                    5,
                    "Call Service Exception");
            return pluginResult;
        }

        return pluginResult;
    }

    /**
     * Returns only a synchronous result and sends no callback, so it needs no callback id.
     */
    private HermesPluginResult clearBuffer(JSONArray params, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();
        try {
            modemManager.clrBuffer();
        } catch (SdkException e) {
            pluginResult.setCode(4);
            pluginResult.setMessage("Sdk Exception");
            return pluginResult;
        } catch (CallServiceException e) {
            pluginResult.setCode(5);
            pluginResult.setMessage("Call Service Exception");
            return pluginResult;
        }
        pluginResult.setCode(0);
        pluginResult.setMessage("Success");
        return pluginResult;
    }


    /**
     * params[0] is the callback id and params[1] the Base64 payload. Malformed Base64 makes decode
     * throw IllegalArgumentException, which is reported as "Bad param" with code 2.
     */
    private HermesPluginResult sendData(JSONArray params, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();
        String subCallbackId;
        String data;
        try {
            subCallbackId = params.getString(0);
            data = params.getString(1);
        } catch (JSONException e) {
            pluginResult.setCode(2);
            pluginResult.setMessage("Bad param");
            return pluginResult;
        }

        try {
            byte[] dataBytes = Base64.decode(data, Base64.DEFAULT);

            // A nonzero retCode is returned as the plugin code itself, and the callback array
            // carries buildCodeResult(retCode) instead of null.
            int retCode = modemManager.send(dataBytes);

            // Set only after decoding and sending succeed; the exception paths pass subCallbackId
            // to sendResult directly.
            callbackContext.setCallbackId(subCallbackId);
            JSONArray array = new JSONArray();
            if (retCode == 0) {
                pluginResult.setCode(0);
                pluginResult.setMessage("Success");
                array.put(null);
            } else {
                String msg = "send failed: retCode=" + retCode;

                pluginResult.setCode(retCode);
                pluginResult.setMessage("send failed");
                array.put(buildCodeResult(retCode));
            }

            callbackContext.sendCallback(array);

        } catch (IllegalArgumentException e) {
            pluginResult.setCode(2);
            pluginResult.setMessage("Bad param");
            sendResult(callbackContext,
                    subCallbackId,
                    2,
                    "Bad param");
            return pluginResult;
        } catch (SdkException e) {
            pluginResult.setCode(4);
            pluginResult.setMessage("Sdk Exception");
            sendResult(callbackContext,
                    subCallbackId,
                    4,
                    "Sdk Exception");
            return pluginResult;
        } catch (CallServiceException e) {
            pluginResult.setCode(5);
            pluginResult.setMessage("Call Service Exception");
            sendResult(callbackContext,
                    subCallbackId,
                    5,
                    "Call Service Exception");
            return pluginResult;
        }

        return pluginResult;
    }

    private HermesPluginResult receiveData(JSONArray params, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();
        String subCallbackId;

        try {
            subCallbackId = params.getString(0);

        } catch (JSONException e) {
            pluginResult.setCode(2);
            pluginResult.setMessage("Bad param");
            return pluginResult;
        }

        try {
            // recv fills a fixed 1024-byte buffer.
            byte[] dataBytes = new byte[1024];

            int retCode = modemManager.recv(dataBytes);

            callbackContext.setCallbackId(subCallbackId);
            JSONArray array = new JSONArray();
            if (retCode == 0) {
                pluginResult.setCode(0);
                pluginResult.setMessage("Success");
                array.put(null);
                // The whole 1024-byte buffer is encoded, giving 1368 Base64 characters plus the
                // line breaks that DEFAULT inserts.
                String base64 = Base64.encodeToString(dataBytes, Base64.DEFAULT);
                array.put(base64);
            } else {
                String msg = "receive failed: retCode=" + retCode;
                // As in sendData, a nonzero receive code becomes the plugin result code.
                pluginResult.setCode(retCode);
                pluginResult.setMessage("receive failed");
                array.put(buildCodeResult(retCode));
            }

            callbackContext.sendCallback(array);

        } catch (SdkException e) {
            pluginResult.setCode(4);
            pluginResult.setMessage("Sdk Exception");
            sendResult(callbackContext,
                    subCallbackId,
                    4,
                    "Sdk Exception");
            return pluginResult;
        } catch (CallServiceException e) {

            pluginResult.setCode(5);
            pluginResult.setMessage("Call Service Exception");
            sendResult(callbackContext,
                    subCallbackId,
                    5,
                    "Call Service Exception");
            return pluginResult;
        }

        return pluginResult;
    }

    @Override
    public HermesPluginResult exec(String service, String action, JSONArray params, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult;

        // Action names match exactly; any name not listed returns code 8 without touching the
        // modem.
        if (action.equals("init")) {
            pluginResult = initModem(params, callbackContext);
        } else if (action.equals("open")) {
            pluginResult = openModem(params, callbackContext);
        } else if (action.equals("connect")) {
            pluginResult = connectModem(params, callbackContext);
        } else if (action.equals("disconnect")) {
            pluginResult = disconnectModem(params, callbackContext);
        } else if (action.equals("getNetworkInfo")) {
            pluginResult = getNetworkInfo(params, callbackContext);
        } else if (action.equals("config")) {
            pluginResult = configModem(params, callbackContext);
        } else if (action.equals("clearBuffer")) {
            pluginResult = clearBuffer(params, callbackContext);
        } else if (action.equals("send")) {
            pluginResult = sendData(params, callbackContext);
        } else if (action.equals("receive")) {
            pluginResult = receiveData(params, callbackContext);
        } else if (action.equals("close")) {
            pluginResult = closeModem(params, callbackContext);
        } else {
            pluginResult = new HermesPluginResult();
            pluginResult.setCode(8);
            pluginResult.setMessage("Command not support");
        }

        return pluginResult;
    }

}
