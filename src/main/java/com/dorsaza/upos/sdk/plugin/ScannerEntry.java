/*
 * Bridges JavaScript scanner calls to one ScannerManager held by the entry. The expected order is
 * "open", which creates the manager, then "init", which turns a settings object into a Bundle and
 * configures the manager, then "startScan" and "stopScan". init, startScan and stopScan all use
 * the field that open sets. Each scan registers a ScanResultAdapter with the caller's callback
 * context so results arrive later, while the returned HermesPluginResult only says whether the
 * request was accepted. "close" always answers success without touching the manager.
 */
package com.dorsaza.upos.sdk.plugin;

import android.os.Bundle;

import com.google.gson.Gson;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.hermes.HermesPluginEntry;
import com.dorsaza.upos.sdk.hermes.HermesPluginResult;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;
import com.dorsaza.upos.sdk.scanner.ScannerManager;
import com.dorsaza.upos.sdk.utils.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScannerEntry extends HermesPluginEntry {

    /**
     * Shared by every call on this entry. Each "open" replaces it with a new manager.
     */
    private ScannerManager scannerManager = null;
    private static final String LOG_TAG = "scannerEntry";

    public ScannerEntry() {
        super("d130b9999005ba356b7a0290e59a7418", "scanner", "0.1.0");
    }

    private Bundle buildScanBundle(JSONObject settings) {
        Bundle params = new Bundle();
        // Keys are copied under their own names. isNull is true for both a missing key and a JSON
        // null, so only present values are copied.
        try {
            if (!settings.isNull("Bookland EAN")) {
                // getBoolean accepts true/false or the strings "true"/"false". Anything else
                // throws and ends this block, so keys checked later are not copied, while ones
                // already put stay in the bundle.
                boolean flag = settings.getBoolean("Bookland EAN");
                params.putBoolean("Bookland EAN", flag);
            }
            if (!settings.isNull("Bookland ISBN Format")) {
                boolean flag = settings.getBoolean("Bookland ISBN Format");
                params.putBoolean("Bookland ISBN Format", flag);
            }
            if (!settings.isNull("Code 32 Prefix")) {
                boolean flag = settings.getBoolean("Code 32 Prefix");
                params.putBoolean("Code 32 Prefix", flag);
            }
            if (!settings.isNull("Convert Code 39 to Code 32")) {
                boolean flag = settings.getBoolean("Convert Code 39 to Code 32");
                params.putBoolean("Convert Code 39 to Code 32", flag);
            }
            if (!settings.isNull("Decode UPC/EAN Supplementals")) {
                boolean flag = settings.getBoolean("Decode UPC/EAN Supplementals");
                params.putBoolean("Decode UPC/EAN Supplementals", flag);
            }
            if (!settings.isNull("EAN-8 Zero Extend")) {
                boolean flag = settings.getBoolean("EAN-8 Zero Extend");
                params.putBoolean("EAN-8 Zero Extend", flag);
            }
            if (!settings.isNull("Laser On Time")) {
                boolean flag = settings.getBoolean("Laser On Time");
                params.putBoolean("Laser On Time", flag);
            }
            if (!settings.isNull("Parameter Scanning")) {
                boolean flag = settings.getBoolean("Parameter Scanning");
                params.putBoolean("Parameter Scanning", flag);
            }
            if (!settings.isNull("Trioptic Code 39")) {
                boolean flag = settings.getBoolean("Trioptic Code 39");
                params.putBoolean("Trioptic Code 39", flag);
            }
            if (!settings.isNull("UPC-E1")) {
                boolean flag = settings.getBoolean("UPC-E1");
                params.putBoolean("UPC-E1", flag);
            }
            if (!settings.isNull("preferences_auto_focus")) {
                boolean flag = settings.getBoolean("preferences_auto_focus");
                params.putBoolean("preferences_auto_focus", flag);
            }
            if (!settings.isNull("preferences_batch_scan")) {
                boolean flag = settings.getBoolean("preferences_batch_scan");
                params.putBoolean("preferences_batch_scan", flag);
            }
            if (!settings.isNull("preferences_decode_1D_industrial")) {
                boolean flag = settings.getBoolean("preferences_decode_1D_industrial");
                params.putBoolean("preferences_decode_1D_industrial", flag);
            }
            if (!settings.isNull("preferences_decode_1D_product")) {
                boolean flag = settings.getBoolean("preferences_decode_1D_product");
                params.putBoolean("preferences_decode_1D_product", flag);
            }
            if (!settings.isNull("preferences_decode_Aztec")) {
                boolean flag = settings.getBoolean("preferences_decode_Aztec");
                params.putBoolean("preferences_decode_Aztec", flag);
            }
            if (!settings.isNull("preferences_decode_Data_Matrix")) {
                boolean flag = settings.getBoolean("preferences_decode_Data_Matrix");
                params.putBoolean("preferences_decode_Data_Matrix", flag);
            }
            if (!settings.isNull("preferences_decode_PDF417")) {
                boolean flag = settings.getBoolean("preferences_decode_PDF417");
                params.putBoolean("preferences_decode_PDF417", flag);
            }
            if (!settings.isNull("preferences_decode_QR")) {
                boolean flag = settings.getBoolean("preferences_decode_QR");
                params.putBoolean("preferences_decode_QR", flag);
            }
            if (!settings.isNull("preferences_invert_scan")) {
                boolean flag = settings.getBoolean("preferences_invert_scan");
                params.putBoolean("preferences_invert_scan", flag);
            }
            if (!settings.isNull("preferences_play_beep")) {
                boolean flag = settings.getBoolean("preferences_play_beep");
                params.putBoolean("preferences_play_beep", flag);
            }
            if (!settings.isNull("preferences_use_front_ccd")) {
                boolean flag = settings.getBoolean("preferences_use_front_ccd");
                params.putBoolean("preferences_use_front_ccd", flag);
            }
            if (!settings.isNull("scanner_type")) {
                // The two numeric settings are copied as ints, and getInt also accepts numeric
                // strings.
                int num = settings.getInt("scanner_type");
                params.putInt("scanner_type", num);
            }
            if (!settings.isNull("iscontinuous_scan")) {
                boolean flag = settings.getBoolean("iscontinuous_scan");
                params.putBoolean("iscontinuous_scan", flag);
            }
            if (!settings.isNull("continuous_scan_period")) {
                int num = settings.getInt("continuous_scan_period");
                params.putInt("continuous_scan_period", num);
            }
            if (!settings.isNull("front_show")) {
                boolean flag = settings.getBoolean("front_show");
                params.putBoolean("front_show", flag);
            }
            if (!settings.isNull("tran_amount")) {
                String amount = settings.getString("tran_amount");
                // An empty amount string is left out rather than copied.
                if(!StringUtils.isEmpty(amount)){
                    params.putString("tran_amount",amount);
                }
            }
            if (settings != null && !settings.isNull("common")) {
                JSONObject common = settings.optJSONObject("common");
                if (common != null) {
                    String json = common.toString();
                    params.putString("common", json);
                }
            }
            if (!settings.isNull("ispush_scantype")) {
                // Object-valued settings travel as their JSON text. A non-object value under these
                // keys is skipped, because optJSONObject returns null for it.
                JSONObject trans = settings.optJSONObject("ispush_scantype");
                if (trans != null) {
                    String json = trans.toString();
                    params.putString("ispush_scantype", json);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // useFrontCcd is read in its own try, so it is still copied when an earlier key failed to
        // parse.
        try {
            if (!settings.isNull("useFrontCcd")) {
                boolean useFrontCcd = settings.getBoolean("useFrontCcd");
                params.putBoolean("useFrontCcd", useFrontCcd);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The bundle is never null. It is empty when no known key was present, or when the first
        // present one failed to parse and useFrontCcd is absent.
        return params;
    }


    private HermesPluginResult openScanner(JsCallbackContext jsCallbackContext) {
        int code;
        String message;
        HermesPluginResult result = new HermesPluginResult();
        // Each open builds a new manager and makes no other call.
        scannerManager = new ScannerManager();
        if (scannerManager != null) {
            code = 0;
            message = "Success";
        } else {
            code = 1;
            message = "Fail";
        }
        result.setCode(code);
        result.setMessage(message);
        return result;
    }

    private HermesPluginResult initScanner(JSONArray args, JsCallbackContext jsCallbackContext) {

        int code;
        String message;
        HermesPluginResult result = new HermesPluginResult();
        try {
            // The single argument is the settings object. A missing or non-object value gives code
            // 1 with "Json exception".
            JSONObject param = args.getJSONObject(0);
            Gson gson = new Gson();
            String paramLog = "Parames args:"+ gson.toJson(param);

            Bundle options = buildScanBundle(param);
            // An empty bundle is reported as code 1 "Sdk Exception" without calling the manager,
            // e.g. for settings {"unknown": true} or {"Bookland EAN": "yes"}.
            if (options == null || options.isEmpty()) {
                code = 1;
                message = "Sdk Exception";
            }else{
                scannerManager.initContext(jsCallbackContext.getActivity());
                scannerManager.initScanner(options);
                code = 0;
                message = "Success";
            }
        } catch (SdkException e) {
            // Unlike startScan and stopScan, every failure here uses code 1, and failures differ
            // only in the message.
            e.printStackTrace();
            code = 1;
            message = "Sdk Exception";
        } catch (CallServiceException e) {
            e.printStackTrace();
            code = 1;
            message = "Call Service Exception";
        } catch (JSONException e) {
            e.printStackTrace();
            code = 1;
            message = "Json exception";
        }
        result.setCode(code);
        result.setMessage(message);
        return result;

    }

    private HermesPluginResult startScan(JSONArray args, JsCallbackContext jsCallbackContext) {

        int code;
        int scanTime = 0;
        String message;
        HermesPluginResult result = new HermesPluginResult();
        // A new listener is made for each scan, tied to this entry and the caller's callback
        // context.
        ScanResultAdapter iScanListener = new ScanResultAdapter(this,jsCallbackContext);
        String callBackId = null;
        try {
            // Arguments are the callback id, then the scan time as an int, passed unchanged to
            // startScan.
            callBackId = args.getString(0);
            scanTime = args.getInt(1);
            // The listener is registered before the scan starts. Every failure path below removes
            // it again, so no listener stays registered for a scan that never began.
            putContext(iScanListener, jsCallbackContext);
            jsCallbackContext.setCallbackId(callBackId);
            scannerManager.startScan(scanTime, iScanListener);
            code = 0;
            message = "Success";

        } catch (JSONException e) {
            code = 2;
            message = "Bad param";
            // The callback hears of a bad parameter only when the id itself was read. For example,
            // args ["cb1", "abc"] fails on the scan time and sends code 2 to "cb1", while an empty
            // args array sends nothing through the callback.
            if(callBackId != null) {
                sendResult(jsCallbackContext, callBackId, 2, "Bad param");
            }
            removeContext(iScanListener);
        } catch (SdkException e) {
            e.printStackTrace();
            removeContext(iScanListener);
            code = 4;
            message = "Sdk Exception";
        } catch (CallServiceException e) {
            e.printStackTrace();
            removeContext(iScanListener);
            code = 5;
            message = "Call Service Exception";
        }
        result.setCode(code);
        result.setMessage(message);
        return result;

    }

    private HermesPluginResult stopScan() {

        int code;
        String message;
        HermesPluginResult result = new HermesPluginResult();
        try {
            // Codes follow startScan: 4 for an SdkException and 5 for a CallServiceException.
            scannerManager.stopScan();
            code = 0;
            message = "Success";
        } catch (SdkException e) {
            e.printStackTrace();
            code = 4;
            message = "Sdk Exception";

        } catch (CallServiceException e) {
            e.printStackTrace();
            code = 5;
            message = "Call Service Exception";

        }
        result.setCode(code);
        result.setMessage(message);
        return result;

    }

    private HermesPluginResult closeScanner() {
        int code;
        String message;
        HermesPluginResult result = new HermesPluginResult();
        // Makes no manager call and no state change, so scannerManager stays set for a later init
        // or startScan.
        code = 0;
        message = "Success";
        result.setCode(code);
        result.setMessage(message);
        return result;

    }


    @Override
    public HermesPluginResult exec(String serviceId, String methodName, JSONArray args,
                                   JsCallbackContext jsCallbackContext) {
        HermesPluginResult result = null;

        // Method names are matched exactly, and anything else gets code 8.
        if (methodName.equals("open")) {
            result = openScanner(jsCallbackContext);
        } else if (methodName.equals("init")) {
            result = initScanner(args, jsCallbackContext);
        } else if (methodName.equals("startScan")) {
            result = startScan(args, jsCallbackContext);
        } else if (methodName.equals("stopScan")) {
            result = stopScan();
        } else if (methodName.equals("close")) {
            result = closeScanner();
        } else {
            result = new HermesPluginResult();
            result.setCode(8);
            result.setMessage("Command not support");
        }
        return result;
    }
}
