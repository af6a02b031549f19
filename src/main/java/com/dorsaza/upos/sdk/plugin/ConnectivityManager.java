/*
 * Exposes device networking to JavaScript as the "connectivity_manager" plugin: exec routes each
 * action string to a handler, and each handler reads positional JSON arguments and calls the
 * shared NetworkManager. Open, close, ping and WiFi scan are asynchronous. Each of them pairs an
 * adapter or listener with the callback context through putContext before calling NetworkManager,
 * and unpairs it with removeContext when the call throws. DNS resolution returns its answer only
 * in the returned result. getInfo builds a status object for the LAN, WiFi and GPRS interfaces and
 * sends it straight to the callback.
 */
package com.dorsaza.upos.sdk.plugin;

import android.app.Activity;

import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.hermes.HermesPluginEntry;
import com.dorsaza.upos.sdk.hermes.HermesPluginResult;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;
import com.dorsaza.upos.sdk.network.GprsParamsEntity;
import com.dorsaza.upos.sdk.network.LanParamsEntity;
import com.dorsaza.upos.sdk.network.NetworkManager;
import com.dorsaza.upos.sdk.network.NetworkTypeEnum;
import com.dorsaza.upos.sdk.network.StateEnum;
import com.dorsaza.upos.sdk.network.StateHolder;
import com.dorsaza.upos.sdk.network.StateWithAddress;
import com.dorsaza.upos.sdk.network.StateWithName;
import com.dorsaza.upos.sdk.network.WifiAuthTypeEnum;
import com.dorsaza.upos.sdk.network.WifiParamsEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectivityManager extends HermesPluginEntry {

    private static final String TAG = ConnectivityManager.class.getSimpleName();

    public ConnectivityManager() {
        super("4d35c6e75fa260890572a8fe4631b0a2", "connectivity_manager", "0.1.0");
    }

    /**
     * One NetworkManager serves every handler of this plugin instance.
     */
    private NetworkManager networkManager = new NetworkManager();
    /**
     * These three strings are the accepted values of the JS network-type argument; loadClass and
     * handleOpen compare against them exactly and case-sensitively.
     */
    private String gprsType = "GPRS";
    private String lanType = "LAN";
    private String wifiType = "WIFI";

    //默认函数
    @Override
    public HermesPluginResult exec(String serviceName, String action, JSONArray args,
                                   JsCallbackContext callbackContext) {
        // Handlers report 0 for success, 2 for bad parameters, 4 for SdkException and 5 for
        // CallServiceException; code 8 is used here for any action that matches none of the names.
        HermesPluginResult result;
        if(action.equals("open")) {
            result  = handleOpen(args, callbackContext);
        } else if(action.equals("close")) {
            result = handleClose(args, callbackContext);
        } else if(action.equals("ping")) {
            result = handlePing(args, callbackContext);
        } else if(action.equals("dnsResolve")) {
            result = handleDnsResolve(args, callbackContext);
        } else if(action.equals("getWifiList")) {
            result = handleGetWifiList(args, callbackContext);
        } else if(action.equals("getInfo")) {
            result = handleGetInfo(args, callbackContext);
        } else {
            result = new HermesPluginResult();
            result.setCode(8);
            result.setMessage("Command not support");
        }
        return result;
    }


    //connectivityManager.open("callbackId", "GPRS", {gprs:{apn:value, userName:value,
    //password:value}, lan:{localIp:value, dns1:value, dns2:value,
    //gateway:value, mask:value, isDhcp:true}, wifi:{ssid:value,
    //password:value, authType:value,isHidden:true, localIp:value1, gateway:value2, prefixLength:value3,
    // dns1:value4, dns2:value5}} );
    private HermesPluginResult handleOpen(JSONArray args, JsCallbackContext callbackContext) {
        // Expects the arguments [callbackId, networkType, config]. It validates the type, takes
        // the matching sub-object of config, pushes it to NetworkManager as a configuration, and
        // calls open only if that configuration step returned 0.
        HermesPluginResult result = new HermesPluginResult();
        String callbackId = null;
        String networkType;
        JSONObject jsonObject;
        try {
            // callbackId is read first, so when a later argument is missing the JS callback still
            // receives "Bad param"; if argument 0 itself fails, only the returned result carries
            // the error.
            callbackId = args.getString(0);
            networkType = args.getString(1);
            jsonObject = args.getJSONObject(2);
        } catch (JSONException e) {
            if(callbackId != null) {
                sendResult(callbackContext, callbackId, 2, "Bad param");
            }
            result.setCode(2);
            result.setMessage("Bad param");
            return result;
        }
        // An unrecognised type string, for example "wifi" in lower case, maps to null and is
        // rejected before config is examined.
        NetworkTypeEnum networkTypeEnum = loadClass(networkType);
        if(null == networkTypeEnum) {
            if(callbackId != null) {
                sendResult(callbackContext, callbackId, 2, "Bad param");
            }
            result.setCode(2);
            result.setMessage("Bad param");
            return result;
        }

        int setConfigCode = 0;
        JSONObject jsonItem;
        // Only the sub-object named after the chosen type is read; for type "LAN" the "gprs" and
        // "wifi" entries are ignored.
        if(networkType.equals(gprsType)) {
            jsonItem = jsonObject.optJSONObject("gprs");
        } else if(networkType.equals(lanType)) {
            jsonItem = jsonObject.optJSONObject("lan");
        } else if(networkType.equals(wifiType)) {
            jsonItem = jsonObject.optJSONObject("wifi");
        } else {
            if(callbackId != null) {
                sendResult(callbackContext, callbackId, 2, "Bad param");
            }
            result.setCode(2);
            result.setMessage("Bad param");
            return result;
        }

        int paramCheck = 0;
        // optJSONObject yields null both when the key is absent and when its value is not an
        // object, so both cases end as Bad param.
        if(jsonItem == null) {
            if (callbackId != null) {
                sendResult(callbackContext, callbackId, 2, "Bad param");
            }
            result.setCode(2);
            result.setMessage("Bad param");
            return result;
        }

        // The adapter is created before the try block so that every exception handler can unpair
        // it.
        OpenNetworkAdapter networkAdapter = new OpenNetworkAdapter(this);
        String errorMessage;
        try {
            if(networkType.equals(gprsType)) {
                GprsParamsEntity gprsParamsEntity = new GprsParamsEntity();
                String setValue = jsonItem.optString("apn");
                if(setValue!= null) {
                    gprsParamsEntity.setApn(setValue);
                }

                setValue = jsonItem.optString("userName");
                if(setValue!= null) {
                    gprsParamsEntity.setUsername(setValue);
                }

                setValue = jsonItem.optString("password");
                if(setValue!= null) {
                    gprsParamsEntity.setPassword(setValue);
                }
                setConfigCode = networkManager.setGprsConfig(gprsParamsEntity);

            } else if(networkType.equals(lanType)) {
                LanParamsEntity lanParamsEntity = new LanParamsEntity();
                String setValue = jsonItem.optString("dns1");
                if(setValue!= null) {
                    lanParamsEntity.setDns1(setValue);
                }

                setValue = jsonItem.optString("dns2");
                if(setValue!= null) {
                    lanParamsEntity.setDns2(setValue);
                }

                setValue = jsonItem.optString("gateway");
                if(setValue!= null) {
                    lanParamsEntity.setGateway(setValue);
                }

                setValue = jsonItem.optString("localIp");
                if(setValue!= null) {
                    lanParamsEntity.setLocalip(setValue);
                }

                setValue = jsonItem.optString("mask");
                if(setValue!= null) {
                    lanParamsEntity.setMask(setValue);
                }
                // optBoolean gives false for a missing key, so DHCP stays off unless "isDhcp" is
                // explicitly true.
                lanParamsEntity.setDHCP(jsonItem.optBoolean("isDhcp"));

                setConfigCode = networkManager.setLanConfig(lanParamsEntity);
            } else if(networkType.equals(wifiType)) {
                WifiParamsEntity wifiParamsEntity = new WifiParamsEntity();
                paramCheck = 1;
                String setValue = jsonItem.optString("authType");
                if(setValue!= null) {
                    paramCheck = 0;
                    wifiParamsEntity.setAuthType(toWifiAuthType(setValue));
                }

                setValue = jsonItem.optString("ssid");
                if(setValue!= null) {
                    paramCheck = 0;
                    wifiParamsEntity.setSsid(setValue);
                }

                setValue = jsonItem.optString("password");
                if(setValue!= null) {
                    paramCheck = 0;
                    wifiParamsEntity.setPassword(setValue);
                }

                // A missing "isHidden" likewise becomes false.
                wifiParamsEntity.setHidden(jsonItem.optBoolean("isHidden"));

                // The static-address fields are forwarded as strings, and prefixLength is not
                // converted to a number here.
                wifiParamsEntity.setWifiLocalIP(jsonItem.optString("localIp"));

                wifiParamsEntity.setWifiGate(jsonItem.optString("gateway"));

                wifiParamsEntity.setPrefixLength(jsonItem.optString("prefixLength"));

                wifiParamsEntity.setWifiDNS1(jsonItem.optString("dns1"));

                wifiParamsEntity.setWifiDNS2(jsonItem.optString("dns2"));

                if(paramCheck == 0)
                    setConfigCode = networkManager.setWifiConfig(wifiParamsEntity);
            }
            JSONArray sendData = new JSONArray();
            // The callback id is attached to the context before the context is paired with the
            // adapter.
            callbackContext.setCallbackId(callbackId);
            // A non-zero configuration code skips open entirely. That code becomes the result
            // code, and the callback receives buildResult(code, "setconfig failed") as its only
            // element.
            if (setConfigCode == 0) {
                putContext(networkAdapter, callbackContext);
                // On success no callback is sent from this method; only the false branch reports
                // through sendResult.
                if(networkManager.open(networkTypeEnum, networkAdapter)) {
                    result.setCode(0);
                    result.setMessage("Success");
                } else {
                    errorMessage = "open failed";
                    sendResult(callbackContext, callbackId, 1, errorMessage);
                    result.setCode(1);
                    result.setMessage("Fail");
                }
            } else {
                removeContext(networkAdapter);
                errorMessage = "setconfig failed";
                sendData.put(buildResult(setConfigCode, errorMessage));
                callbackContext.sendCallback(sendData);
                result.setCode(setConfigCode);
                result.setMessage("set config failed");
            }

        } catch (SdkException e) {
            // The adapter is unpaired because the call did not go through, and the same code goes
            // to both the callback and the returned result.
            removeContext(networkAdapter);
            errorMessage = "Sdk Exception";
            sendResult(callbackContext, callbackId, 4, errorMessage);
            result.setCode(4);
            result.setMessage(errorMessage);
        } catch (CallServiceException e) {
            removeContext(networkAdapter);
            errorMessage = "Call Service Exception";
            sendResult(callbackContext, callbackId, 5, errorMessage);
            result.setCode(5);
            result.setMessage(errorMessage);
        }
        return result;
    }

    /**
     * Any value other than the five listed states, null included, is reported as "UNKNOWN".
     */
    private String stateToString(StateEnum state) {
        String retValue;
        if(state == StateEnum.CONNECTED) {
            retValue = "CONNECTED";
        } else if(state == StateEnum.CONNECTING) {
            retValue = "CONNECTING";
        } else if(state == StateEnum.DISCONNECTED) {
            retValue = "DISCONNECTED";
        } else if(state == StateEnum.DISCONNECTING) {
            retValue = "DISCONNECTING";
        } else if(state == StateEnum.SUSPENDED) {
            retValue = "SUSPENDED";
        } else {
            retValue = "UNKNOWN";
        }
        return retValue;

    }

    private HermesPluginResult handleClose(JSONArray args, JsCallbackContext callbackContext) {
        // Expects [callbackId, networkType]. Unlike handleOpen, the unknown-type branch calls
        // sendResult without a null check, because reaching it means argument 0 was already read.
        HermesPluginResult result = new HermesPluginResult();
        String callbackId = null;
        String networkType;
        try {
            callbackId = args.getString(0);
            networkType = args.getString(1);
        } catch (JSONException e) {
            result.setCode(2);
            result.setMessage("Bad param");
            if(callbackId != null) {
                sendResult(callbackContext, callbackId, 2, "Bad param");
            }
            return result;
        }

        NetworkTypeEnum networkTypeEnum = loadClass(networkType);
        if(null == networkTypeEnum) {
            result.setCode(2);
            result.setMessage("Bad param");
            sendResult(callbackContext, callbackId, 2, "Bad param");
            return result;
        }

        String errorMessage;
        NetworkCloseListener networkCloseListener = new NetworkCloseListener(this);

        boolean retCode;
        try {
            callbackContext.setCallbackId(callbackId);
            putContext(networkCloseListener, callbackContext);
            // A true return gives code 0 with no callback from here; false sends code 1 to the
            // callback. The listener stays paired in both cases and is removed only when an
            // exception is thrown.
            retCode = networkManager.close(networkTypeEnum, networkCloseListener);
            JSONArray sendData = new JSONArray();
            if(retCode) {
                result.setCode(0);
                result.setMessage("Success");
            } else {
                errorMessage = "close failed";
                sendResult(callbackContext, callbackId, 1, errorMessage);
                result.setCode(1);
                result.setMessage("Fail");
            }
        } catch (SdkException e) {
            removeContext(networkCloseListener);
            errorMessage = "Sdk Exception";
            sendResult(callbackContext, callbackId, 4, errorMessage);
            result.setCode(4);
            result.setMessage(errorMessage);
        } catch (CallServiceException e) {
            removeContext(networkCloseListener);
            errorMessage = "Call Service Exception";
            sendResult(callbackContext, callbackId, 5, errorMessage);
            result.setCode(5);
            result.setMessage(errorMessage);
        }
        return result;
    }

    /**
     * Expects [callbackId, host, count]; getInt accepts numeric values and numeric strings, and
     * the count is passed to ping without a range check.
     */
    private HermesPluginResult handlePing(JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        String callbackId = null;
        String ip;
        int nTimes;
        try {
            callbackId = args.getString(0);
            ip = args.getString(1);
            nTimes = args.getInt(2);
        } catch (JSONException e) {
            if(callbackId != null) {
                sendResult(callbackContext, callbackId, 2, "Bad param");
            }
            result.setCode(2);
            result.setMessage("Bad param");
            return result;
        }
        String errorMessage;
        PingAdapter pingAdapter = new PingAdapter(this);
        try {
            callbackContext.setCallbackId(callbackId);
            putContext(pingAdapter, callbackContext);
            // Code 0 only means ping returned without throwing; any ping results reach JS through
            // the context paired with pingAdapter.
            networkManager.ping(ip, nTimes, pingAdapter);
            result.setCode(0);
            result.setMessage("Success");
        } catch (SdkException e) {
            removeContext(pingAdapter);
            errorMessage = "Sdk Exception";
            sendResult(callbackContext, callbackId, 4, errorMessage);
            result.setCode(4);
            result.setMessage(errorMessage);
        } catch (CallServiceException e) {
            removeContext(pingAdapter);
            errorMessage = "Call Service Exception";
            sendResult(callbackContext, callbackId, 5, errorMessage);
            result.setCode(5);
            result.setMessage(errorMessage);
        }
        return result;
    }

    /**
     * Runs synchronously with no callback id: argument 0 is the domain, and the resolved address
     * is returned in the result data. A null address gives code 1 with message "Success" and null
     * data. Only SdkException is caught here.
     */
    private HermesPluginResult handleDnsResolve(JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        String domain;
        String ip;
        try {
            domain = args.getString(0);
        } catch (JSONException e) {
            result.setCode(2);
            result.setMessage("Bad param");
            return result;
        }
        try {
            ip = networkManager.dnsResolve(domain);
            if(ip != null) {
                result.setCode(0);
            } else {
                result.setCode(1);
            }
            result.setMessage("Success");
            result.setData(ip);
        } catch (SdkException e) {
            result.setCode(4);
            result.setMessage("Sdk Exception");
        }
        return result;
    }

    /**
     * Exact, case-sensitive match against the three type strings; anything else returns null.
     */
    private NetworkTypeEnum loadClass(String networkType) {
        if(networkType.equals(gprsType)) {
            return NetworkTypeEnum.GPRS;
        } else if(networkType.equals(lanType)) {
            return NetworkTypeEnum.LAN;
        } else if(networkType.equals(wifiType)) {
            return NetworkTypeEnum.WIFI;
        }
        return null;
    }

    // "WPA" is mapped to WPA2 as well
    private WifiAuthTypeEnum toWifiAuthType(String authType) {
        // Only exact matches are mapped. Any other string, including lower-case or empty text,
        // returns null, and handleOpen passes that null to setAuthType as is.
        if(authType.equals("OPEN")) {
            return WifiAuthTypeEnum.OPEN;
        } else if(authType.equals("WEP")) {
            return WifiAuthTypeEnum.WEP;
        } else if(authType.equals("WPA")) {
            return WifiAuthTypeEnum.WPA2;
        } else if(authType.equals("WPA2")) {
            return WifiAuthTypeEnum.WPA2;
        } else if(authType.equals("WPA2_PSK")) {
            return WifiAuthTypeEnum.WPA2_PSK;
        }
        return null;
    }

    /**
     * The only argument is the callback id. When it cannot be read, no callback can be addressed,
     * so the error appears only in the returned result.
     */
    private HermesPluginResult handleGetWifiList(JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        String callbackId;
        try {
            callbackId = args.getString(0);
        } catch (JSONException e) {
            result.setCode(2);
            result.setMessage("Bad param");
            return result;
        }
        String errorMessage;
        ScanWifiAdapter scanWifiAdapter = new ScanWifiAdapter(this);
        try {
            callbackContext.setCallbackId(callbackId);
            putContext(scanWifiAdapter, callbackContext);
            networkManager.scanWifiID(scanWifiAdapter);
            result.setCode(0);
            result.setMessage("Success");
        } catch (SdkException e) {
            removeContext(scanWifiAdapter);
            errorMessage = "Sdk Exception";
            sendResult(callbackContext, callbackId, 4, errorMessage);
            result.setCode(4);
            result.setMessage(errorMessage);
        } catch (CallServiceException e) {
            removeContext(scanWifiAdapter);
            errorMessage = "Call Service Exception";
            sendResult(callbackContext, callbackId, 5, errorMessage);
            result.setCode(5);
            result.setMessage(errorMessage);
        }
        return result;
    }

    /**
     * Reads the LAN, WiFi and GPRS states synchronously through the calling Activity. It sends the
     * callback array [null, {ethernet:{status}, wifi:{status, ssid}, gprs:{status, apn}}].
     */
    private HermesPluginResult handleGetInfo(JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        String callbackId;
        try {
            callbackId = args.getString(0);
        } catch (JSONException e) {
            result.setCode(2);
            result.setMessage("Bad param");
            return result;
        }
        String errorMessage;
        try {
            Activity activity = callbackContext.getActivity();
            StateHolder ethService = networkManager.getState(activity, NetworkTypeEnum.LAN);
            // The casts require getState to return a StateWithName for WIFI and a StateWithAddress
            // for GPRS; any other type throws ClassCastException, which is not caught in this
            // method.
            StateWithName wifiService = (StateWithName)networkManager.getState(activity, NetworkTypeEnum.WIFI);
            StateWithAddress gprsService = (StateWithAddress)networkManager.getState(activity, NetworkTypeEnum.GPRS);
            JSONArray sendData = new JSONArray();
            // The first slot of the callback array is left null, and the info object is placed
            // second.
            sendData.put((Object) null);
            JSONObject infoObject = new JSONObject();

            JSONObject valueItem;
            JSONObject gprsValueItem;

            valueItem = new JSONObject();
            gprsValueItem = new JSONObject();

            valueItem.put("status",stateToString(ethService.getState()));
            infoObject.put("ethernet", valueItem);
            valueItem = new JSONObject();

            valueItem.put("status",stateToString(wifiService.getState()));
            String ssid = wifiService.getName();
            if(ssid != null) {
                // A quoted name such as "\"Shop\"" becomes "Shop"; when the name is null the
                // "ssid" key is omitted altogether.
                if(ssid.startsWith("\"") && ssid.endsWith("\"")){
                    ssid = ssid.substring(1,ssid.length()-1);
                }
                valueItem.put("ssid",ssid);
            }
            infoObject.put("wifi", valueItem);

            gprsValueItem.put("status", stateToString(gprsService.getState()));
            // The GPRS "apn" field is filled from the state's address value.
            gprsValueItem.put("apn",gprsService.getAddress());
            infoObject.put("gprs", gprsValueItem);

            sendData.put(infoObject);

            // The callback id is set only after all three states have been read, immediately
            // before the send.
            callbackContext.setCallbackId(callbackId);
            callbackContext.sendCallback(sendData);
            result.setCode(0);
            result.setMessage("Success");
        } catch (JSONException e){
            // A failed JSONObject.put is reported as code 1 to both the callback and the result.
            errorMessage = "Json exception";
            result.setCode(1);
            result.setMessage(errorMessage);
            sendResult(callbackContext, callbackId, 1, errorMessage);
        }  catch (SdkException e) {
            errorMessage = "Sdk Exception";
            result.setCode(4);
            result.setMessage(errorMessage);
            sendResult(callbackContext, callbackId, 4, errorMessage);
        }

        return result;
    }
}
