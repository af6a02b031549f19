/*
 * Exposes terminal system functions to a JavaScript bridge under the plugin name "app", where exec
 * maps an action string to a private handler that returns a HermesPluginResult. Result codes used
 * here are 0 for success, 1 for failure, 2 for bad parameters, 4 for an SdkException, 5 for a
 * CallServiceException and 8 for an unknown action; setLanguageType can also pass through the
 * service's own nonzero code. Most handlers call BaseSystemManager synchronously and answer only
 * through the returned result. Login and openCashBox instead store the callback context against a
 * listener with putContext, so their returned success only means the request was issued, and the
 * real outcome is sent later when that listener fires.
 */
package com.dorsaza.upos.sdk.plugin;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.gson.Gson;
import com.dorsaza.upos.sdk.action.cashbox.OnCashBoxListenerImpl;
import com.dorsaza.upos.sdk.cashbox.CashBoxManange;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.hermes.HermesPluginEntry;
import com.dorsaza.upos.sdk.hermes.HermesPluginResult;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;
import com.dorsaza.upos.sdk.system.BaseSystemManager;
import com.dorsaza.upos.sdk.system.IMEStatus;
import com.dorsaza.upos.sdk.system.LanguageTypeEnum;
import com.dorsaza.upos.sdk.system.ModuleEnum;
import com.dorsaza.upos.uapi.device.cashbox.CashBoxListener;
import com.dorsaza.upos.uapi.device.cashbox.CashBoxListener$Stub;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class App extends HermesPluginEntry {
    private static final String PLUGIN_NAME = "app";
    /**
     * Created once in the constructor with this plugin, and used by login as the key under which
     * its callback context is stored.
     */
    private AppStatusListener loginListener;
    /**
     * Set to true by login just before the login call is made, and cleared by logout before
     * anything else, so it changes even when the request then fails.
     */
    boolean loggedIn;
    /**
     * Wraps the anonymous stub built in the constructor, and is also the key that links
     * openCashBox2's stored callback context to onOpenResult.
     */
    OnCashBoxListenerImpl cashBoxListener;

    public App() {
        super("20e1b6eb8c9aadd6e657eda4fafaaada", PLUGIN_NAME, "0.1.0");
        loginListener = new AppStatusListener(this);
        loggedIn = false;
        // The stub reads the cashBoxListener field only when the callback runs. By then the
        // assignment in this constructor has finished, because the callback follows an open
        // request.
        cashBoxListener = new OnCashBoxListenerImpl(new CashBoxListener$Stub() {
            @Override
            public void onOpenResult(int result) {
                String TAG = "open cashBox retCode=" + result;
                JSONArray message = new JSONArray();
                JSONObject returnCode;
                JSONObject jsonObject = null;
                // Finds the context that openCashBox2 stored under the same listener before it
                // called openCashBox, so this is the context of the open request being answered.
                JsCallbackContext callbackContext = getContext(cashBoxListener);
                // Only 0 counts as success. Any other value leaves returnCode null and puts an
                // error element with code 1 in the first slot.
                if (result == 0) {
                    returnCode = new JSONObject();
                    try {
                        returnCode.put("retCode", result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    jsonObject = buildResult(1, "login failed");
                    returnCode = null;
                }
                // The callback array is [error, result]. On success this gives [null,
                // {"retCode":0}], on failure [error, null].
                message.put(jsonObject);
                message.put(returnCode);
                // Removes the stored context before replying, so the next openCashBox request
                // stores a fresh context under the same listener.
                removeContext(cashBoxListener);
                callbackContext.sendCallback(message);
            }
        });
    }

    /**
     * Sets code 0 and attaches the detail as data only when the service returns a non-null object
     * with at least one key. A null or empty object gives code 1 "Fail", and the code 1 set first
     * is overwritten on every path.
     */
    private HermesPluginResult getDeviceDetail2(JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        result.setCode(1);
        try {

            JSONObject deviceDetail = BaseSystemManager.getInstance().getDeviceDetail();

            if (deviceDetail != null && deviceDetail.length() > 0) {
                result.setCode(0);
                result.setData(deviceDetail);

            } else {
                result.setCode(1);
                result.setMessage("Fail");
            }
        } catch (SdkException e) {
            result.setCode(4);
            result.setMessage("Sdk Exception");
        } catch (CallServiceException e) {
            result.setCode(5);
            result.setMessage("Call Service Exception");
        }

        return result;
    }

    /**
     * Reads an int language index from args[0], converts it with toLanguageType and passes a
     * nonzero service return code through unchanged as the result code. For example, [1] selects
     * TRADITIONAL_CHINESE, and a return of 3 yields code 3 "Fail". Null args give code 2, while a
     * missing or non-int first element gives code 1, not 2.
     */
    private HermesPluginResult setLanguageType(JSONArray args) {

        HermesPluginResult result = new HermesPluginResult();

        if (args == null) {
            result.setCode(2);
            result.setMessage("Bad param");
            return result;
        }

        int code = 0;
        String message = "Success";

        try {

            int languageType = args.getInt(0);
            int setReturnCode = BaseSystemManager.getInstance().SetLanguage(toLanguageType(languageType), 0);
            if(setReturnCode != 0)
            {
                code = setReturnCode;
                message = "Fail";
            }

        } catch (SdkException e) {
            code = 4;
            message = "Sdk Exception";
        } catch (CallServiceException e) {
            code = 5;
            message = "Call Service Exception";
        }catch (JSONException e){
            code = 1;
            message = "Fail";
        }


        result.setCode(code);
        result.setMessage(message);

        return result;
    }

    /**
     * Expects args as [callbackId, {businessId}, optional workMode]. The returned result only
     * reports whether the login request was started; the login outcome reaches the callback
     * through loginListener.
     */
    private HermesPluginResult login(final JSONArray args, final JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();


        String callbackId = null;

        try {
            // optString returns an empty string instead of throwing, so callbackId is non-null
            // after this line, and both catch blocks also report the error through the callback.
            callbackId = args.optString(0);
            // A missing or non-object second element throws JSONException, which gives code 2 and
            // a matching callback before any service call is made.
            JSONObject params = args.getJSONObject(1);
            int workMode = 0;

            // This is a substring test on the whole serialized args, not a key lookup. "workMode"
            // appearing anywhere, even inside params or as a value, reads index 2, and a missing
            // or non-numeric index 2 leaves workMode at 0.
            if (new Gson().toJson(args).contains("workMode")) {
                workMode = args.optInt(2);
            }

            String businessId = params.getString("businessId");

            BaseSystemManager baseSystemManager = BaseSystemManager.getInstance();
            Activity mContext = callbackContext.getActivity();
            Bundle bundle = new Bundle();
            // Passes the mode to the service in the Bundle, so it is 0 unless the workMode check
            // above found a number at index 2.
            bundle.putInt("workMode", workMode);
            // The callback id and stored context must be in place before deviceServiceLogin, so
            // that loginListener can find the context as soon as it fires.
            callbackContext.setCallbackId(callbackId);
            putContext(loginListener, callbackContext);
            loggedIn = true;
            //结果放在loginListener触发里去做
            baseSystemManager.deviceServiceLogin(mContext, bundle, businessId, loginListener);

            //返回登录触发成功
            result.setCode(0);
            result.setMessage("Success");

        } catch (JSONException e) {
            result.setCode(2);
            result.setMessage("Bad param");

            if (callbackId != null) {
                sendResult(callbackContext, callbackId, 2, "Bad param");
            }
        } catch (SdkException e) {
            result.setCode(4);
            result.setMessage("Sdk Exception");

            sendResult(callbackContext, callbackId, 4, "Sdk Exception");
        }

        return result;
    }


    /**
     * Maps 0 to simplified and 1 to traditional Chinese. Any other value, such as 7 or -1, also
     * falls back to simplified, so bad input never throws here.
     */
    private LanguageTypeEnum toLanguageType(int languageType) {

        switch (languageType) {
            case 0:
                return LanguageTypeEnum.SIMPLIFIED_CHINESE;
            case 1:
                return LanguageTypeEnum.TRADITIONAL_CHINESE;
            default:
                return LanguageTypeEnum.SIMPLIFIED_CHINESE;
        }
    }

    /**
     * Expects args[0] to be the callback id. A missing id gives code 2 with no callback, because
     * callbackId is still null at that point.
     */
    private HermesPluginResult logout(final JSONArray args, final JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();

        loggedIn = false;

        String callbackId = null;

        try {
            callbackId = args.getString(0);

            BaseSystemManager baseSystemManager = BaseSystemManager.getInstance();

            baseSystemManager.deviceServiceLogout();

            JSONArray message = new JSONArray();
            JSONObject jsonObject = null;
            // The callback array holds one null element, meaning no error and no result value, and
            // it is sent only after deviceServiceLogout returns without throwing.
            message.put(jsonObject);
            callbackContext.setCallbackId(callbackId);
            callbackContext.sendCallback(message);

            result.setCode(0);
            result.setMessage("Success");

        } catch (JSONException e) {
            result.setCode(2);
            result.setMessage("Bad param");
        } catch (SdkException e) {
            result.setCode(4);
            result.setMessage("Sdk Exception");

            if (callbackId != null) {
                sendResult(callbackContext, callbackId, 4, "Sdk Exception");
            }
        }

        return result;
    }

    /**
     * Builds a JSON object of device fields from the service's info map. Optional fields are
     * copied only when their key is present, and the app name and version are added on a
     * best-effort basis. Code 0 with data is set only after every device field has been written.
     */
    private HermesPluginResult getTerminalInfo(final JSONArray args, final JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        result.setCode(1);

        try {
            BaseSystemManager baseSystemManager = BaseSystemManager.getInstance();
            Map map = baseSystemManager.getDeviceInfo();

            JSONObject jsonResult = new JSONObject();

            // JSONObject.put with a null value removes the name, so any of these fixed fields that
            // is absent from the map is left out rather than written as null.
            jsonResult.put("model", map.get(ModuleEnum.MODEL));
            jsonResult.put("osVersion", map.get(ModuleEnum.OS_VER));
            jsonResult.put("sn", map.get(ModuleEnum.SN));
            jsonResult.put("vendor", map.get(ModuleEnum.VENDOR));//厂商
            jsonResult.put("serviceVersion", map.get(ModuleEnum.SERVICE_VER));
            jsonResult.put("sdkVersion", map.get(ModuleEnum.SDK_VER));
            jsonResult.put("isCommonSign", map.get(ModuleEnum.IS_COMM_SIG));

            if(map.containsKey(ModuleEnum.COMMON)) {
                jsonResult.put("common", map.get(ModuleEnum.COMMON));
            }
            if(map.containsKey(ModuleEnum.TID_SN)) {
                jsonResult.put("tidSn", map.get(ModuleEnum.TID_SN));
            }
            if(map.containsKey(ModuleEnum.CHN_CRYPT_ALG)) {
                jsonResult.put("isSupportChnCryptAlg", map.get(ModuleEnum.CHN_CRYPT_ALG));
            }
            if (map.containsKey(ModuleEnum.IS_SUPPORT_SCRIPT_PRINT)) {
                jsonResult.put("isSupportScriptPrint", map.get(ModuleEnum.IS_SUPPORT_SCRIPT_PRINT));
            }
            if(map.containsKey(ModuleEnum.IS_SUPPORT_RF_SPEEDUP)) {
                jsonResult.put("isSupportRfSpeedup", map.get(ModuleEnum.IS_SUPPORT_RF_SPEEDUP));
            }
            if(map.containsKey(ModuleEnum.IS_SUPPORT_SCAN_OPTIMIZE)) {
                jsonResult.put("isSupportScanOptimize", map.get(ModuleEnum.IS_SUPPORT_SCAN_OPTIMIZE));
            }
            if (map.containsKey(ModuleEnum.IS_SUPPORT_WIFIPROBE)) {
                jsonResult.put("isSupportWifiprobe", map.get(ModuleEnum.IS_SUPPORT_WIFIPROBE));

            }
            // Has its own catch-all, so a failed package lookup or label cast loses only appName
            // and appVer, and the device fields still return with code 0.
            try {
                PackageManager pm = callbackContext.getActivity().getPackageManager();
                String pkg = callbackContext.getActivity().getPackageName();
                ApplicationInfo ai = pm.getApplicationInfo(pkg, 0);

                // getApplicationLabel returns a CharSequence. A label that is not a String throws
                // ClassCastException here, which the surrounding catch absorbs.
                String name = (String) pm.getApplicationLabel(ai);
                String versionName = pm.getPackageInfo(pkg, 0).versionName;

                try {
                    jsonResult.put("appName", name);
                    jsonResult.put("appVer", versionName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            result.setCode(0);
            result.setData(jsonResult);

        } catch (SdkException e) {
            result.setCode(4);
            result.setMessage("Sdk Exception");
        } catch (CallServiceException e) {
            result.setCode(5);
            result.setMessage("Call Service Exception");
        } catch (JSONException e) {
            result.setCode(1);
            result.setMessage("Json exception");
        }

        return result;
    }

    /**
     * Closes the callback context and always reports success, whatever args contains.
     */
    private HermesPluginResult exitApp(final JSONArray args, final JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        callbackContext.close();

        result.setCode(0);
        result.setMessage("Success");

        return result;
    }

    /**
     * Passes args[0] to setSystemClock as a string unchanged, with no format check here. A missing
     * first element gives code 2 before the service is called.
     */
    private HermesPluginResult setDateTime(final JSONArray args, final JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();

        String message;

        try {
            message = args.getString(0);

        } catch (JSONException e) {
            result.setCode(2);
            result.setMessage("Bad param");

            return result;
        }

        try {
            BaseSystemManager baseSystemManager = BaseSystemManager.getInstance();
            baseSystemManager.setSystemClock(message);

            result.setCode(0);
            result.setMessage("Success");

        } catch (SdkException e) {
            result.setCode(4);
            result.setMessage("Sdk Exception");
        } catch (CallServiceException e) {
            result.setCode(5);
            result.setMessage("Call Service Exception");
        }

        return result;
    }

    /**
     * Reads args[0] as a boolean, where true turns the input method ON and false turns it OFF. A
     * value that JSONArray cannot read as a boolean gives code 2.
     */
    private HermesPluginResult showKeyBoard(final JSONArray args, final JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();

        boolean status;

        try {
            status = args.getBoolean(0);

        } catch (JSONException e) {
            result.setCode(2);
            result.setMessage("Bad param");

            return result;
        }

        IMEStatus s = IMEStatus.OFF;

        if (status) {
            s = IMEStatus.ON;
        }

        try {
            BaseSystemManager baseSystemManager = BaseSystemManager.getInstance();
            baseSystemManager.setIMEStatus(s);

            result.setCode(0);
            result.setMessage("Success");

        } catch (SdkException e) {
            result.setCode(4);
            result.setMessage("Sdk Exception");
        } catch (CallServiceException e) {
            result.setCode(5);
            result.setMessage("Call Service Exception");
        }

        return result;
    }

    /**
     * Sends the businessId from args[0] to authDevice and returns only the response map's
     * "AUTHDATA" entry as data. A null map, or a JSONException while building the object, falls
     * through to code 1 "Fail".
     */
    private HermesPluginResult authDevice2(final JSONArray args, final JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();

        String businessId;
        try {
            businessId = args.getString(0);

        } catch (JSONException e) {
            result.setCode(2);
            result.setMessage("Bad param");

            return result;
        }

        try {
            BaseSystemManager baseSystemManager = BaseSystemManager.getInstance();

            Map responseMap = baseSystemManager.authDevice(businessId);

            if (responseMap != null) {

                JSONObject authDataJson = new JSONObject();

                try {
                    authDataJson.put("AUTHDATA", responseMap.get("AUTHDATA"));

                    result.setCode(0);
                    result.setData(authDataJson);
                    result.setMessage("Success");

                    // The early return keeps the code 1 "Fail" lines below from overwriting this
                    // success.
                    return result;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            result.setCode(1);
            result.setMessage("Fail");

        } catch (SdkException e) {
            result.setCode(4);
            result.setMessage("Sdk Exception");
        } catch (CallServiceException e) {
            result.setCode(5);
            result.setMessage("Call Service Exception");
        }

        return result;
    }

    /**
     * Issues an open request and returns at once. Code 0 only means the request was sent, while
     * the open result reaches the callback through onOpenResult. If args[0] is missing, nothing is
     * stored and code 2 is returned.
     */
    private HermesPluginResult openCashBox2(final JSONArray args, final JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        int code = 0; // success
        String message = "Success";
        try {

            String callbackId = args.getString(0);
            // Must run before openCashBox, because onOpenResult looks the context up under this
            // same listener and removes it.
            putContext(cashBoxListener, callbackContext);
            callbackContext.setCallbackId(callbackId);
            new CashBoxManange().openCashBox(cashBoxListener);

        } catch (SdkException e) {
            e.printStackTrace();
            code = 4;
            message = "Sdk Exception";
        } catch (CallServiceException e) {
            e.printStackTrace();
            code = 5;
            message = "Call Service Exception";
        } catch (JSONException e) {
            e.printStackTrace();
            code = 2;
            message = "Bad param";
        }

        result.setCode(code);
        result.setMessage(message);

        return result;
    }


    /**
     * Dispatches on action alone and ignores service. Matching is exact and case-sensitive, so
     * "start" and "stop" are login and logout, and only "SetLanguageType" starts with a capital
     * letter. Any other action gets code 8.
     */
    @Override
    public HermesPluginResult exec(String service, String action, JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult result;

        if (action.equals("start")) {
            result = login(args, callbackContext);
        } else if (action.equals("stop")) {
            result = logout(args, callbackContext);
        } else if (action.equals("getTerminalInfo")) {
            result = getTerminalInfo(args, callbackContext);
        } else if (action.equals("exit")) {
            result = exitApp(args, callbackContext);
        } else if (action.equals("setDateTime")) {
            result = setDateTime(args, callbackContext);
        } else if (action.equals("showKeyBoard")) {
            result = showKeyBoard(args, callbackContext);
        } else if (action.equals("authDevice")) {
            result = authDevice2(args, callbackContext);
        } else if (action.equals("openCashBox")) {
            result = openCashBox2(args, callbackContext);
        } else if (action.equals("SetLanguageType")) {
            // setLanguageType receives no callback context, and getDeviceDetail2 below receives no
            // args, so neither of them can send a callback.
            result = setLanguageType(args);
        } else if (action.equals("getDevDetail")) {
            result = getDeviceDetail2(callbackContext);
        } else {
            result = new HermesPluginResult();

            result.setCode(8);
            result.setMessage("Command not support");
        }

        return result;
    }
}
