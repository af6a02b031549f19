/*
 * Plugin that script code calls by action name to act on its host activity and on param.json
 * files. exec sends each action to a helper, and every helper answers with a result code: 0 for
 * success, 1 for a failure or bad JSON, 2 for missing arguments, and 8 for an unknown action. The
 * file actions join the given relative path onto a fixed resource directory and append param.json.
 * They then check the canonical path with isInsideDir before reading or deleting. setResult and
 * finish close the activity, and setTransData starts a fixed service with the given JSON.
 */
package com.dorsaza.upos.sdk.plugin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.dorsaza.upos.sdk.hermes.HermesPluginEntry;
import com.dorsaza.upos.sdk.hermes.HermesPluginResult;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;
import com.dorsaza.upos.sdk.utils.common.FileUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

public class ActivityHandleEntry extends HermesPluginEntry{
    private static final String TAG = "ActivityHandleEntry";
    public ActivityHandleEntry(){
        // Registers with the plugin name and version given here. The first argument is passed to
        // the base class as is.
        super("4dc8194fc06c5d90a0e818346a86e332","androidTools","0.1.0");
    }
    @Override
    public HermesPluginResult exec(String service, String action, JSONArray args, JsCallbackContext callbackContext) {
        String mark = "action:"+action+" args:"+args;
        HermesPluginResult result = null;
        // Action names are matched exactly and are case-sensitive. Any other name falls through to
        // code 8.
        if (action.equals("setResult")){
            result = setResultData(args,callbackContext);
        }else if (action.equals("finish")){
            result = finishActivity(callbackContext);
        }else if (action.equals("readParamFile")){
            result = readParamFile(args);
        }else if (action.equals("removeParamFile")){
            result = removeParamFile(args);
        }else if (action.equals("setTransData")) {
            result = setTransData(args, callbackContext);
        }else {
            result = new HermesPluginResult();
            result.setCode(8);
            result.setMessage("Command not support");
        }
        return result;
    }
    // anypay
    private HermesPluginResult setResultData(JSONArray args,JsCallbackContext ctx){
        HermesPluginResult result = new HermesPluginResult();
        Activity act = ctx.getActivity();
        try {
            // Only the first argument is read. Its JSON text goes out as the "result" extra with
            // RESULT_OK and is also stored on the activity's own intent.
            JSONObject resultJson = args.getJSONObject(0);
            String resultFinal = resultJson.toString();
            String mark = "resultFinal:"+resultFinal;
            Intent data = new Intent();
            data.putExtra("result", resultFinal);
            act.setResult(Activity.RESULT_OK, data);
            Intent intent =  act.getIntent();
            intent.putExtra("anypaysdk_result", resultFinal);
            result.setCode(0);
            result.setMessage("Success");
            ctx.getActivity().finish();
        } catch (JSONException e) {
            // If the first argument is not a JSON object, no result is set and the activity is not
            // finished.
            result.setCode(1);
            result.setMessage("Fail");
            e.printStackTrace();
        }
        return result;
    }
    private HermesPluginResult finishActivity(JsCallbackContext ctx){
        HermesPluginResult result = new HermesPluginResult();
        // Finishes unconditionally, and the code is always 0.
        ctx.getActivity().finish();
        result.setCode(0);
        result.setMessage("Success");
        return result;
    }
    private HermesPluginResult readParamFile(JSONArray args){
        HermesPluginResult result = new HermesPluginResult();
        // A null argument array gives code 2, which is kept apart from code 1 for a bad path or
        // content.
        if (args==null) {
            result.setCode(2);
            result.setMessage("Fail");
            return result;
        }
        try {
            String path = args.getString(0);
            // Example: "docs" and "/docs/" both become the base directory plus "/docs/param.json".
            // The ending check keeps a doubled slash from being added.
            if (path.startsWith("/")) {
                path = "/Share/UmsTssMaster/resource"+path;
            } else {
                path = "/Share/UmsTssMaster/resource/"+path;
            }
            path += (path.endsWith("/")?"param.json":"/param.json");
            // A path such as "../../x" resolves outside the base directory and gets code 1 before
            // any file is read.
            if (!isInsideDir("/Share/UmsTssMaster/resource", path)) {
                result.setCode(1);
                result.setMessage("Fail");
                return result;
            }
            String fileContent = FileUtils2.readFile(path);
            // A null or empty file counts as failure, so code 0 always comes with non-empty data.
            if (fileContent==null || fileContent.isEmpty()) {
                result.setCode(1);
                result.setMessage("Fail");
                return result;
            }
            result.setData(fileContent);
            result.setCode(0);
            result.setMessage("Success");
            return result;
        } catch (JSONException e) {
            result.setCode(1);
            result.setMessage("Json exception");
            e.printStackTrace();
        }
        return result;
    }

    private HermesPluginResult removeParamFile(JSONArray args) {
        HermesPluginResult result = new HermesPluginResult();
        if (args == null) {
            result.setCode(2);
            result.setMessage("Fail");
            return result;
        }
        try {
            String securityDir = "/Share/UmsTssMaster/resource";
            // The path is built by the same rules as in readParamFile, so both actions address the
            // same param.json for the same argument.
            String path = args.getString(0);
            if (path.startsWith("/")) {
                path = securityDir + path;
            } else {
                path = securityDir + "/" + path;
            }
            path += (path.endsWith("/") ? "param.json" : "/param.json");
            if (!isInsideDir(securityDir, path)) {
                result.setCode(1);
                result.setMessage("Fail");
                return result;
            }
            // The outcome of the delete call does not change the code, which is 0 once the call
            // returns.
            FileUtils2.deleteRecursive(path);
            result.setCode(0);
            result.setMessage("Success");
        } catch (JSONException e) {
            result.setCode(1);
            result.setMessage("Json exception");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * getCanonicalPath resolves "." and ".." and symbolic links, so the check applies to the real
     * location. Requiring a trailing separator means a sibling such as "resource2" fails, as does
     * the base directory itself. An IOException also counts as outside.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private HermesPluginResult setTransData(JSONArray args, JsCallbackContext ctx) {
        HermesPluginResult result = new HermesPluginResult();
        if (args == null) {
            result.setCode(2);
            result.setMessage("Fail");
            return result;
        }
        try {
            JSONObject request = args.getJSONObject(0);
            // The first argument must be an object holding a nested "transData" object. A missing
            // key throws and gives code 1.
            JSONObject transData = request.getJSONObject("transData");
            // An empty request or an empty transData gives code 2, and no service is started.
            if (request == null || request.length() <= 0 || transData == null || transData.length() <= 0) {
                result.setCode(2);
                result.setMessage("Fail");
                return result;
            }
            String mark = "setTransData transData ："+transData;
            Activity act = ctx.getActivity();
            Intent root = new Intent();
            // Sends the transData JSON text to one explicitly named service. Code 0 only shows
            // that startService was called, since nothing here waits for the service.
            root.setComponent(new ComponentName("com.dorsaza.tss.mastercontrol", "com.dorsaza.tss.mastercontrol.service.ExchangeLogService"));
            root.putExtra("transData", transData.toString());
            act.startService(root);
            result.setCode(0);
            result.setMessage("Success");
        } catch (JSONException e) {
            result.setCode(1);
            result.setMessage("Json exception");
            e.printStackTrace();
        }
        return result;
    }
}
