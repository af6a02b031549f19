/*
 * Routes JavaScript printer calls to Printer instances kept by the plugin base class. "open"
 * creates and initialises an instance and returns its id, while "execute", "getPrinterInfo" and
 * "close" look an instance up by serviceId, so open must succeed before them. Results carry
 * numeric codes: 0 success, 1 JSON error, 2 bad parameter, 4 SDK exception, 5 service exception, 6
 * creation failure, 7 unknown instance and 8 unsupported method. open can also pass through a
 * non-zero code from the printer.
 */
package com.dorsaza.upos.sdk.plugin;

import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.hermes.HermesPluginEntry;
import com.dorsaza.upos.sdk.hermes.HermesPluginResult;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrinterEntry extends HermesPluginEntry {

    private static final String LOG_TAG = "PrinterEntry";

    public PrinterEntry() {
        super("787fa8e7acfd4a3c9cb8cbcbfd6ffe1d", "printer", "0.1.0");
        // Printer is registered under "default", and openPrinter casts the result of
        // createDefaultInstance to Printer.
        registerPlugin("default", Printer.class.getName().toString());
    }

    @Override
    public HermesPluginResult exec(String serviceId, String methodName, JSONArray args,
                                   JsCallbackContext jsCallbackContext) {
        HermesPluginResult result = null;

        if (methodName.equals("open")) {
            result = openPrinter(args, jsCallbackContext);
        } else if (methodName.equals("close")) {
            result = closeInstance(serviceId, args);
        } else if (methodName.equals("execute")) {
            result = executePrint(serviceId, args, jsCallbackContext);
        } else if (methodName.equals("getPrinterInfo")) {
            result = getPrinterInfo(serviceId, args, jsCallbackContext);
        } else {
            result = new HermesPluginResult();
            result.setCode(8);
            result.setMessage("Command not support");
        }
        return result;
    }

    private HermesPluginResult openPrinter(JSONArray args, JsCallbackContext jsCallbackContext) {
        HermesPluginResult result = new HermesPluginResult();

        String options = null;
        try {
            // The only argument is an options string, which is handed to initPrinter.
            options = args.getString(0);
        } catch (JSONException e) {
            result.setCode(2);
            result.setMessage("Bad param");
            return result;
        }

        Printer printer = (Printer) createDefaultInstance();
        if (printer != null) {
            String instanceId = Integer.toString(printer.getId());
            try {
                int retStat = printer.initPrinter(options);
                if (retStat != 0) {
                    result.setCode(retStat);
                    result.setMessage("Fail");
                    // Every failed initialisation removes the new instance again under the same id
                    // it was given.
                    removeInstance(instanceId);
                    return result;
                }
            } catch (SdkException e) {
                result.setCode(4);
                result.setMessage("Sdk Exception");
                removeInstance(instanceId);
                return result;
            } catch (CallServiceException e) {
                result.setCode(5);
                result.setMessage("Call Service Exception");
                removeInstance(instanceId);
                return result;
            }

            result.setCode(0);
            result.setMessage("Success");
            // The instance id is returned as a decimal string, e.g. 3 becomes "3".
            result.setData(instanceId);
        } else {
            result.setCode(6);
            result.setMessage("Create instance failed");
        }
        return result;
    }

    private HermesPluginResult closeInstance(String serviceId, JSONArray args) {
        HermesPluginResult result = new HermesPluginResult();

        Printer printer = (Printer) getInstance(serviceId);
        if (printer != null) {
            printer.closePrinter();
        }
        // Removal and a success code happen even when no instance matches serviceId, so closing
        // twice still reports 0.
        removeInstance(serviceId);
        result.setMessage("Success");
        result.setCode(0);
        return result;
    }

    private HermesPluginResult executePrint(String serviceId, JSONArray args,
                                            JsCallbackContext jsCallbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        String callbackContextId = null;
        JSONArray options = null;
        //获取参数
        try {
            // Arguments are the callback id, then a JSON array handed unchanged to executeAsync.
            callbackContextId = args.getString(0);
            options = args.getJSONArray(1);
        } catch (JSONException e) {
            result.setCode(2);
            result.setMessage("Bad param");
            return result;
        }
        jsCallbackContext.setCallbackId(callbackContextId);

        Printer printer = (Printer) getInstance(serviceId);
        if (printer == null) {
            result.setCode(7);
            result.setMessage("Instance not found");
            // A missing instance is reported both in the return value and through the callback,
            // with the same code 7.
            sendErrorResult(jsCallbackContext, 7, "Instance not found");
            return result;
        }

        // Printing continues on another thread that receives jsCallbackContext. Code 0 here only
        // means the work was started.
        printer.executeAsync(options, jsCallbackContext);
        result.setCode(0);
        result.setMessage("Success");
        return result;
    }

    private HermesPluginResult getPrinterInfo(String serviceId, JSONArray args,
                                              JsCallbackContext jsCallbackContext) {
        HermesPluginResult result = new HermesPluginResult();

        Printer printer = (Printer) getInstance(serviceId);
        if (printer == null) {
            result.setCode(7);
            result.setMessage("Instance not found");
            return result;
        }
        try {
            int status = printer.getStatus();
            JSONObject jsonObject = new JSONObject();
            // On success the data is an object such as {"status": 0} carrying the status value
            // from the printer.
            jsonObject.put("status", status);
            result.setData(jsonObject);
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

}
