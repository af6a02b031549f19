/*
 * Cordova plugin that routes four JavaScript actions to AppHelper: starting a transaction,
 * printing a file, returning base system info, and opening the cash box. Each instance registers
 * itself in UmsWebActivity, and the static ctx keeps the callback of the latest execute call for
 * later replies.
 */
package com.dorsaza.plugin;

import com.dorsaza.AppHelper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UPosPlugin extends CordovaPlugin {
	
	private static final String TAG = "UPosPlugin";
	
	public UPosPlugin(){
		super();
		// Only the most recently built plugin is kept in this static field.
		UmsWebActivity.uposPlugIn = this;
	}
	
	public static CallbackContext ctx;
	
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext)
			throws JSONException {
        String errMsg = null;
		// Stored before any check, so every call, including a rejected one, replaces the earlier
		// callback.
		UPosPlugin.ctx = callbackContext;
		// Every action needs one JSON object as its first argument. A missing argument reports an
		// error, and a non-object first argument throws JSONException.
		if(args.length()<1){
			 errMsg = "需要传入至少1个参数!";
			 callbackContext.error(errMsg);
			 return false;
		}
		//1.解析参数
		JSONObject params = args.getJSONObject(0);
		
		
		if ("CallTrans".equals(action)) {
			String appName = params.getString("AppName");
			String bizName = params.getString("BizName");
			JSONObject tranData = params.getJSONObject("TransData");
			// Only GetBaseSysInfo answers right away. The other actions return true without
			// replying here, leaving the reply to whatever later uses ctx.
			AppHelper.callTrans(cordova.getActivity(), appName, bizName, tranData);;
			return true;
		}else if("CallPrint".equals(action)){
			String filePath = params.getString("FilePath");
			AppHelper.callPrint(cordova.getActivity(), filePath);
			return true;
		}else if("GetBaseSysInfo".equals(action)){
			String sysInfo = AppHelper.getBaseSysInfo(cordova.getActivity());
			callbackContext.success(sysInfo);
			return true;
		}else if("CallCashBox".equals(action)){
			AppHelper.callCashBox(cordova.getActivity());;
			return true;
		}else{
			errMsg = "不支持的调用功能";
			callbackContext.error(errMsg);
			return false;
		}
	}
 

}
