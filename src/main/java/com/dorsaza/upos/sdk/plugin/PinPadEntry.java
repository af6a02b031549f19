/*
 * Bridges script-side pin pad calls to native PinPad instances. exec maps an action name to a
 * private handler. Each handler checks its JSON arguments, finds the PinPad stored under ref,
 * fills key, PIN, DES or MAC entity objects, calls the device and packs a numeric code, a message
 * and optional Base64 data into a HermesPluginResult. "open" creates an instance and returns its
 * id, which later calls pass back as ref; "close" resets and drops it. Lookup tables built in the
 * constructor turn script strings into SDK enums, and parseKeyInfo turns key descriptors into
 * ItemInfo values. Codes shared by all handlers are: 0 success, 1 operation failed, 2 bad
 * parameter, 4 SdkException, 5 CallServiceException, 6 creation failed, 7 unknown ref, 8 unknown
 * action.
 */
package com.dorsaza.upos.sdk.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.hermes.HermesPluginEntry;
import com.dorsaza.upos.sdk.hermes.HermesPluginResult;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;
import com.dorsaza.upos.sdk.pinpad.DesEntity;
import com.dorsaza.upos.sdk.pinpad.DesKeyEntity;
import com.dorsaza.upos.sdk.pinpad.EncryptTypeEnum;
import com.dorsaza.upos.sdk.pinpad.InputModeEnum;
import com.dorsaza.upos.sdk.pinpad.MacAlgModeEnum;
import com.dorsaza.upos.sdk.pinpad.MacEntity;
import com.dorsaza.upos.sdk.pinpad.MainKeyEntity;
import com.dorsaza.upos.sdk.pinpad.PinAlgorithmModeEnum;
import com.dorsaza.upos.sdk.pinpad.PinEntity;
import com.dorsaza.upos.sdk.pinpad.PinPadTypeEnum;
import com.dorsaza.upos.sdk.pinpad.WorkKeyEntity;
import com.dorsaza.upos.sdk.pinpad.WorkKeyTypeEnum;
import com.dorsaza.upos.sdk.utils.common.StringUtils;
import com.dorsaza.upos.uapi.device.pinpad.PinPadResultCode;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no device state of its own besides the lookup tables. PinPad objects are created, found
 * and removed through the inherited createDefaultInstance, getInstance and removeInstance, keyed
 * by the id string that open returns.
 */
public class PinPadEntry extends HermesPluginEntry {
    /**
     * Maps the key type names "pin", "mac" and "track", and their "sm4" prefixed forms, to
     * WorkKeyTypeEnum. It is a raw HashMap, so every lookup casts. Membership in this map also
     * decides whether a type counts as a work key in loadEncryptedKey and encrypt.
     */
    private HashMap workKeyTypes;
    /**
     * Maps the algorithm codes "D", "T" and "SM4" to EncryptTypeEnum. If a descriptor has no
     * algorithm, or one not listed here, the lookup yields null and the entity's desType is left
     * unset.
     */
    private HashMap encryptTypes;
    /**
     * Maps "PWD" and "PLAIN" to InputModeEnum for inputOfflinePin. Keys are matched exactly, so
     * "pwd" is treated as unknown and rejected.
     */
    private HashMap inputModes;
    /**
     * Maps pinMode strings to PinAlgorithmModeEnum. fillPinOptions rejects any pinMode that is not
     * a key here, so this map defines which PIN block formats scripts can request.
     */
    private HashMap pinAlgorithmModes;
    private static final String TAG = "PinPadEntry";

    /**
     * Every handler reads the four lookup tables without null checks, so they must be built here
     * before exec can run. The "default" registration names the PinPad class for the instances
     * that open creates.
     */
    public PinPadEntry() {
        super("91ce03e8ef2140c299653e77b5901d9c", "pinpad", "0.1.0");
        registerPlugin("default", "com.dorsaza.upos.sdk.plugin.PinPad");

        initWorkKeyTypes();
        initEncryptTypes();
        initInputModes();
        initPinAlgorithmModes();
    }

    /**
     * args[0] must be exactly "IPT" (inner pad) or "EPT" (outer pad); any other value, including a
     * different case, returns code 2. On success the data is the new instance's id as a decimal
     * string, which the script must pass as ref afterwards. If initialisation fails or throws, the
     * instance is removed again, so a failed open leaves no entry behind.
     */
    private HermesPluginResult open(JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        PinPadTypeEnum pinPadType;
        String errorMsg;

        // optString gives "" for a missing index, so calling with no arguments lands on the "Bad
        // param" branch.
        String typeStr = args.optString(0);
        if (typeStr.isEmpty()) {
            result.setCode(2);
            result.setMessage("Bad param");
            return result;
        }

        if (typeStr.equals("IPT")) {
            pinPadType = PinPadTypeEnum.INNER;
        } else if (typeStr.equals("EPT")) {
            pinPadType = PinPadTypeEnum.OUTER;
        } else {
            result.setCode(2);
            errorMsg = "Bad param";
            result.setMessage(errorMsg);
            return result;
        }

        // No device work has happened yet, so a null here only means the instance could not be
        // created; nothing needs removing.
        PinPad instance = (PinPad) this.createDefaultInstance();
        if (instance == null) {
            result.setCode(6);
            errorMsg = "Create instance failed";
            result.setMessage(errorMsg);
            return result;
        }

        // The id is read before initPinPad so that every failure path below can remove the
        // instance under the same key the script would have received.
        int iid = instance.getId();
        int retCode;
        try {
            retCode = instance.initPinPad(pinPadType, callbackContext);
            if (retCode == 0) {
                result.setCode(0);
                result.setMessage("Success");
                result.setData(Integer.toString(iid));
                return result;
            }

            // Unlike most handlers, which collapse failures to 1, this passes the device's own
            // non-zero return through as the result code.
            errorMsg = "init ped failed: retCode=" + retCode;
            result.setCode(retCode);
            result.setMessage("init ped fail");
        } catch (SdkException e) {
            result.setCode(4);
            errorMsg = "Sdk Exception";
            result.setMessage(errorMsg);
        } catch (CallServiceException e) {
            result.setCode(5);
            errorMsg = "Call Service Exception";
            result.setMessage(errorMsg);
        }

        // The id is turned into the same decimal-string form that is handed to scripts, because
        // instances are stored under that string.
        String msg = String.valueOf(iid);
        removeInstance(msg);
        return result;
    }

    /**
     * Calls onReset and then drops the instance, so afterwards every handler given this ref
     * returns code 7. Calling close twice returns 7 on the second call.
     */
    private HermesPluginResult close(String ref, JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        String errorMsg;

        PinPad instance = (PinPad) getInstance(ref);
        if (instance == null) {
            result.setCode(7);
            errorMsg = "Instance not found";
            result.setMessage(errorMsg);
            return result;
        }

        instance.onReset();
        result.setCode(0);
        result.setMessage("Success");

        removeInstance(ref);

        return result;
    }

    /**
     * Sends the amount and free-form "common" display data to the device. Only args[1] is read,
     * but any non-empty array passes the length check. The amount defaults to "0.00" when absent.
     * A device return other than 0, and any other exception, including the one raised when args[1]
     * is not an object, end as code 1.
     */
    private HermesPluginResult setPinpadDisInfo(String ref, JSONArray args) {
        HermesPluginResult result = new HermesPluginResult();
        String errorMsg;

        PinPad instance = (PinPad) getInstance(ref);
        if (instance == null) {
            result.setCode(7);
            errorMsg = "Instance not found";
            result.setMessage(errorMsg);
            return result;
        }

        if (args == null || args.length() <= 0) {
            result.setCode(2);
            errorMsg = "Bad param";
            result.setMessage(errorMsg);
            return result;
        }

        Bundle params = new Bundle();
        int retCode;
        try {
            JSONObject jsonObjPinPadInfo = args.optJSONObject(1);

            // The Bundle always carries an amount, so the device side never sees this key absent.
            String amt = jsonObjPinPadInfo.optString("amount", "0.00");
            params.putString("amount", amt);

            // "common" is forwarded as JSON text and only when it has at least one field; an empty
            // object is dropped.
            JSONObject common = jsonObjPinPadInfo.optJSONObject("common");
            if ((common != null) && (common.length() > 0)) {
                String commString = common.toString();
                params.putString("common", commString);
            }

            retCode = instance.setPinpadInfo(params);
            if (retCode == 0) {
                result.setCode(0);
                result.setMessage("Success");
            } else {
                result.setCode(1);
                errorMsg = "set PinpadInfo failed";
                result.setMessage(errorMsg);
            }
        } catch (SdkException e) {
            result.setCode(4);
            errorMsg = "Sdk Exception";
            result.setMessage(errorMsg);
        } catch (CallServiceException e) {
            result.setCode(5);
            errorMsg = "Call Service Exception";
            result.setMessage(errorMsg);
        } catch (Exception e) {
            result.setCode(1);
            errorMsg = "set PinpadInfo failed";
            result.setMessage(errorMsg);
        }

        return result;
    }

    /**
     * Copies PIN entry options into keyEntity and pinEntity and returns 0, or 2 when they are
     * unusable. Required keys are pan, masterKeyIndex, pinMode and four booleans that must be
     * present and boolean. A missing or wrong-typed key returns 2 before anything is written to
     * either entity. completeTimeout and scope are optional and are skipped silently when absent
     * or malformed.
     */
    private int fillPinOptions(JSONObject options, WorkKeyEntity keyEntity, PinEntity pinEntity) {
        String pan, pinMode, amount, common = "";
        int masterKeyIndex = 0;
        try {
            // getString, getInt and getBoolean throw when a key is absent or has the wrong type,
            // and the catch turns that into 2. For example, masterKeyIndex "1" as a string still
            // parses, but "one" fails.
            pan = options.getString("pan");
            masterKeyIndex = options.getInt("masterKeyIndex");
            options.getBoolean("allowZeroLength");
            options.getBoolean("allowCancelFromPinPad");
            options.getBoolean("autoComplete");
            options.getBoolean("allowInjectKey");
            pinMode = options.getString("pinMode");

            // optString yields "" when amount is absent, so pinEntity always receives a non-null
            // amount.
            amount = options.optString("amount");
            JSONObject common_obj = options.optJSONObject("common");
            if ((common_obj != null) && (common_obj.length() > 0)) {
                common = common_obj.toString();
            }
        } catch (Exception e) {
            return 2;
        }

        // The lookup is case-sensitive. "ISO9564FMT1" maps to its enum, while "iso9564fmt1"
        // returns null and the whole call returns 2.
        PinAlgorithmModeEnum mode = (PinAlgorithmModeEnum) pinAlgorithmModes.get(pinMode);
        if (mode == null) {
            return 2;
        }

        // The master key index is written only after the mode is validated, so a rejected call
        // leaves keyEntity's index untouched.
        keyEntity.setmKeyIdx(masterKeyIndex);

        try {
            // A missing or non-integer completeTimeout leaves pinEntity's timeout at whatever
            // PinEntity defaults to.
            int completeTimeout = options.getInt("completeTimeout");
            pinEntity.setTimeout(completeTimeout);
        } catch (JSONException e) {
        }

        // getBytes() uses the platform default charset, so the PAN digits are sent as their
        // character bytes, not packed.
        pinEntity.setPanData(pan.getBytes());
        pinEntity.setAmount(amount);

        // common starts as "" and is only replaced by non-empty JSON text, so an empty or absent
        // "common" never reaches pinEntity.
        if (common != null && !StringUtils.isEmpty(common)) {
            pinEntity.setCommon(common);
        }

        try {
            // scope is copied element by element. For example, [4, 12] becomes int[]{4, 12}. If
            // any element is not an integer, the exception skips setPinLenScope and none of the
            // partly filled array is used.
            JSONArray jsonArray = options.getJSONArray("scope");
            int len = jsonArray.length();
            int[] scopeArray = new int[len];
            for (int i = 0; i < len; i++) {
                scopeArray[i] = jsonArray.getInt(i);
            }
            pinEntity.setPinLenScope(scopeArray);
        } catch (JSONException e) {
            //invalid scope
        }

        pinEntity.setPinMode(mode);

        return 0;
    }

    /**
     * Starts online PIN entry. args[0] is the script callback id, args[1] a key descriptor and
     * args[2] the options for fillPinOptions. Once the callback id is known, every failure is
     * reported twice: through sendResult to that callback and in the returned result. A bad
     * callback id can only be reported in the result.
     */
    private HermesPluginResult inputOnlinePin(String ref, JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        String callbackId, errorMsg;
        int errorCode;

        ItemInfo keyInfo;
        JSONObject optsJSON;
        WorkKeyEntity keyEntity = new WorkKeyEntity();
        PinEntity pinEntity = new PinEntity();
        int initRet;

        try {
            // Index 0 must be present; without a callback id there is nowhere to send asynchronous
            // errors, so this check comes first.
            callbackId = args.getString(0);
        } catch (JSONException e) {
            result.setCode(2);
            errorMsg = "Bad param";
            result.setMessage(errorMsg);
            return result;
        }

        JSONObject keyJSON = args.optJSONObject(1);
        optsJSON = args.optJSONObject(2);
        // optJSONObject returns null for a missing or non-object entry, so both checks are covered
        // by this one condition.
        if (keyJSON != null && optsJSON != null) {
            keyInfo = parseKeyInfo(keyJSON);
            if (keyInfo == null) {
                sendResult(callbackContext, callbackId, 2, "bad key param");
                result.setCode(2);
                errorMsg = "bad key param";
                result.setMessage(errorMsg);
                return result;
            }
        } else {
            errorCode = 2;
            errorMsg = "Bad param";
            sendResult(callbackContext, callbackId, errorCode, errorMsg);
            result.setCode(errorCode);
            result.setMessage(errorMsg);
            return result;
        }

        PinPad instance = (PinPad) getInstance(ref);
        if (instance == null) {
            errorCode = 7;
            errorMsg = "Instance not found";
            sendResult(callbackContext, callbackId, errorCode, errorMsg);
            result.setCode(errorCode);
            result.setMessage(errorMsg);
            return result;
        }

        //1.parse key info
        WorkKeyTypeEnum wkType = (WorkKeyTypeEnum) workKeyTypes.get(keyInfo.getTitle());
        if (wkType != null) {
            keyEntity.setwKeyType(wkType);
        }

        // The algorithm is applied to both entities because the PIN block and the key lookup must
        // agree on the cipher. An absent algorithm leaves both unset.
        EncryptTypeEnum desType = (EncryptTypeEnum) encryptTypes.get(keyInfo.getPath());
        if (desType != null) {
            keyEntity.setDesType(desType);
            pinEntity.setDesType(desType);
        }

        //2.parse options info
        initRet = fillPinOptions(optsJSON, keyEntity, pinEntity);
        // fillPinOptions only ever returns 0 or 2, so this single check covers all of its
        // failures.
        if (initRet == 2) {
            errorMsg = "bad options param";
            sendResult(callbackContext, callbackId, 2, errorMsg);
            result.setCode(2);
            result.setMessage(errorMsg);
            return result;
        }

        //3.getPin
        int retCode;
        try {
            // The amount broadcast goes out before the device call and is not withdrawn if getPin
            // then fails.
            this.showAmount(pinEntity, callbackContext);
            // The callback id must be set on the context before getPin receives it, so that
            // anything getPin later sends through this context reaches the script's callback.
            callbackContext.setCallbackId(callbackId);
            // Failures while pushing amount and common to the device are swallowed here, so a
            // display problem never stops PIN entry from starting.
            try {
                Bundle params = new Bundle();

                params.putString("amount", pinEntity.getAmount());

                String cmnStr = pinEntity.getCommon();
                if (cmnStr != null && !cmnStr.isEmpty()) {
                    params.putString("common", cmnStr);
                }
                instance.setPinpadInfo(params);
            } catch (Exception e) {
            }

            // Code 0 only reports that the call was accepted. Any non-zero return is reported as
            // an existing listener with code 1, regardless of its actual value.
            retCode = instance.getPin(keyEntity, pinEntity, callbackContext);
            if (retCode == 0) {
                result.setCode(0);
                result.setMessage("Success");
            } else {
                errorMsg = "listener already exist";
                sendResult(callbackContext, callbackId, 1, errorMsg);
                result.setCode(1);
                result.setMessage(errorMsg);
            }
        } catch (SdkException e) {
            errorCode = 4;
            errorMsg = "Sdk Exception";
            sendResult(callbackContext, callbackId, errorCode, errorMsg);
            result.setCode(errorCode);
            result.setMessage(errorMsg);
        } catch (CallServiceException e) {
            errorCode = 5;
            errorMsg = "Call Service Exception";
            sendResult(callbackContext, callbackId, errorCode, errorMsg);
            result.setCode(errorCode);
            result.setMessage(errorMsg);
        }

        return result;
    }

    /**
     * Maps cancelInput's boolean to code 0 or 1. A true result only reports that the device
     * accepted the cancel request; no callback is sent from here.
     */
    private HermesPluginResult cancelInputPin(String ref, JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        String failStr;

        PinPad instance = (PinPad) getInstance(ref);
        if (instance == null) {
            result.setCode(7);
            failStr = "Instance not found";
            result.setMessage(failStr);
            return result;
        }

        boolean ret = false;
        try {
            ret = instance.cancelInput();
            if (ret) {
                result.setCode(0);
                failStr = "Success";
                result.setMessage(failStr);
            } else {
                result.setCode(1);
                failStr = "cancel input failed";
                result.setMessage(failStr);
            }
        } catch (SdkException e) {
            result.setCode(4);
            failStr = "Sdk Exception";
            result.setMessage(failStr);
        } catch (CallServiceException e) {
            result.setCode(5);
            failStr = "Call Service Exception";
            result.setMessage(failStr);
        }

        return result;
    }

    /**
     * Serves the "getKSN" action. A null or empty ref returns 2. Otherwise it collects the ICKSN,
     * PINKSN and TKKSN strings from the device into {"ksn":[{...}]}. Code 0 means at least one was
     * non-empty; code 1 comes with an empty object as data. On SdkException, CallServiceException
     * or JSONException the trace is printed and the result is returned without a code set here.
     */
    private HermesPluginResult loadClass(String ref) {
        HermesPluginResult result = new HermesPluginResult();
        String failStr;

        if (ref != null && !ref.isEmpty()) {
            PinPad instance = (PinPad) getInstance(ref);
            if (instance == null) {
                result.setCode(7);
                failStr = "Instance not found";
                result.setMessage(failStr);
                return result;
            }

            try {
                // The map's values are cast to String, so the device side must store each KSN as a
                // String.
                Map ksnMap = instance.getKsnMap();

                JSONObject jsonObj = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                JSONObject ksn = new JSONObject();

                String ksnStr;
                // Each KSN is copied only when its key is present and its value is non-empty. For
                // example, {ICKSN:"k1", PINKSN:""} yields {"ICKSN":"k1"} alone.
                if (ksnMap.containsKey("ICKSN")) {
                    ksnStr = (String) ksnMap.get("ICKSN");
                    if (!ksnStr.isEmpty()) {
                        ksn.put("ICKSN", ksnStr);
                    }
                }

                if (ksnMap.containsKey("PINKSN")) {
                    ksnStr = (String) ksnMap.get("PINKSN");
                    if (!ksnStr.isEmpty()) {
                        ksn.put("PINKSN", ksnStr);
                    }
                }

                if (ksnMap.containsKey("TKKSN")) {
                    ksnStr = (String) ksnMap.get("TKKSN");
                    if (!ksnStr.isEmpty()) {
                        ksn.put("TKKSN", ksnStr);
                    }
                }

                // All found KSNs share one object, wrapped in a one-element array under "ksn".
                if (ksn.length() > 0) {
                    jsonArray.put(ksn);
                    jsonObj.put("ksn", jsonArray);
                }

                // jsonObj is empty exactly when no KSN was found, since "ksn" is its only possible
                // key.
                if (jsonObj.length() <= 0) {
                    result.setCode(1);
                } else {
                    result.setCode(0);
                }
                result.setData(jsonObj);
            } catch (SdkException | CallServiceException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            result.setCode(2);
            failStr = "Bad param";
            result.setMessage(failStr);
        }

        return result;
    }

    /**
     * args[0] selects which KSN to advance and must be 0, 1 or 2. It is wrapped in a
     * PinPadResultCode for the device call. For example, 2 is passed on, 3 returns code 1 "Fail"
     * without a device call, and a non-integer ends in the JSONException branch with code 1. Null
     * args are checked before the ref, so they return 2 even for an unknown ref.
     */
    private HermesPluginResult increaseKsn(String ref, JSONArray args) {
        HermesPluginResult result = new HermesPluginResult();

        if (args == null) {
            result.setCode(2);
            String errorMsg = "Bad param";
            result.setMessage(errorMsg);
            return result;
        }

        PinPad instance = (PinPad) getInstance(ref);
        if (instance == null) {
            result.setCode(7);
            String errorMsg = "Instance not found";
            result.setMessage(errorMsg);
            return result;
        }

        int inputType;
        try {
            inputType = args.getInt(0);
            if ((inputType < 0) || (inputType > 2)) {
                String errorMsg = "increaseKSN failed: type error. type:" + inputType;
                result.setCode(1);
                result.setMessage("Fail");
                return result;
            }

            boolean ret = instance.increaseKsn(new PinPadResultCode(inputType));
            if (ret) {
                result.setCode(0);
                result.setMessage("Success");
            } else {
                result.setCode(1);
                result.setMessage("increaseKSN failed");
            }
        } catch (SdkException e) {
            result.setCode(4);
            result.setMessage("Sdk Exception");
        } catch (CallServiceException e) {
            result.setCode(5);
            result.setMessage("Call Service Exception");
        } catch (JSONException e) {
            result.setCode(1);
            result.setMessage("Fail");
        }

        return result;
    }

    /**
     * Takes a single object args[0] with an integer keyType and non-empty factor and orgData
     * strings, and returns the device's string unchanged as data, with no Base64 step. Empty
     * strings give code 2, but an absent key throws JSONException and gives code 1. A null or
     * empty device result also gives code 1.
     */
    private HermesPluginResult getDiversifiedEncryptData(String ref, JSONArray args) {
        HermesPluginResult result = new HermesPluginResult();
        String errorMsg;

        if (args == null) {
            result.setCode(2);
            errorMsg = "Bad param";
            result.setMessage(errorMsg);
            return result;
        }

        PinPad instance = (PinPad) getInstance(ref);
        if (instance == null) {
            result.setCode(7);
            errorMsg = "Instance not found";
            result.setMessage(errorMsg);
            return result;
        }

        try {
            errorMsg = "args:" + args;
            JSONObject parms = args.getJSONObject(0);
            int keyType = parms.getInt("keyType");
            String factor = parms.getString("factor");
            String sourceData = parms.getString("orgData");

            if (factor == null || factor.isEmpty() || sourceData == null || sourceData.isEmpty()) {
                result.setCode(2);
                result.setMessage("Bad param");
                return result;
            }

            // factor and sourceData are handed over as the script sent them; their encoding is
            // left to PinPad.encryptDiversified.
            String retData = instance.encryptDiversified(keyType, factor, sourceData);

            if (retData == null || retData.isEmpty()) {
                result.setCode(1);
                result.setMessage("Fail");
            } else {
                result.setCode(0);
                result.setMessage("Success");
                result.setData(retData);
            }
        } catch (SdkException e) {
            result.setCode(4);
            errorMsg = "Sdk Exception";
            result.setMessage(errorMsg);
        } catch (CallServiceException e) {
            result.setCode(5);
            errorMsg = "Call Service Exception";
            result.setMessage(errorMsg);
        } catch (JSONException e) {
            result.setCode(1);
            result.setMessage("Fail");
        }

        return result;
    }

    /**
     * Mirrors getDiversifiedEncryptData with decryptDiversified and the same argument layout and
     * codes. An empty factor or orgData string gives 2, while a missing key gives 1.
     */
    private HermesPluginResult getDiversifiedDecryptData(String ref, JSONArray args) {
        HermesPluginResult result = new HermesPluginResult();
        String errorMsg;

        if (args == null) {
            result.setCode(2);
            errorMsg = "Bad param";
            result.setMessage(errorMsg);
            return result;
        }

        PinPad instance = (PinPad) getInstance(ref);
        if (instance == null) {
            result.setCode(7);
            errorMsg = "Instance not found";
            result.setMessage(errorMsg);
            return result;
        }

        try {
            errorMsg = "args:" + args;
            JSONObject parms = args.getJSONObject(0);
            int keyType = parms.getInt("keyType");
            String factor = parms.getString("factor");
            String sourceData = parms.getString("orgData");

            if (factor == null || factor.isEmpty() || sourceData == null || sourceData.isEmpty()) {
                result.setCode(2);
                result.setMessage("Bad param");
                return result;
            }

            String retData = instance.decryptDiversified(keyType, factor, sourceData);

            if (retData == null || retData.isEmpty()) {
                result.setCode(1);
                result.setMessage("Fail");
            } else {
                result.setCode(0);
                result.setMessage("Success");
                result.setData(retData);
            }
        } catch (SdkException e) {
            result.setCode(4);
            errorMsg = "Sdk Exception";
            result.setMessage(errorMsg);
        } catch (CallServiceException e) {
            result.setCode(5);
            errorMsg = "Call Service Exception";
            result.setMessage(errorMsg);
        } catch (JSONException e) {
            result.setCode(1);
            result.setMessage("Fail");
        }

        return result;
    }

    /**
     * args[0] is a string passed to the device as it arrives, and args[1] an integer length.
     * Unlike the diversified calls, the device returns bytes here, which are Base64-encoded into
     * data. A null or zero-length result gives code 1.
     */
    private HermesPluginResult tidSnEncrypt(String ref, JSONArray args) {
        HermesPluginResult result = new HermesPluginResult();
        String failStr;

        if (args == null) {
            result.setCode(2);
            failStr = "Bad param";
            result.setMessage(failStr);
            return result;
        }

        PinPad instance = (PinPad) getInstance(ref);
        if (instance == null) {
            result.setCode(7);
            failStr = "Instance not found";
            result.setMessage(failStr);
            return result;
        }

        byte[] retData;
        try {

            String data = args.getString(0);
            int length = args.getInt(1);

            String logData = "tidSNEncrypt data_base64:" + data + " length:" + length;

            retData = instance.getTidSnEncryptInfo(data, length);

            if (retData != null && retData.length > 0) {
                result.setCode(0);
                result.setMessage("Success");
                result.setData(Base64.encodeToString(retData, Base64.DEFAULT));
            } else {
                result.setCode(1);
                result.setMessage("Fail");
            }
        } catch (SdkException e) {
            result.setCode(4);
            failStr = "Sdk Exception";
            result.setMessage(failStr);
        } catch (CallServiceException e) {
            result.setCode(5);
            failStr = "Call Service Exception";
            result.setMessage(failStr);
        } catch (JSONException e) {
            result.setCode(1);
            result.setMessage("Fail");
        }

        return result;
    }

    /**
     * Asks the device to generate its key pair and returns no data. A device return of 0 gives
     * code 0; every other value collapses to 1.
     */
    private HermesPluginResult generateDeviceKey(String ref, JSONArray args) {
        HermesPluginResult result = new HermesPluginResult();
        String failStr;

        PinPad instance = (PinPad) getInstance(ref);
        if (instance == null) {
            result.setCode(7);
            failStr = "Instance not found";
            result.setMessage(failStr);
            return result;
        }

        int retCode = 0;
        try {
            retCode = instance.generateDeviceKey();
            if (retCode == 0) {
                result.setCode(0);
                failStr = "Success";
                result.setMessage(failStr);
            } else {
                result.setCode(1);
                failStr = "cancel input failed";
                result.setMessage(failStr);
            }
        } catch (SdkException e) {
            result.setCode(4);
            failStr = "Sdk Exception";
            result.setMessage(failStr);
        } catch (CallServiceException e) {
            result.setCode(5);
            failStr = "Call Service Exception";
            result.setMessage(failStr);
        }

        return result;
    }

    /**
     * Reads the device public key from a Bundle. The result is first set to failure, so each unmet
     * condition simply falls through to code 1. Success needs "retCode" present and 0 plus a
     * non-empty "devicePublicKeys" byte array, which is returned in Base64.
     */
    private HermesPluginResult getDeviceKey(String ref, JSONArray args) {
        HermesPluginResult result = new HermesPluginResult();
        String failStr;

        PinPad instance = (PinPad) getInstance(ref);
        if (instance == null) {
            result.setCode(7);
            failStr = "Instance not found";
            result.setMessage(failStr);
            return result;
        }

        byte[] retData;
        try {
            Bundle value = instance.getDeviceKey();
            result.setCode(1);
            failStr = "getDeviceKey input failed";
            result.setMessage(failStr);

            if (value.containsKey("retCode")) {
                // The default of 1 only matters if the key holds a non-int; presence was checked
                // on the line above.
                int retCode = value.getInt("retCode", 1);
                if (retCode == 0) {
                    if (value.containsKey("devicePublicKeys")) {
                        retData = value.getByteArray("devicePublicKeys");
                        if (retData != null && retData.length > 0) {
                            result.setCode(0);
                            result.setMessage("Success");
                            result.setData(Base64.encodeToString(retData, Base64.DEFAULT));
                        }
                    }
                }
            }

        } catch (SdkException e) {
            result.setCode(4);
            failStr = "Sdk Exception";
            result.setMessage(failStr);
        } catch (CallServiceException e) {
            result.setCode(5);
            failStr = "Call Service Exception";
            result.setMessage(failStr);
        }

        return result;
    }

    /**
     * Loads a clear key. args[0] is Base64 key bytes, args[1] a key descriptor and args[2] options
     * with a required boolean isTmsKey. Type "master" goes to writeMainKey at the descriptor's
     * index. Type "des" goes to writePlainDesKey, but is refused with code 2 when isTmsKey is
     * true. Any other type, including work key names, returns 2.
     */
    private HermesPluginResult loadPlainKey(String ref, JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        String keyData_base64, failStr;
        byte[] keyData = null;
        ItemInfo keyInfo;
        JSONObject keyJSON, optsJSON;
        boolean isTmsKey = false;

        try {
            keyData_base64 = args.getString(0);
            keyJSON = args.getJSONObject(1);
            optsJSON = args.getJSONObject(2);

        } catch (JSONException e) {
            result.setCode(2);
            failStr = "Bad param";
            result.setMessage(failStr);
            return result;
        }

        // Argument checks all run before the instance lookup, so malformed input returns 2 even
        // for an unknown ref.
        keyInfo = parseKeyInfo(keyJSON);
        if (keyInfo == null) {
            result.setCode(2);
            failStr = "bad key params";
            result.setMessage(failStr);
            return result;
        }

        keyData = Base64.decode(keyData_base64, Base64.DEFAULT);
        if (keyData == null) {
            result.setCode(2);
            failStr = "bad data params";
            result.setMessage(failStr);
            return result;
        }


        try {
            // isTmsKey is mandatory even for key types that ignore it, so omitting it always
            // returns 2.
            isTmsKey = optsJSON.getBoolean("isTmsKey");
        } catch (JSONException e) {
            result.setCode(2);
            failStr = "bad options params";
            result.setMessage(failStr);
            return result;
        }


        PinPad instance = (PinPad) getInstance(ref);
        if (instance == null) {
            result.setCode(7);
            failStr = "Instance not found";
            result.setMessage(failStr);
            return result;
        }

        try {
            int retCode;

            String keyType = keyInfo.getTitle();
            if (keyType.equals(masterKeyType)) {
                MainKeyEntity mainKeyEntity = new MainKeyEntity();

                // The descriptor's index chooses the slot. For example,
                // {"type":"master","index":1} with 16 decoded bytes gives key index 1, length 16.
                mainKeyEntity.setKeyIdx(keyInfo.getMode());
                mainKeyEntity.setKeyDataLen(keyData.length);
                mainKeyEntity.setKeyData(keyData);

                retCode = instance.writeMainKey(mainKeyEntity, isTmsKey);
            } else if (keyType.equals(desKeyType)) {
                if (isTmsKey) {
                    result.setCode(2);
                    failStr = "bad options params";
                    result.setMessage(failStr);
                    return result;
                } else {
                    DesKeyEntity desKeyEntity = new DesKeyEntity();

                    desKeyEntity.setIndex(keyInfo.getMode());
                    desKeyEntity.setKeyLen(keyData.length);
                    desKeyEntity.setKey(keyData);

                    retCode = instance.writePlainDesKey(desKeyEntity);
                }
            } else {
                result.setCode(2);
                failStr = "unknown key type";
                result.setMessage(failStr);
                return result;
            }

            // A non-zero device return is passed through as the result code, with the generic
            // "write key failed" message.
            if (retCode == 0) {
                result.setCode(0);
                failStr = "Success";
                result.setMessage(failStr);
            } else {
                failStr = "loadPlainKey failed: retCode=" + retCode;
                result.setCode(retCode);
                failStr = "write key failed";
                result.setMessage(failStr);
            }
        } catch (SdkException e) {
            result.setCode(4);
            failStr = "Sdk Exception";
            result.setMessage(failStr);
        } catch (CallServiceException e) {
            result.setCode(5);
            failStr = "Call Service Exception";
            result.setMessage(failStr);
        }

        return result;
    }

    /**
     * Loads a key that arrives encrypted. args[0] is Base64 key bytes, args[1] the descriptor of
     * the key being loaded, args[2] the descriptor of the key it is protected under, and args[3]
     * options with a required boolean isTmsKey. Only "master" and the work key names are accepted;
     * "des" falls through to code 2.
     */
    private HermesPluginResult loadEncryptedKey(String ref, JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        String keyData_base64, failStr;
        byte[] keyData;
        ItemInfo keyInfo;
        JSONObject keyJSON, ikeyJSON, optsJSON;
        boolean isTmsKey = false;

        try {
            keyData_base64 = args.getString(0);
            keyJSON = args.getJSONObject(1);
            ikeyJSON = args.getJSONObject(2);
            optsJSON = args.getJSONObject(3);

        } catch (JSONException e) {
            result.setCode(2);
            failStr = "Bad param";
            result.setMessage(failStr);
            return result;
        }

        keyData = Base64.decode(keyData_base64, Base64.DEFAULT);
        if (keyData == null) {
            result.setCode(2);
            failStr = "bad data params";
            result.setMessage(failStr);
            return result;
        }

        keyInfo = parseKeyInfo(keyJSON);
        if (keyInfo == null) {
            result.setCode(2);
            failStr = "bad key params";
            result.setMessage(failStr);
            return result;
        }

        // From this second descriptor only its index is used, as the protecting master key index
        // in both branches.
        ItemInfo ikeyInfo = parseKeyInfo(ikeyJSON);
        if (ikeyInfo == null) {
            result.setCode(2);
            failStr = "bad key params";
            result.setMessage(failStr);
            return result;
        }

        try {
            isTmsKey = optsJSON.getBoolean("isTmsKey");
        } catch (JSONException e) {
            result.setCode(2);
            failStr = "bad options params";
            result.setMessage(failStr);
            return result;
        }

        PinPad instance = (PinPad) getInstance(ref);
        if (instance == null) {
            result.setCode(7);
            failStr = "Instance not found";
            result.setMessage(failStr);
            return result;
        }

        try {
            int retCode;

            String keyType = keyInfo.getTitle();
            // For a master key, writeMainKey receives the protecting key's index alongside the new
            // key and the isTmsKey flag.
            if (keyType.equals(masterKeyType)) {
                MainKeyEntity mainKeyEntity = new MainKeyEntity();

                mainKeyEntity.setKeyIdx(keyInfo.getMode());
                mainKeyEntity.setKeyDataLen(keyData.length);
                mainKeyEntity.setKeyData(keyData);

                retCode = instance.writeMainKey(mainKeyEntity, ikeyInfo.getMode(), isTmsKey);
            } else if (workKeyTypes.containsKey(keyType)) {

                WorkKeyEntity workKeyEntity = new WorkKeyEntity();

                WorkKeyTypeEnum wkType = (WorkKeyTypeEnum) workKeyTypes.get(keyType);
                if (wkType != null) {
                    workKeyEntity.setwKeyType(wkType);
                }

                EncryptTypeEnum desType = (EncryptTypeEnum) encryptTypes.get(keyInfo.getPath());
                if (desType != null) {
                    workKeyEntity.setDesType(desType);
                }

                workKeyEntity.setmKeyIdx(ikeyInfo.getMode());
                workKeyEntity.setKeyDataLen(keyData.length);
                workKeyEntity.setKeyData(keyData);

                retCode = instance.writeWorkKey(workKeyEntity);
            } else {
                result.setCode(2);
                failStr = "unknown key type";
                result.setMessage(failStr);
                return result;
            }

            if (retCode == 0) {
                result.setCode(0);
                failStr = "Success";
                result.setMessage(failStr);
            } else {
                // Failure codes from writeMainKey or writeWorkKey are returned as they are, as in
                // loadPlainKey.
                failStr = "loadEncryptedKey failed: retCode=" + retCode;
                result.setCode(retCode);
                failStr = "write key failed";
                result.setMessage(failStr);
            }
        } catch (SdkException e) {
            result.setCode(4);
            failStr = "Sdk Exception";
            result.setMessage(failStr);
        } catch (CallServiceException e) {
            result.setCode(5);
            failStr = "Call Service Exception";
            result.setMessage(failStr);
        }

        return result;
    }

    /**
     * Starts plain or masked text entry on the pad. args[0] is the callback id and args[1] a
     * required options object. Its inputMode may be absent, which passes null to getText, or
     * "PWD"/"PLAIN". Later failures are reported both through sendResult and in the returned
     * result, and a non-zero getText return is reported as code 1.
     */
    private HermesPluginResult inputOfflinePin(String ref, JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        String callbackId, errorMsg;
        int errorCode;

        JSONObject optsJSON;
        InputModeEnum imode = null;

        try {
            callbackId = args.getString(0);
        } catch (JSONException e) {
            result.setCode(2);
            errorMsg = "Bad param";
            result.setMessage(errorMsg);
            return result;
        }

        optsJSON = null;
        try {
            // getJSONObject throws for a missing or non-object entry, so optsJSON is always
            // non-null past this point.
            optsJSON = args.getJSONObject(1);
        } catch (JSONException e) {
            errorMsg = "bad param";
            sendResult(callbackContext, callbackId, 2, errorMsg);
            result.setCode(2);
            result.setMessage("Bad param");
            return result;
        }

        if (optsJSON != null) {
            try {
                optsJSON.getInt("completeTimeout");
            } catch (JSONException e) {
            }

            try {
                optsJSON.getInt("keypressTimeout");
            } catch (JSONException e) {
            }

            try {
                String inputMode = optsJSON.getString("inputMode");  //PWD or PLAIN
                imode = (InputModeEnum) inputModes.get(inputMode);

                // a missing inputMode is accepted, an unknown one is rejected
                if (imode == null) {
                    sendResult(callbackContext, callbackId, 2, "bad options param");
                    result.setCode(2);
                    result.setMessage("bad option param");
                    return result;
                }
            } catch (JSONException e) {
            }
        }

        PinPad instance = (PinPad) getInstance(ref);
        if (instance == null) {
            errorCode = 7;
            errorMsg = "instance not found";
            sendResult(callbackContext, callbackId, errorCode, errorMsg);
            result.setCode(errorCode);
            result.setMessage("Instance not found");
            return result;
        }

        try {
            // As in inputOnlinePin, the callback id is bound before getText receives the context
            // so its later output reaches the right script callback.
            callbackContext.setCallbackId(callbackId);

            int retCode = instance.getText(imode, callbackContext);
            if (retCode == 0) {
                result.setCode(0);
                result.setMessage("Success");
            } else {
                errorMsg = "listener already exist";
                sendResult(callbackContext, callbackId, 1, errorMsg);
                result.setCode(1);
                result.setMessage(errorMsg);
            }
        } catch (SdkException e) {
            errorCode = 4;
            errorMsg = "Sdk Exception";
            sendResult(callbackContext, callbackId, errorCode, errorMsg);
            result.setCode(errorCode);
            result.setMessage(errorMsg);
        } catch (CallServiceException e) {
            errorCode = 5;
            errorMsg = "Call Service Exception";
            sendResult(callbackContext, callbackId, errorCode, errorMsg);
            result.setCode(errorCode);
            result.setMessage(errorMsg);
        }

        return result;
    }

    /**
     * Decrypts Base64 args[0] with the key described by args[1]. A "master" key needs
     * args[2].isTmsKey: true uses desDecryptByTmsKey, false returns 1 "not support", and missing
     * returns 2. A "des" key may carry its own Base64 keyData in args[2]. Work key types and
     * unknown types return 1 "not support". Plaintext is read back from desEntity's org-data field
     * and Base64-encoded.
     */
    private HermesPluginResult decrypt(String ref, JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        String orgData_base64, failStr;

        byte[] orgData = null;
        ItemInfo keyInfo;
        JSONObject keyJSON;

        try {
            orgData_base64 = args.getString(0);
            keyJSON = args.getJSONObject(1);
        } catch (JSONException e) {
            result.setCode(2);
            failStr = "Bad param";
            result.setMessage(failStr);
            return result;
        }

        keyInfo = parseKeyInfo(keyJSON);
        if (keyInfo == null) {
            result.setCode(2);
            failStr = "bad key param";
            result.setMessage(failStr);
            return result;
        }

        orgData = Base64.decode(orgData_base64, Base64.DEFAULT);
        if (orgData == null) {
            result.setCode(2);
            failStr = "bad data param";
            result.setMessage(failStr);
            return result;
        }

        PinPad instance = (PinPad) getInstance(ref);
        if (instance == null) {
            result.setCode(7);
            failStr = "Instance not found";
            result.setMessage(failStr);
            return result;
        }

        String keyType = keyInfo.getTitle();
        if (keyType.equals(masterKeyType)) {

            try {

                // args[2] is only required in the master branch; a missing object or flag lands in
                // the outer catch as "miss isTmsKey".
                JSONObject innerKeyJSON = args.getJSONObject(2);

                boolean isTmsKey = innerKeyJSON.getBoolean("isTmsKey");

                if (isTmsKey) {
                    MainKeyEntity mainKeyEntity = new MainKeyEntity();
                    DesEntity desEntity = new DesEntity();

                    // The descriptor's index serves both as the main key index and as desEntity's
                    // key index.
                    mainKeyEntity.setKeyIdx(keyInfo.getMode());
                    desEntity.setOrgDataLen(orgData.length);
                    desEntity.setOrgData(orgData);

                    desEntity.setDkeyIdx(keyInfo.getMode());
                    EncryptTypeEnum desType = (EncryptTypeEnum) encryptTypes.get(keyInfo.getPath());
                    if (desType != null) {
                        desEntity.setDesType(desType);
                    }

                    int retCode;
                    try {
                        retCode = instance.desDecryptByTmsKey(mainKeyEntity, desEntity);

                        if (retCode == 0) {
                            // The same org-data field that held the input is read after the call
                            // and returned as the result.
                            byte[] orgData1 = desEntity.getOrgData();
                            String data = Base64.encodeToString(orgData1, Base64.DEFAULT);
                            result.setCode(0);
                            result.setMessage("success");
                            result.setData(data);
                        } else {
                            failStr = "decrypt master failed: key type is " + keyType;
                            result.setCode(1);
                            result.setMessage("decrypt failed");
                        }
                    } catch (SdkException e) {
                        result.setCode(4);
                        result.setMessage("Sdk Exception");

                    } catch (CallServiceException e) {
                        result.setCode(5);
                        result.setMessage("Call Service Exception");
                    }
                } else {
                    result.setCode(1);
                    result.setMessage("not support");
                }
            } catch (JSONException e) {
                result.setCode(2);
                result.setMessage("miss isTmsKey");
            }
        } else if (keyType.equals(desKeyType)) {
            DesKeyEntity desKeyEntity = new DesKeyEntity();
            DesEntity desEntity = new DesEntity();

            // hasKey tells desDecryptByPlainKey whether desKeyEntity carries key bytes. When
            // args[2] or its keyData is absent, the exception is swallowed and only the index is
            // set.
            boolean hasKey = false;
            try {
                JSONObject ikeyJSON = args.getJSONObject(2);
                String keyData_base64 = ikeyJSON.getString("keyData");
                byte[] keyData = Base64.decode(keyData_base64, Base64.DEFAULT);
                if (keyData == null) {
                    result.setCode(1);
                    result.setMessage("translate to byte error");
                    return result;
                }

                desKeyEntity.setKeyLen(keyData.length);
                desKeyEntity.setKey(keyData);
                hasKey = true;
            } catch (JSONException e) {
            }

            // The index is set whether or not key bytes were supplied, so both modes of
            // desDecryptByPlainKey see the descriptor's slot.
            desKeyEntity.setIndex(keyInfo.getMode());

            desEntity.setOrgDataLen(orgData.length);
            desEntity.setOrgData(orgData);

            desEntity.setDkeyIdx(keyInfo.getMode());
            EncryptTypeEnum desType = (EncryptTypeEnum) encryptTypes.get(keyInfo.getPath());
            if (desType != null) {
                desEntity.setDesType(desType);
            }

            int retCode;
            try {
                retCode = instance.desDecryptByPlainKey(desKeyEntity, desEntity, hasKey);

                if (retCode == 0) {
                    // As in the master branch, the output is read back from the org-data field.
                    byte[] orgData1 = desEntity.getOrgData();
                    String data = Base64.encodeToString(orgData1, Base64.DEFAULT);
                    result.setCode(0);
                    result.setMessage("Success");
                    result.setData(data);
                } else {
                    failStr = "decrypt desfailed: key type is " + keyType;
                    result.setCode(1);
                    result.setMessage("decrypt failed");
                }
            } catch (SdkException e) {
                result.setCode(4);
                result.setMessage("Sdk Exception");

            } catch (CallServiceException e) {
                result.setCode(5);
                result.setMessage("Call Service Exception");
            }
        } else {
            result.setCode(1);
            result.setMessage("not support");
        }

        return result;
    }

    /**
     * Encrypts Base64 args[0] with the key described by args[1], in three branches. "master" needs
     * args[2].isTmsKey and supports only true. "des" takes optional plain keyData in args[2]. Work
     * key names take an optional args[2].masterKeyIndex. Ciphertext is always read from
     * desEntity's des-data field and Base64-encoded. Any other type gives 1 "not support".
     */
    private HermesPluginResult encrypt(String ref, JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        String orgData_base64, failStr;
        byte[] orgData = null;
        ItemInfo keyInfo;
        JSONObject keyJSON;

        try {
            orgData_base64 = args.getString(0);
            keyJSON = args.getJSONObject(1);
        } catch (JSONException e) {
            result.setCode(2);
            failStr = "Bad param";
            result.setMessage(failStr);
            return result;
        }

        keyInfo = parseKeyInfo(keyJSON);
        if (keyInfo == null) {
            result.setCode(2);
            failStr = "bad key param";
            result.setMessage(failStr);
            return result;
        }

        orgData = Base64.decode(orgData_base64, Base64.DEFAULT);
        if (orgData == null) {
            result.setCode(2);
            failStr = "bad data param";
            result.setMessage(failStr);
            return result;
        }

        PinPad instance = (PinPad) getInstance(ref);
        if (instance == null) {
            result.setCode(7);
            failStr = "Instance not found";
            result.setMessage(failStr);
            return result;
        }

        String keyType = keyInfo.getTitle();
        if (keyType.equals(masterKeyType)) {
            try {
                JSONObject innerKeyJSON = args.getJSONObject(2);

                boolean isTmsKey = innerKeyJSON.getBoolean("isTmsKey");
                if (isTmsKey) {
                    MainKeyEntity mainKeyEntity = new MainKeyEntity();
                    DesEntity desEntity = new DesEntity();

                    mainKeyEntity.setKeyIdx(keyInfo.getMode());

                    EncryptTypeEnum desType = (EncryptTypeEnum) encryptTypes.get(keyInfo.getPath());
                    if (desType != null) {
                        desEntity.setDesType(desType);
                    }
                    // In the TMS master branch the input is placed in the des-data field, while
                    // the other branches put it in org-data. The output is read from des-data in
                    // all three.
                    desEntity.setDesDataLen(orgData.length);
                    desEntity.setDesData(orgData);

                    int retCode;
                    try {
                        retCode = instance.desEncryptByTmsKey(mainKeyEntity, desEntity);

                        if (retCode == 0) {
                            byte[] desData = desEntity.getDesData();
                            String data = Base64.encodeToString(desData, Base64.DEFAULT);
                            result.setCode(0);
                            result.setMessage("Success");
                            result.setData(data);
                        } else {
                            failStr = "encrypt master failed: key type is " + keyType;
                            result.setCode(1);
                            result.setMessage("encrypt failed");
                        }
                    } catch (SdkException e) {
                        result.setCode(4);
                        result.setMessage("Sdk Exception");
                    } catch (CallServiceException e) {
                        result.setCode(5);
                        result.setMessage("Call Service Exception");
                    }
                } else {
                    result.setCode(1);
                    result.setMessage("not support");
                }
            } catch (JSONException e) {
                result.setCode(2);
                result.setMessage("miss isTmsKey");
            }
        } else if (keyType.equals(desKeyType)) {
            DesKeyEntity desKeyEntity = new DesKeyEntity();
            DesEntity desEntity = new DesEntity();

            desKeyEntity.setIndex(keyInfo.getMode());

            // hasKey follows the same rule as in decrypt: true only when args[2].keyData was
            // present and decoded.
            boolean hasKey = false;
            try {
                JSONObject ikeyJSON = args.getJSONObject(2);

                String keyData_base64 = ikeyJSON.getString("keyData");
                byte[] keyData = Base64.decode(keyData_base64, Base64.DEFAULT);
                if (keyData == null) {
                    result.setCode(1);
                    result.setMessage("translate to byte error");
                    return result;
                }

                desKeyEntity.setKeyLen(keyData.length);
                desKeyEntity.setKey(keyData);
                hasKey = true;
            } catch (JSONException e) {
            }

            desEntity.setDkeyIdx(keyInfo.getMode());

            EncryptTypeEnum desType = (EncryptTypeEnum) encryptTypes.get(keyInfo.getPath());
            if (desType != null) {
                desEntity.setDesType(desType);
            }
            desEntity.setOrgDataLen(orgData.length);
            desEntity.setOrgData(orgData);

            int retCode;
            try {
                retCode = instance.desEncryptByPlainKey(desKeyEntity, desEntity, hasKey);

                if (retCode == 0) {
                    byte[] desData = desEntity.getDesData();
                    String data = Base64.encodeToString(desData, Base64.DEFAULT);
                    result.setCode(0);
                    result.setMessage("Success");
                    result.setData(data);
                } else {
                    failStr = "encrypt des failed: key type is " + keyType;
                    result.setCode(1);
                    result.setMessage("encrypt fail");
                }
            } catch (SdkException e) {
                result.setCode(4);
                result.setMessage("Sdk Exception");

            } catch (CallServiceException e) {
                result.setCode(5);
                result.setMessage("Call Service Exception");
            }
        } else if (workKeyTypes.containsKey(keyType)) {
            WorkKeyEntity workKeyEntity = new WorkKeyEntity();
            DesEntity desEntity = new DesEntity();
            // masterKeyIndex is optional. Without it, or without args[2], workKeyEntity keeps its
            // default master index and the call still proceeds.
            try {
                JSONObject onlysp = args.getJSONObject(2);
                int masterId = onlysp.getInt("masterKeyIndex");
                workKeyEntity.setmKeyIdx(masterId);
            } catch (JSONException e) {
            }

            WorkKeyTypeEnum workKeyType = (WorkKeyTypeEnum) workKeyTypes.get(keyInfo.getTitle());
            if (workKeyType != null) {
                workKeyEntity.setwKeyType(workKeyType);
            }
            // The descriptor's index selects the work key. For example,
            // {"type":"mac","algorithm":"T","index":2} with masterKeyIndex 1 gives MACKEY, TDES,
            // key index 2 and master index 1.
            desEntity.setDkeyIdx(keyInfo.getMode());
            EncryptTypeEnum desType = (EncryptTypeEnum) encryptTypes.get(keyInfo.getPath());
            if (desType != null) {
                workKeyEntity.setDesType(desType);
                desEntity.setDesType(desType);
            }
            desEntity.setOrgDataLen(orgData.length);
            desEntity.setOrgData(orgData);

            int retCode;
            try {
                retCode = instance.desEncryptByWorkKey(workKeyEntity, desEntity);

                if (retCode == 0) {
                    byte[] desData = desEntity.getDesData();
                    String data = Base64.encodeToString(desData, Base64.DEFAULT);
                    result.setCode(0);
                    result.setMessage("Success");
                    result.setData(data);
                } else {
                    failStr = "encrypt work failed: key type is " + keyType;
                    result.setCode(1);
                    result.setMessage("encrypt fail");
                }
            } catch (SdkException e) {
                result.setCode(4);
                result.setMessage("Sdk Exception");

            } catch (CallServiceException e) {
                result.setCode(5);
                result.setMessage("Call Service Exception");
            }
        } else {
            result.setCode(1);
            result.setMessage("not support");
        }

        return result;
    }

    /**
     * A null array gives code 1. Any non-null array, even an empty one, is reported as success
     * with its Base64 text.
     */
    private HermesPluginResult getRandom(String ref, JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        String failStr;

        PinPad instance = (PinPad) getInstance(ref);
        if (instance == null) {
            result.setCode(7);
            failStr = "Instance not found";
            result.setMessage(failStr);
            return result;
        }

        try {
            byte[] data = instance.getRandom();

            if (data != null) {
                result.setCode(0);
                result.setMessage("Success");
                result.setData(Base64.encodeToString(data, Base64.DEFAULT));
            } else {
                result.setCode(1);
                result.setMessage("fail to get random number");
            }
        } catch (SdkException e) {
            result.setCode(4);
            failStr = "Sdk Exception";
            result.setMessage(failStr);
        } catch (CallServiceException e) {
            result.setCode(5);
            failStr = "Call Service Exception";
            result.setMessage(failStr);
        }

        return result;
    }

    /**
     * Calls formatPinPad and maps its boolean to 0 or 1. Format and open instances are not
     * otherwise touched here; the instance stays registered.
     */
    private HermesPluginResult format(String ref, JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        String failStr;

        PinPad instance = (PinPad) getInstance(ref);
        if (instance == null) {
            result.setCode(7);
            failStr = "Instance not found";
            result.setMessage(failStr);
            return result;
        }

        boolean ret = false;
        try {
            ret = instance.formatPinPad();
            if (ret) {
                result.setCode(0);
                failStr = "Success";
                result.setMessage(failStr);
            } else {
                result.setCode(1);
                failStr = "format fail";
                result.setMessage(failStr);
            }
        } catch (SdkException e) {
            result.setCode(4);
            failStr = "Sdk Exception";
            result.setMessage(failStr);
        } catch (CallServiceException e) {
            result.setCode(5);
            failStr = "Call Service Exception";
            result.setMessage(failStr);
        }

        return result;
    }

    /**
     * args[0] is a line number passed unchecked and args[1] the text. An empty string clears that
     * line through clearScreen instead of displaying anything. Code 0 is set whenever neither call
     * throws, because both results are ignored.
     */
    private HermesPluginResult display(String ref, JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        String data, errorMsg;
        int line;

        try {
            line = args.getInt(0);
            data = args.getString(1);
        } catch (JSONException e) {
            result.setCode(2);
            errorMsg = "Bad param";
            result.setMessage(errorMsg);
            return result;
        }

        PinPad instance = (PinPad) getInstance(ref);
        if (instance == null) {
            result.setCode(7);
            errorMsg = "Instance not found";
            result.setMessage(errorMsg);
            return result;
        }

        try {
            if (data.isEmpty()) {
                instance.clearScreen(line);
            } else {
                instance.displayText(data, line);
            }

            result.setCode(0);
            result.setMessage("Success");
        } catch (SdkException e) {
            result.setCode(4);
            errorMsg = "Sdk Exception";
            result.setMessage(errorMsg);
        } catch (CallServiceException e) {
            result.setCode(5);
            errorMsg = "Call Service Exception";
            result.setMessage(errorMsg);
        }

        return result;
    }

    private HermesPluginResult clearScreen(String ref, JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        String errorMsg;

        PinPad instance = (PinPad) getInstance(ref);
        if (instance == null) {
            result.setCode(7);
            errorMsg = "Instance not found";
            result.setMessage(errorMsg);
            return result;
        }

        try {
            // -1 is passed where display passes a line number; what it selects is left to
            // PinPad.clearScreen.
            instance.clearScreen(-1);
            result.setCode(0);
            result.setMessage("Success");
        } catch (SdkException e) {
            result.setCode(4);
            errorMsg = "Sdk Exception";
            result.setMessage(errorMsg);
        } catch (CallServiceException e) {
            result.setCode(5);
            errorMsg = "Call Service Exception";
            result.setMessage(errorMsg);
        }

        return result;
    }

    /**
     * Computes a MAC over Base64 args[0] using the work key described by args[1]. args[2] is
     * required and must hold masterKeyIndex. The descriptor's index picks the work key, and
     * masterKeyIndex the master key above it. A non-zero device return gives 1; success returns
     * the MAC bytes in Base64.
     */
    private HermesPluginResult calculateMac(String ref, JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        String orgData_base64;
        int masterKeyIndex;
        byte[] orgData;
        ItemInfo keyInfo;
        JSONObject keyJSON;
        JSONObject optsJSON;
        String failStr;

        try {
            orgData_base64 = args.getString(0);
            keyJSON = args.getJSONObject(1);
            optsJSON = args.getJSONObject(2);

            // masterKeyIndex is read inside the argument check, so its absence returns 2 like any
            // other malformed argument.
            masterKeyIndex = optsJSON.getInt("masterKeyIndex");
        } catch (JSONException e) {
            result.setCode(2);
            failStr = "Bad param";
            result.setMessage(failStr);
            return result;
        }

        keyInfo = parseKeyInfo(keyJSON);
        if (keyInfo == null) {
            result.setCode(2);
            failStr = "bad key params";
            result.setMessage(failStr);
            return result;
        }

        orgData = Base64.decode(orgData_base64, Base64.DEFAULT);
        if (orgData == null) {
            result.setCode(2);
            // A failed data decode reports the same "bad key params" message as a bad descriptor;
            // only the code distinguishes nothing, both are 2.
            failStr = "bad key params";
            result.setMessage(failStr);
            return result;
        }

        PinPad instance = (PinPad) getInstance(ref);
        if (instance == null) {
            result.setCode(7);
            failStr = "Instance not found";
            result.setMessage(failStr);
            return result;
        }

        try {
            WorkKeyEntity workKey = new WorkKeyEntity();
            MacEntity macEntity = new MacEntity();
            int retCode;
            byte[] macOut;

            //根据ItemInfo里面的内容设置WorkKeyEntity 中的信息
            macEntity.setWkeyIdx(keyInfo.getMode());
            EncryptTypeEnum desType;
            // An unknown type or algorithm is not rejected; the matching entity field is simply
            // left unset.
            WorkKeyTypeEnum workKeyType = (WorkKeyTypeEnum) workKeyTypes.get(keyInfo.getTitle());

            desType = (EncryptTypeEnum) encryptTypes.get(keyInfo.getPath());
            if (desType != null) {
                workKey.setDesType(desType);
                macEntity.setDesType(desType);
            }
            if (workKeyType != null) {
                workKey.setwKeyType(workKeyType);
            }

            workKey.setmKeyIdx(masterKeyIndex);
            macEntity.setOrgDataLen(orgData.length);
            macEntity.setOrgData(orgData);

            try {
                //optional parameters
                int algMode = optsJSON.getInt("mode");
                // Only 0 (ECB) and 1 (CBC) set a mode; any other integer leaves macEntity's
                // default algorithm mode.
                if (algMode == 0) {
                    macEntity.setAlgMode(MacAlgModeEnum.ECB);
                } else if (algMode == 1) {
                    macEntity.setAlgMode(MacAlgModeEnum.CBC);
                }

                byte[] initVctData;
                String initVctData_base64;
                // initVctData is read in the same try as "mode", so if "mode" is absent the
                // exception skips the IV as well, even when one was supplied.
                initVctData_base64 = optsJSON.getString("initVctData");

                initVctData = Base64.decode(initVctData_base64, Base64.DEFAULT);
                if (initVctData != null) {
                    macEntity.setInitVctData(initVctData);
                }
            } catch (JSONException e) {
            }

            // The MAC is read from macEntity after the call, so calculateMac must fill macEntity's
            // MAC data on success.
            retCode = instance.calculateMac(workKey, macEntity);
            if (retCode == 0) {
                macOut = macEntity.getMacData();
                result.setCode(0);
                result.setMessage("Success");
                result.setData(Base64.encodeToString(macOut, Base64.DEFAULT));
            } else {
                result.setCode(1);
                result.setMessage("calc mac fail");
            }
        } catch (SdkException e) {
            result.setCode(4);
            failStr = "Sdk Exception";
            result.setMessage(failStr);
        } catch (CallServiceException e) {
            result.setCode(5);
            failStr = "Call Service Exception";
            result.setMessage(failStr);
        }

        return result;
    }

    /**
     * Returns a work key's check value. args[0] is a key descriptor, and args[1] may carry
     * masterKeyIndex. Code 0 is returned whenever no exception is thrown; if calcWorkKeyCheckValue
     * returns null, data is null while the code stays 0.
     */
    private HermesPluginResult calculateWorkKey(String ref, JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        String failStr;

        ItemInfo keyInfo;
        JSONObject keyJSON;
        byte[] retData = null;
        String data = null;
        int retCode = 0;

        try {
            keyJSON = args.getJSONObject(0);
        } catch (JSONException e) {
            result.setCode(2);
            failStr = "Bad param";
            result.setMessage(failStr);
            return result;
        }

        keyInfo = parseKeyInfo(keyJSON);
        if (keyInfo == null) {
            result.setCode(2);
            failStr = "bad key params";
            result.setMessage(failStr);
            return result;
        }


        PinPad instance = (PinPad) getInstance(ref);
        if (instance == null) {
            result.setCode(7);
            failStr = "Instance not found";
            result.setMessage(failStr);
            return result;
        }

        try {
            WorkKeyEntity workKeyEntity = new WorkKeyEntity();

            //根据作业密钥索引设置WorkKeyEntity
            WorkKeyTypeEnum wkType = (WorkKeyTypeEnum) workKeyTypes.get(keyInfo.getTitle());
            if (wkType != null) {
                workKeyEntity.setwKeyType(wkType);
            }

            EncryptTypeEnum desType = (EncryptTypeEnum) encryptTypes.get(keyInfo.getPath());
            if (desType != null) {
                workKeyEntity.setDesType(desType);
            }

            try {
                JSONObject onlysp = args.getJSONObject(1);
                // retCode holds the master key index here, not a device return. When args[1] or
                // the key is absent, mKeyIdx keeps its default.
                retCode = onlysp.getInt("masterKeyIndex");

                workKeyEntity.setmKeyIdx(retCode);
            } catch (JSONException e) {
            }
            //计算作业密钥的校验值
            retData = instance.calcWorkKeyCheckValue(workKeyEntity);
            if (retData != null) {
                data = Base64.encodeToString(retData, Base64.DEFAULT);
            }
            result.setData(data);
            result.setCode(0);
            result.setMessage("Success");
        } catch (SdkException e) {
            result.setCode(4);
            failStr = "Sdk Exception";
            result.setMessage(failStr);
        } catch (CallServiceException e) {
            result.setCode(5);
            failStr = "Call Service Exception";
            result.setMessage(failStr);
        }

        return result;
    }

    /**
     * Turns a key descriptor into an ItemInfo: "type" goes to title, "algorithm" to path, "index"
     * to mode and "system" to count. Only "type" is required; without it the result is null. For
     * example, {"type":"pin","algorithm":"T","index":3} gives title "pin", path "T" and mode 3,
     * with count left at its default.
     */
    private ItemInfo parseKeyInfo(JSONObject keyJSON) {
        ItemInfo itemInfo = new ItemInfo();
        try {
            String type = keyJSON.getString("type");
            itemInfo.setTitle(type);
        } catch (JSONException e) {
            return null;
        }

        // optional parameter
        String algorithm = keyJSON.optString("algorithm");
        // An empty or absent algorithm leaves path unset, so later encryptTypes lookups return
        // null and desType is not applied.
        if (!algorithm.isEmpty()) {
            itemInfo.setPath(algorithm);
        }

        try {
            // A missing or non-integer index is ignored and the ItemInfo keeps its default mode,
            // which callers then use as the key slot.
            int index = keyJSON.getInt("index");
            itemInfo.setMode(index);
        } catch (JSONException e) {
        }

        try {
            int system = keyJSON.getInt("system");
            itemInfo.setCount(system);
        } catch (JSONException e) {
        }

        return itemInfo;
    }

    /**
     * Work key names are lower case and matched exactly. The "sm4" forms select the SM4 variants
     * of the same three roles.
     */
    private void initWorkKeyTypes() {
        workKeyTypes = new HashMap<>();
        workKeyTypes.put("pin", WorkKeyTypeEnum.PINKEY);
        workKeyTypes.put("mac", WorkKeyTypeEnum.MACKEY);
        workKeyTypes.put("track", WorkKeyTypeEnum.TDKEY);
        workKeyTypes.put("sm4pin", WorkKeyTypeEnum.PINKEY_SM4);
        workKeyTypes.put("sm4mac", WorkKeyTypeEnum.MACKEY_SM4);
        workKeyTypes.put("sm4track", WorkKeyTypeEnum.TDKEY_SM4);
    }

    /**
     * Algorithm codes are single letters for DES and triple DES and "SM4" for SM4, matched
     * exactly.
     */
    private void initEncryptTypes() {
        encryptTypes = new HashMap<>();
        encryptTypes.put("D", EncryptTypeEnum.DES);
        encryptTypes.put("T", EncryptTypeEnum.TDES);
        encryptTypes.put("SM4", EncryptTypeEnum.SM4);
    }

    /**
     * Only these two names are valid inputMode values; anything else is rejected by
     * inputOfflinePin.
     */
    private void initInputModes() {
        inputModes = new HashMap<>();
        inputModes.put("PWD", InputModeEnum.PWD);
        inputModes.put("PLAIN", InputModeEnum.PLAIN);
    }

    /**
     * Each name equals its enum constant's name, and the "_SM4" entries select the SM4 versions of
     * the same formats.
     */
    private void initPinAlgorithmModes() {
        pinAlgorithmModes = new HashMap<>();
        pinAlgorithmModes.put("ISO9564FMT1", PinAlgorithmModeEnum.ISO9564FMT1);
        pinAlgorithmModes.put("ISO9564FMT2", PinAlgorithmModeEnum.ISO9564FMT2);
        pinAlgorithmModes.put("ISO9564FMT3", PinAlgorithmModeEnum.ISO9564FMT3);
        pinAlgorithmModes.put("HKEPS", PinAlgorithmModeEnum.HKEPS);
        pinAlgorithmModes.put("ISO9564FMT1_SM4", PinAlgorithmModeEnum.ISO9564FMT1_SM4);
        pinAlgorithmModes.put("ISO9564FMT2_SM4", PinAlgorithmModeEnum.ISO9564FMT2_SM4);
        pinAlgorithmModes.put("ISO9564FMT3_SM4", PinAlgorithmModeEnum.ISO9564FMT3_SM4);
        pinAlgorithmModes.put("HKEPS_SM4", PinAlgorithmModeEnum.HKEPS_SM4);
    }

    /**
     * Same pattern as getDeviceKey, reading "posPublicKey" instead: code 1 unless "retCode" is 0
     * and a non-empty byte array is present, which is then returned in Base64.
     */
    private HermesPluginResult getPosPublicKey(String ref, JSONArray args) {
        HermesPluginResult result = new HermesPluginResult();
        String failStr;

        PinPad instance = (PinPad) getInstance(ref);
        if (instance == null) {
            result.setCode(7);
            failStr = "Instance not found";
            result.setMessage(failStr);
            return result;
        }

        byte[] retData;
        try {
            Bundle value = instance.getPosPublicKey();
            result.setCode(1);
            failStr = "getPosPublicKey input failed";
            result.setMessage(failStr);

            if (value.containsKey("retCode")) {
                int retCode = value.getInt("retCode", 1);
                if (retCode == 0) {
                    if (value.containsKey("posPublicKey")) {
                        retData = value.getByteArray("posPublicKey");
                        if (retData != null && retData.length > 0) {
                            result.setCode(0);
                            result.setMessage("Success");
                            result.setData(Base64.encodeToString(retData, Base64.DEFAULT));
                        }
                    }
                }
            }

        } catch (SdkException e) {
            result.setCode(4);
            failStr = "Sdk Exception";
            result.setMessage(failStr);
        } catch (CallServiceException e) {
            result.setCode(5);
            failStr = "Call Service Exception";
            result.setMessage(failStr);
        }

        return result;
    }

    /**
     * args[0] is Base64 key bytes handed to setMasterKey as they are, with no descriptor or index.
     * A device return of 0 gives code 0; any other value gives 1.
     */
    private HermesPluginResult setMasterKey(String ref, JSONArray args) {
        HermesPluginResult result = new HermesPluginResult();
        String failStr;

        PinPad instance = (PinPad) getInstance(ref);
        if (instance == null) {
            result.setCode(7);
            failStr = "Instance not found";
            result.setMessage(failStr);
            return result;
        }

        String data = null;
        try {
            data = args.getString(0);
        } catch (JSONException e) {
            result.setCode(2);
            failStr = "Bad param";
            result.setMessage(failStr);
            return result;
        }

        byte[] keyData = Base64.decode(data, Base64.DEFAULT);
        if (keyData == null) {
            result.setCode(2);
            failStr = "bad data params";
            result.setMessage(failStr);
            return result;
        }
        int retCode = 0;
        try {
            retCode = instance.setMasterKey(keyData);
            if (retCode == 0) {
                result.setCode(0);
                failStr = "Success";
                result.setMessage(failStr);
            } else {
                result.setCode(1);
                failStr = "set MasterKey failed";
                result.setMessage(failStr);
            }
        } catch (SdkException e) {
            result.setCode(4);
            failStr = "Sdk Exception";
            result.setMessage(failStr);
        } catch (CallServiceException e) {
            result.setCode(5);
            failStr = "Call Service Exception";
            result.setMessage(failStr);
        }

        return result;
    }

    /**
     * Broadcasts the amount and common text with a fixed action string for whatever component
     * listens for it. common may be null and is then sent as a null extra. The broadcast goes
     * through the Activity held by callbackContext, so a context without an Activity throws here.
     */
    private void showAmount(PinEntity output, JsCallbackContext callbackContext) {
        Intent intent = new Intent();
        String amount = output.getAmount();
        intent.putExtra("amount", amount);
        String common = output.getCommon();
        intent.putExtra("common", common);
        intent.setAction("com.dorsaza.tss.showamount");

        String logInfo = "amount" + amount + " common:" + common;

        callbackContext.getActivity().sendBroadcast(intent);
    }

    /**
     * Dispatches on exact, case-sensitive action names. Most match a handler of the same name, but
     * "getKSN" goes to loadClass, and "increaseKSN" and "tidSNEncrypt" differ in case from their
     * handlers. "open" ignores ref because it creates the instance. Any other action returns code
     * 8.
     */
    @Override
    public HermesPluginResult exec(String ref, String action, JSONArray args, JsCallbackContext callback) {
        HermesPluginResult result = null;

        if (action.equals("open")) {
            result = open(args, callback);
        } else if (action.equals("close")) {
            result = close(ref, args, callback);
        } else if (action.equals("inputOnlinePin")) {
            result = inputOnlinePin(ref, args, callback);
        } else if (action.equals("cancelInputPin")) {
            result = cancelInputPin(ref, args, callback);
        } else if (action.equals("loadPlainKey")) {
            result = loadPlainKey(ref, args, callback);
        } else if (action.equals("loadEncryptedKey")) {
            result = loadEncryptedKey(ref, args, callback);
        } else if (action.equals("inputOfflinePin")) {
            result = inputOfflinePin(ref, args, callback);
        } else if (action.equals("decrypt")) {
            result = decrypt(ref, args, callback);
        } else if (action.equals("encrypt")) {
            result = encrypt(ref, args, callback);
        } else if (action.equals("getRandom")) {
            result = getRandom(ref, args, callback);
        } else if (action.equals("format")) {
            result = format(ref, args, callback);
        } else if (action.equals("display")) {
            result = display(ref, args, callback);
        } else if (action.equals("clearScreen")) {
            result = clearScreen(ref, args, callback);
        } else if (action.equals("calculateMac")) {
            result = calculateMac(ref, args, callback);
        } else if (action.equals("calculateWorkKey")) {
            result = calculateWorkKey(ref, args, callback);
        } else if (action.equals("getKSN")) {
            result = loadClass(ref);
        } else if (action.equals("increaseKSN")) {
            result = increaseKsn(ref, args);
        } else if (action.equals("getDiversifiedEncryptData")) {
            result = getDiversifiedEncryptData(ref, args);
        } else if (action.equals("getDiversifiedDecryptData")) {
            result = getDiversifiedDecryptData(ref, args);
        } else if (action.equals("tidSNEncrypt")) {
            result = tidSnEncrypt(ref, args);
        } else if (action.equals("generateDeviceKey")) {
            result = generateDeviceKey(ref, args);
        } else if (action.equals("getDeviceKey")) {
            result = getDeviceKey(ref, args);
        } else if (action.equals("getPosPublicKey")) {
            result = getPosPublicKey(ref, args);
        } else if (action.equals("setMasterKey")) {
            result = setMasterKey(ref, args);
        } else if (action.equals("setPinpadDisInfo")) {
            result = setPinpadDisInfo(ref, args);
        }
        else {
            result = new HermesPluginResult();
            result.setCode(8);
            result.setMessage("Command not support");
        }

        return result;
    }

    /**
     * Key type name that selects the master key branches in loadPlainKey, loadEncryptedKey,
     * decrypt and encrypt. It is not in workKeyTypes, so it never takes a work key branch.
     */
    private String masterKeyType = "master";
    /**
     * Key type name for a single DES-family key. It is accepted by loadPlainKey, decrypt and
     * encrypt, but not by loadEncryptedKey, which only knows master and work keys.
     */
    private String desKeyType = "des";
}
