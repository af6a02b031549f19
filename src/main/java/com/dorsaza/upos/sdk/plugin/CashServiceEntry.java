/*
 * Bridges JavaScript actions to a cash-dispenser service. exec matches the action name and calls
 * one handler, which reads its arguments from the JSONArray and calls CashServiceManager over the
 * CNMD050 handle. open or openConnect must run first because they create cdm, listener and
 * manager; most other handlers answer code 5 until manager exists and listener.has_notify is true.
 * Synchronous handlers return the device code in HermesPluginResult. Asynchronous ones store the
 * JS callback context under one of the listener fields and return 0, and that listener later sends
 * [error, data]. Code 2 marks missing or unreadable arguments, 5 an unready service and 8 an
 * unknown action.
 */
package com.dorsaza.upos.sdk.plugin;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.dorsaza.upos.sdk.atm.cashservice.CashServiceManager;
import com.dorsaza.upos.sdk.atm.cashservice.bean.CASSETTEID;
import com.dorsaza.upos.sdk.atm.cashservice.bean.CASSETTEINFO;
import com.dorsaza.upos.sdk.atm.cashservice.system.CNMD050;
import com.dorsaza.upos.sdk.atm.cashservice.system.DefaultCashServiceListener;
import com.dorsaza.upos.sdk.hermes.HermesPluginEntry;
import com.dorsaza.upos.sdk.hermes.HermesPluginResult;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CashServiceEntry extends HermesPluginEntry {
	private static final String TAG = "CashServiceEntry";
	/**
	 * Static, so one login state is shared by every CashServiceEntry in the process. open performs
	 * CDM_Login only while it is false, logout clears it, and setInitialized lets other classes in
	 * this package set it.
	 */
	private static boolean initialized = false;

	/**
	 * Device handle from CNMD050.getinstance, assigned by open or openConnect; logout calls
	 * CDM_Logout on it.
	 */
	private CNMD050 cdm;
	/**
	 * Its has_notify flag is the second half of the readiness gate used by most handlers. The
	 * first login in open sets it false, while the reuse path in open and openConnect set it true
	 * straight away.
	 */
	private DefaultCashServiceListener listener;
	/**
	 * Non-null once open or openConnect has wrapped cdm; every gated handler checks it before
	 * touching the device.
	 */
	CashServiceManager manager = null;

	/**
	 * One listener per asynchronous action, created with the entry. Each is both the callback
	 * handed to the service and the key under which the waiting JS context is stored, so requests
	 * of the same kind share one slot.
	 */
	private OnCashDispenseListenerImpl dispenseListener = new OnCashDispenseListenerImpl(this);
	private OnActiveLogListenerImpl activeLogListener = new OnActiveLogListenerImpl(this);
	private OnCashRecoverListenerImpl recoverListener = new OnCashRecoverListenerImpl(this);
	private OnCashGettedLinstenerImpl cashGettedListener = new OnCashGettedLinstenerImpl(this);
	private OnAlarmListernerImpl alarmListener = new OnAlarmListernerImpl(this);
	private OnCashSNRListenerImpl snrListener = new OnCashSNRListenerImpl(this);
	private OnDevStatusListenerImpl devStatusListener = new OnDevStatusListenerImpl(this);

	public CashServiceEntry() {
		super("e654660b1280925ce2aceb25cdd3a75e", "cash", "0.1.0");
	}
	
	/**
	 * Deserializes by handing json's text to a new Gson, so field names must match those Gson maps
	 * on type; a null json returns null without calling Gson.
	 */
	private Object parseJson(JSONObject json, Class<?> type) {
		if (json == null) {
			return null;
		}
		Gson gson = new Gson();
		return gson.fromJson(json.toString(), type);
	}

	/**
	 * Package-private setter for the static login flag that open reads.
	 */
	static void setInitialized(boolean isInitialized) {
		initialized = isInitialized;
	}
	/**
	 * Dispatches on exact, case-sensitive action names; for example, "CDMDispense" goes to
	 * dispense. Any unmatched name returns code 8 with "Command not support", and a null action
	 * throws NullPointerException at the first equals call.
	 */
	@Override
	public HermesPluginResult exec(String instanceId, String action, JSONArray args, JsCallbackContext context) {
		final String argString = "exec instanceId:"+instanceId+" args:"+args+" action:"+action;

		HermesPluginResult ret = new HermesPluginResult();

		if (action.equals("open")) {
			ret = open(args, context);
		}else if(action.equals("CDMAddCash")) {
			ret = addCash(args);
		}else if(action.equals("CDMClearCounters")) {
			ret = clearCounters();
		}else if(action.equals("CDMCloseConnect")) {
			ret = closeConnect();
		}else if(action.equals("CDMGetCassetteID")) {
			ret = getCassetteId();
		}else if(action.equals("CDMDispense")) {
			ret = dispense(args, context);
		}else if(action.equals("CDMGetCassetteInfo")) {
			ret = getCassetteInfo();
		}else if(action.equals("SIUGetDoorStatus")) {
			ret = getDoorStatus(args);
		}else if(action.equals("SIUGetLight")) {
			ret = getLight(args);
		}else if(action.equals("SIUGetStatus")) {
			ret = getSiuStatus();
		}else if(action.equals("CDMGetSNRStatus")) {
			ret = getSnrStatus();
		}else if(action.equals("CDMGetStatus")) {
			ret = getStatus();
		}else if(action.equals("CDMInit")) {
			ret = init(args, context);
		}else if(action.equals("CDMLock")) {
			ret = lock();
		}else if(action.equals("CDMOpenConnect")) {
			ret = openConnect(args, context);
		}else if(action.equals("ResetCassetteInf")) {
			ret = resetCassetteInfo();
		}else if(action.equals("SIUSetLight")) {
			ret = setLight(args);
		}else if(action.equals("CAMStartMonitor")) {
			ret = startMonitor(args);
		}else if(action.equals("CAMStopMonitor")) {
			ret = stopMonitor(args);
		}else if(action.equals("CDMUnlock")) {
			ret = unlock();
		}else if(action.equals("close")) {
			ret = logout();
		}else if(action.equals("LoadKey")) {
			ret = loadKey(args);
		}else if(action.equals("WriteLog")) {
			ret = writeLog(args);
		}else if(action.equals("SetLogInfo")) {
			ret = setLogInfo(args);
		}else if(action.equals("CDMGetActiveLog")) {
			ret = getActiveLog(args, context);
		}else if(action.equals("CDMCashRecover")) {
			ret = cashRecover(args, context);
		}else if(action.equals("CDMCashGettedStatus")) {
			ret = cashGettedStatus(args, context);
		} else if (action.equals("closeDeviceAlarm")) {
			ret = closeDeviceAlarm(args, context);
		} else if(action.equals("getATMDevInfo")) {
			ret = getAtmDevInfo();
		} else if(action.equals("operationCDMSystem")) {
			ret = operationCdmSystem(args);
		} else if (action.equals("CashGetSNR")) {
			ret = getCashSnr(args,context);
		} else if(action.equals("GetDevStatus")) {
			ret = getDevStatus(args, context);
		} else {
			ret.setCode(8);
			ret.setMessage("Command not support");
		}

		return ret;
	}
	
	/**
	 * Logs in to the cash service, or reuses an existing login, and reports through
	 * statusCallback; args[0] is the JS callback id. Empty args give code 2 with no message, and
	 * an unreadable args[0] gives 2 with "Bad param".
	 */
	private HermesPluginResult open(JSONArray args, JsCallbackContext callbackContext) {
		HermesPluginResult ret = new HermesPluginResult();
		if (args == null || args.length() <= 0) {
			ret.setCode(2);
			return ret;
		}

		int res = 0;
		String callbackId = null;
		Context context = callbackContext.getActivity().getApplicationContext();
		try {
			callbackId = args.getString(0);
		} catch (JSONException e) {
			ret.setCode(2);
			ret.setMessage("Bad param");
			e.printStackTrace();
			return ret;
		}
	
		// The branch depends on the static flag, so a second entry object opened after a login
		// takes the reuse path.
		if (!initialized) {
			final String argsLog = "args:"+args;

			// 初始化
			cdm = CNMD050.getinstance(context);
			// The fresh listener starts with has_notify false, so gated handlers keep returning 5
			// until that flag changes, even after manager is built below.
			listener = new DefaultCashServiceListener();
			listener.has_notify = false;
			cdm.addListener(listener);
	
			callbackContext.setCallbackId(callbackId);
			// The context is stored before CDM_Login so that a status reported during login finds
			// it.
			this.putContext(statusCallback, callbackContext);
			res = cdm.CDM_Login(statusCallback);
		}else {
			if (cdm == null) {
				// Login already done by another instance; this one still needs its own service handle.
				cdm = CNMD050.getinstance(context);
				listener = new DefaultCashServiceListener();
				listener.has_notify = true;
				cdm.addListener(listener);
			}
			callbackContext.setCallbackId(callbackId);
			putContext(statusCallback, callbackContext);
			// Without a new login, statusCallback.onStatus(0) is called directly; it comes after
			// putContext so the stored context is there to be found.
			statusCallback.onStatus(0);
		}
	
		// Only -1 counts as login failure; any other code still builds a manager, so res 3 gives a
		// manager and result code 3. In the already-initialized branch res stays 0, so a new
		// manager is always created there.
		if (-1 != res) {
			manager = new CashServiceManager(cdm);
		}
		ret.setCode(res);
		return ret;
	}

	/**
	 * Shared key for the contexts stored by open, init and openConnect. It is declared after open,
	 * but field initializers run at construction, before any handler can be called.
	 */
	CashStatusListener statusCallback = new CashStatusListener(this);
	
	/**
	 * 此接口用于向钞箱中加钞
	 */
	private HermesPluginResult addCash(JSONArray args) {
		// args[0] is the count, read with getInt, which in org.json also accepts a numeric string
		// such as "5". A value that cannot be read as an int yields code 1; otherwise the
		// manager's code is returned.
		HermesPluginResult ret = new HermesPluginResult();
		if (args == null || args.length() <= 0) {
			ret.setCode(2);
			return ret;
		}
		int res = -1;		
		// The argument check comes before the readiness check, so empty args report 2 even when
		// the service is not ready; most handlers below keep this order.
		if (null == manager || !listener.has_notify) {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
			return ret;
		}

		try {
			int count = args.getInt(0);
			{
				final String argLog = "arg1:"+count;
			}
			res = manager.addCash(count);
		} catch (JSONException e) {
			res = 1;
			e.printStackTrace();
		}

		final String logString = "addCash:"+res;

		ret.setCode(res);
		return ret;
	}
	
	
	/**
	 * 该接口用于清零CDM 的计数状态
	 */
	private HermesPluginResult clearCounters() {
		// Reports 0 with "Success" whenever the readiness gate passes, otherwise 5.
		HermesPluginResult ret = new HermesPluginResult();
		
		if (null != manager && listener.has_notify) {
			manager.clearCounters();
			ret.setCode(0);
			ret.setMessage("Success");
		}else {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
		}
		
		return ret;
	}

	/**
	 * Returns closeConnect's code unchanged, or 5 when the service is not ready.
	 */
	private HermesPluginResult closeConnect() {
		HermesPluginResult ret = new HermesPluginResult();

		if (null != manager && listener.has_notify) {
			int res = manager.closeConnect();
			final String logString = "closeConnect code = "+res;

			ret.setCode(res);
		}else {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
		}

		return ret;
	}
	
	
	/**
	 * The service fills preallocated out-parameters: nine CASSETTEID objects and an int array of
	 * which only element 0, the cassette count, is used. Data {pCassetteID, nCassettes} is
	 * attached unless the code is -1, and the code itself is returned either way.
	 */
	private HermesPluginResult getCassetteId() {
		HermesPluginResult ret = new HermesPluginResult();
	
		if (null != manager && listener.has_notify) {
			CASSETTEID[] cid = {new CASSETTEID(), new CASSETTEID(), new CASSETTEID(), 
					new CASSETTEID(), new CASSETTEID(), new CASSETTEID(), 
					new CASSETTEID(), new CASSETTEID(), new CASSETTEID()};
			int[] number = new int[9];
			int res = manager.getCassetteID(cid, number);
			final String logString = "getCassetteId code = "+res;
			if (-1 != res) {
				JSONObject data = new JSONObject();
				try {
					data.put("pCassetteID", cid);
					data.put("nCassettes", number[0]);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				final String dataString = "getCassetteId data = "+(new Gson().toJson(data))+ " int:"+number[0];
				ret.setData(data);

			}
			ret.setCode(res);
		}else {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
		}
	
		return ret;
	}
	
	
	/**
	 * Expects [callbackId, mode, number]. The dispense outcome arrives through dispenseListener,
	 * so the synchronous code is 0 once the context is stored, whatever manager.dispense returns.
	 */
	private HermesPluginResult dispense(JSONArray args, JsCallbackContext callbackContext) {
		HermesPluginResult ret = new HermesPluginResult();

		if (args == null || args.length() <= 0) {
			ret.setCode(2);
			return ret;
		}

		if (null == manager || !listener.has_notify) {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
			return ret;
		}

		String callbackId = null;
		try {
			final String idlog = "dispense callbackIds = "+callbackId;

			callbackId = args.getString(0);
			final String log = "dispense callbackId = "+callbackId;

		} catch (JSONException e) {
			if (callbackId != null) {
				sendErrorResult(callbackContext, 2, "Bad param");
			}
			ret.setCode(2);
			ret.setMessage("Bad param");

			e.printStackTrace();
			return ret;
		}

		// The callback context is stored before the dispense request is issued.
		callbackContext.setCallbackId(callbackId);
		// Storing first means a result delivered while manager.dispense is still running can find
		// the caller.
		putContext(dispenseListener, callbackContext);

		int iMode = 0;
		int iNumber = 0;
		try {
			iMode = args.getInt(1);
			iNumber = args.getInt(2);
			final String log = "dispense arg0 = "+iMode;

			int res = manager.dispense(iMode, iNumber, dispenseListener);
			final String log2 = "dispense ret = "+res;
		} catch (JSONException e) {
			// A bad mode or number still produces a callback: the listener is invoked directly
			// with -1, so the caller receives [error, null].
			try {
				// 参数错误也回调
				dispenseListener.showResult(-1, null, null);
			} catch (RemoteException e1) {
				e1.printStackTrace();
			}
			
			e.printStackTrace();
		}

		ret.setCode(0);
		return ret;
	}
	
	
	/**
	 * 该接口用于获取Cassette 的信息
	 */
	private HermesPluginResult getCassetteInfo() {
		// Builds nine CASSETTEINFO slots, each with its own CASSETTEID, for the service to fill,
		// then returns data [cassettes, count from number[0]]. The code starts at 1 and takes the
		// device result only if the JSON array is built. The data is attached whatever the device
		// code is.
		HermesPluginResult ret = new HermesPluginResult();
		if (null != manager && listener.has_notify) {
			CASSETTEINFO[] info = new CASSETTEINFO[9];
			for (int i = 0; i < info.length; i++) {
				info[i] = new CASSETTEINFO();
				info[i].sCassetteID = new CASSETTEID();
			}
			int code = 1;
			int[] number = new int[9];
			int res = manager.getCassetteInfo(info, number);

			JSONArray argArray = new JSONArray();
			JSONArray cstArray;
			try {
				cstArray = new JSONArray();
				for (int i = 0; i < info.length; i++) {
					cstArray.put(i, info[i]);
				}
				
				argArray.put(0, cstArray);
				argArray.put(1, number[0]);
				code = res;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ret.setData(argArray);
			final String logString = "getCassetteInfo data = "+(new Gson().toJson(argArray))+ " int:"+number[0];

			final String argString = "getCassetteInfo code = "+code;
			ret.setCode(code);
		}else {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
		}
		
		return ret;

	}
	
	
	/**
	 * 该接口用于获取对应的门的状态
	 */
	private HermesPluginResult getDoorStatus(JSONArray args) {
		// args[0] is the door type. The door state comes back only as the result code from
		// getDoorStatus, and an unreadable argument gives 1.
		HermesPluginResult ret = new HermesPluginResult();
		if (args == null || args.length() <= 0) {
			ret.setCode(2);
			return ret;
		}

		int res = -1;
		if (null == manager || !listener.has_notify) {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
			return ret;
		}
		try {
			int doorType = args.getInt(0);
			res = manager.getDoorStatus(doorType);
			final String argString = "getDoorStatus code = "+res;
		} catch (JSONException e) {
			res = 1;
			e.printStackTrace();
		}
		ret.setCode(res);
		return ret;
	}
	
	
	/**
	 * 该接口用于获取对应的灯的状态
	 */
	private HermesPluginResult getLight(JSONArray args) {
		// Expects args[0] to be an object such as {"Index": 2}. A missing object or key gives code
		// 1; otherwise getLight's code is returned.
		HermesPluginResult ret = new HermesPluginResult();

		if (args == null || args.length() <= 0) {
			ret.setCode(2);
			return ret;
		}
		int res = -1;
		if (null == manager || !listener.has_notify) {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
			return ret;
		}

		try {
			int index = args.getJSONObject(0).getInt("Index");
			res = manager.getLight(index);
			final String argString = "getLight ret = "+res;

		} catch (JSONException e) {
			res = 1;
			e.printStackTrace();
		}
		ret.setCode(res);
		return ret;
	}

	/**
	 * args[0] is the callback id. Once the gate passes, CashInitThread is started and the result
	 * later reaches the caller through statusCallback, so the synchronous code is 0.
	 */
	private HermesPluginResult init(JSONArray args, JsCallbackContext callbackContext) {
		HermesPluginResult ret = new HermesPluginResult();

		if (args == null || args.length() <= 0) {
			ret.setCode(2);
			return ret;
		}

		String callbackId = null;
		try {
			callbackId = args.getString(0);
			final String log = "init callbackId = "+callbackId;
		} catch (JSONException e) {
			if (callbackId != null) {
				sendErrorResult(callbackContext, 2, "Bad param");
			}
			ret.setCode(2);
			ret.setMessage("Bad param");

			e.printStackTrace();
			return ret;
		}

		final String boundlog = "init bindServerStatus = "+listener.has_notify;
		
		if (null == manager || !listener.has_notify) {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
			return ret;
		}

		CashInitThread initThread = new CashInitThread(this);
		initThread.start();
		callbackContext.setCallbackId(callbackId);
		this.putContext(statusCallback, callbackContext);

		ret.setCode(0);
		return ret;
	}
	
	
	/**
	 * Expects args[0] = {"Index": light, "nFlag": state}. Both are read before setLight runs, so a
	 * missing key leaves the light untouched and returns 1.
	 */
	private HermesPluginResult setLight(JSONArray args) {
		HermesPluginResult ret = new HermesPluginResult();

		if (args == null || args.length() <= 0) {
			ret.setCode(2);
			return ret;
		}
		int res = -1;
		if (null == manager || !listener.has_notify) {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
			return ret;
		}

		try {
			final JSONObject json = args.getJSONObject(0);
			final int index = json.getInt("Index");
			final int nFlag = json.getInt("nFlag");
			res = manager.setLight(index, nFlag);

			final String argString = "setLight ret = "+nFlag;
		} catch (JSONException e) {
			res = 1;
			e.printStackTrace();
		}
		ret.setCode(res);
		return ret;
	}
	
	
	/**
	 * Returns getSiuStatus's code as is, or 5 when the service is not ready.
	 */
	private HermesPluginResult getSiuStatus() {
		HermesPluginResult ret = new HermesPluginResult();

		if (null != manager && listener.has_notify) {
			int res = manager.getSiuStatus();
			final String logString = "getsSiuStatus code = "+res;

			ret.setCode(res);
		}else {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
		}
		
		return ret;
	}
	
	
	/**
	 * Follows the same pattern as getSiuStatus, passing on getSNRStatus's code.
	 */
	private HermesPluginResult getSnrStatus() {
		HermesPluginResult ret = new HermesPluginResult();

		if (null != manager && listener.has_notify) {
			int res = manager.getSNRStatus();
			final String logString = "getSnrStatus code = "+res;

			ret.setCode(res);
		}else {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
		}
		
		return ret;
	}
	
	
	/**
	 * Returns the dispenser status code from getStatus.
	 */
	private HermesPluginResult getStatus() {
		HermesPluginResult ret = new HermesPluginResult();

		if (null != manager && listener.has_notify) {
			int res = manager.getStatus();
			final String logString = "getStatus code = "+res;
			ret.setCode(res);
		}else {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
		}
		
		return ret;
	}
	
	
	/**
	 * Returns lock's code, or 5 when not ready; unlock below mirrors it.
	 */
	private HermesPluginResult lock() {
		HermesPluginResult ret = new HermesPluginResult();

		if (null != manager && listener.has_notify) {
			int res = manager.lock();
			final String logString = "lock code = "+res;
			ret.setCode(res);
		}else {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
		}

		return ret;
	}

	/**
	 * Like clearCounters, reports 0 with "Success" whenever the gate passes.
	 */
	private HermesPluginResult resetCassetteInfo() {
		HermesPluginResult ret = new HermesPluginResult();

		if (null != manager && listener.has_notify) {
			manager.resetCassetteInf();
			ret.setCode(0);
			ret.setMessage("Success");
		}else {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
		}

		return ret;
	}

	private HermesPluginResult unlock() {
		HermesPluginResult ret = new HermesPluginResult();

		if (null != manager && listener.has_notify) {
			int res = manager.unlock();
			final String logString = "unLock ret = "+res;
			ret.setCode(res);
		}else {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
		}

		return ret;
	}

	/**
	 * Logs out of the device and clears the static login flag so the next open logs in again. It
	 * skips the readiness gate. cdm, listener and manager are kept, so gated handlers may still
	 * pass afterwards.
	 */
	private HermesPluginResult logout() {
		HermesPluginResult ret = new HermesPluginResult();
		cdm.CDM_Logout();
		initialized = false;
		ret.setCode(0);
		ret.setMessage("Success");
		return ret;
	}
	
	
	/**
	 * args[0] is the callback id, and the whole args array goes to CashOpenThread. With no manager
	 * yet, a handle is created here with has_notify true, so the gate below passes at once, unlike
	 * the first login in open.
	 */
	private HermesPluginResult openConnect(JSONArray args, JsCallbackContext callbackContext) {
		HermesPluginResult ret = new HermesPluginResult();

		if (args == null || args.length() <= 0) {
			ret.setCode(2);
			return ret;
		}

		String callbackId = null;
		try {
			callbackId = args.getString(0);
			final String log = "openConnect callbackId = " + callbackId;
		} catch (JSONException e) {
			if (callbackId != null) {
				sendErrorResult(callbackContext, 2, "Bad param");
			}
			ret.setCode(2);
			ret.setMessage("Bad param");

			e.printStackTrace();
			return ret;
		}

		if (null == manager) {
			Context context = callbackContext.getActivity().getApplicationContext();
			cdm = CNMD050.getinstance(context);
			listener = new DefaultCashServiceListener();
			listener.has_notify = true;
			cdm.addListener(listener);
			manager = new CashServiceManager(cdm);
		}

		final String boundlog = "openConnect bindServerStatus = " + listener.has_notify;

		if (null == manager || !listener.has_notify) {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
			return ret;
		}

		// The connection is opened on CashOpenThread with the full args. The result reaches the
		// caller through statusCallback.
		new CashOpenThread(this, args).start();
		callbackContext.setCallbackId(callbackId);
		this.putContext(statusCallback, callbackContext);
		
		ret.setCode(0);
		return ret;
	}
	
	
	/**
	 * args[0] is the monitor number passed to startMonitor; stopMonitor below reads it the same
	 * way.
	 */
	private HermesPluginResult startMonitor(JSONArray args) {
		HermesPluginResult ret = new HermesPluginResult();

		if (args == null || args.length() <= 0) {
			ret.setCode(2);
			return ret;
		}
		int res = -1;
		if (null == manager || !listener.has_notify) {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
			return ret;
		}
		
		try {
			int iNumber = args.getInt(0);
			res = manager.startMonitor(iNumber);
			final String argString = "startmonitor ret = "+res;
		} catch (JSONException e) {
			res = 1;
			e.printStackTrace();
		}
		ret.setCode(res);
		return ret;
	}

	private HermesPluginResult stopMonitor(JSONArray args) {
		HermesPluginResult ret = new HermesPluginResult();

		if (args == null || args.length() <= 0) {
			ret.setCode(2);
			return ret;
		}
		int res = -1;
		if (null == manager || !listener.has_notify) {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
			return ret;
		}

		try {
			int iNumber = args.getInt(0);
			res = manager.stopMonitor(iNumber);
			final String argString = "stopMonitor code = "+res;
		} catch (JSONException e) {
			res = 1;
			e.printStackTrace();
		}
		ret.setCode(res);
		return ret;
	}
	
	
	/**
	 * Expects [callbackId, count, date string]. The context is stored before the count and date
	 * are read, so if those fail the code is 1 and the listener is not called.
	 */
	private HermesPluginResult getActiveLog(JSONArray args, JsCallbackContext callbackContext) {
		HermesPluginResult ret = new HermesPluginResult();

		if (args == null || args.length() <= 0) {
			ret.setCode(2);
			return ret;
		}

		if (null == manager || !listener.has_notify) {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
			return ret;
		}
		
		String callbackId = null;
		try {
			callbackId = args.getString(0);
			final String log = "getActiveLog callbackId = "+callbackId;
		} catch (JSONException e) {
			if (callbackId != null) {
				sendErrorResult(callbackContext, 2, "Bad param");
			}
			ret.setCode(2);
			ret.setMessage("Bad param");

			e.printStackTrace();
			return ret;
		}

		callbackContext.setCallbackId(callbackId);
		this.putContext(activeLogListener, callbackContext);
		ret.setCode(0);

		try {
			int iNumber = args.getInt(1);
			String pDate = args.getString(2);
			manager.getActiveLog(iNumber, pDate, activeLogListener);
			ret.setCode(0);
		} catch (JSONException e) {
			ret.setCode(1);
			e.printStackTrace();
		}
		return ret;
	}
	
	
	/**
	 * Only args[0], the callback id, is read. The recovery takes no further parameters, and its
	 * result arrives through recoverListener.
	 */
	private HermesPluginResult cashRecover(JSONArray args, JsCallbackContext callbackContext) {
		HermesPluginResult ret = new HermesPluginResult();

		if (args == null || args.length() <= 0) {
			ret.setCode(2);
			return ret;
		}

		if (null == manager || !listener.has_notify) {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
			return ret;
		}

		String callbackId = null;
		try {
			callbackId = args.getString(0);
			final String log = "recover callbackId = " + callbackId;

			manager.cashRecover(recoverListener);
		} catch (JSONException e) {
			if (callbackId != null) {
				sendErrorResult(callbackContext, 2, "Bad param");
				}
				ret.setCode(2);
				ret.setMessage("Bad param");

				e.printStackTrace();
			return ret;
		}

		callbackContext.setCallbackId(callbackId);
		this.putContext(recoverListener, callbackContext);

		ret.setCode(0);
		return ret;
	}
	
	/**
	 * Expects args[0] = {"KeyID": int, "KeyValue": string} and returns LoadKey's code, or 1 if
	 * either key is missing.
	 */
	private HermesPluginResult loadKey(JSONArray args) {
		HermesPluginResult ret = new HermesPluginResult();

		if (args == null || args.length() <= 0) {
			ret.setCode(2);
			return ret;
		}

		if (null == manager || !listener.has_notify) {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
			return ret;
		}

		try {
			final JSONObject json = args.getJSONObject(0);
			final int keyId = json.getInt("KeyID");
			final String keyValue = json.getString("KeyValue");
			{
				final String log = "LoadKey keyID = "+keyId+" keyValue:"+keyValue;
			}
			int ret2 = manager.LoadKey(keyId, keyValue);
			final String log = "LoadKey ret = "+ret2;
			ret.setCode(ret2);
		} catch (JSONException e) {
			ret.setCode(1);
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Expects [callbackId, amount string, timeout int]. The context is stored under snrListener
	 * before parsing. A manager return of -1 maps to code 1 and anything else to 0, and the serial
	 * numbers arrive through snrListener.
	 */
	private HermesPluginResult getCashSnr(JSONArray args, JsCallbackContext callbackContext){
		final HermesPluginResult ret = new HermesPluginResult();
		if (args == null || args.length() <= 0) {
			ret.setCode(2);
			return ret;
		}
		if (null == manager || !listener.has_notify) {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
			return ret;
		}
		callbackContext.setCallbackId(null);
		this.putContext(snrListener, callbackContext);
		String callbackId = null;
		try {
			callbackId = args.getString(0);
			String arg1 = args.getString(1);
			int arg2 = args.getInt(2);

			{
				final String s = "gettedStatus callbackId = "+callbackId+" nAmount:"+arg1+" timeout:"+arg2+" cashSNRlistener:"+snrListener;
			}
			int code = manager.getCashSNR(arg1,arg2,snrListener);
			if(-1 != code){
				ret.setCode(0);

			}else{
				ret.setCode(1);
			}
		} catch (JSONException e) {
			if (callbackId != null) {
				sendErrorResult(callbackContext, 2, "Bad param");
			}
			ret.setCode(2);
			ret.setMessage("Bad param");

			e.printStackTrace();
			return ret;
		}

		return ret;
	}

	/**
	 * args[0] is the callback id, and the status Bundle arrives through devStatusListener. A -1
	 * from getDevStatus becomes synchronous code 1; any other value becomes 0.
	 */
	private HermesPluginResult getDevStatus(JSONArray args, JsCallbackContext callbackContext){
		final HermesPluginResult ret = new HermesPluginResult();
		if (args == null || args.length() <= 0) {
			ret.setCode(2);
			return ret;
		}
		if (null == manager || !listener.has_notify) {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
			return ret;
		}
		String callbackId = null;
		int ret2;
		try {
			callbackId = args.getString(0);
			ret2 = manager.getDevStatus(devStatusListener);
		}catch (JSONException e){
			if (callbackId != null) {
				sendErrorResult(callbackContext, 2, "Bad param");
			}
			ret.setCode(2);
			ret.setMessage("Bad param");

			e.printStackTrace();
			return ret;
		}
		callbackContext.setCallbackId(callbackId);
		this.putContext(devStatusListener, callbackContext);
		if(-1 != ret2){
			ret.setCode(0);
		}else {
			ret.setCode(1);
		}
		return ret;
	}

	/**
	 * Expects [callbackId, timeout int]; whether the cash was taken reaches the caller through
	 * cashGettedListener.
	 */
	private HermesPluginResult cashGettedStatus(JSONArray args, JsCallbackContext callbackContext) {
		HermesPluginResult ret = new HermesPluginResult();

		if (args == null || args.length() <= 0) {
			ret.setCode(2);
			return ret;
		}

		if (null == manager || !listener.has_notify) {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
			return ret;
		}

		String callbackId = null;
		try {
			callbackId = args.getString(0);
			final String log = "gettedStatus callbackId = "+callbackId;
			int timeout = args.getInt(1);
			manager.cashGettedStatus(cashGettedListener, timeout);
		} catch (JSONException e) {
			if (callbackId != null) {
				sendErrorResult(callbackContext, 2, "Bad param");
				}
				ret.setCode(2);
				ret.setMessage("Bad param");

				e.printStackTrace();
			return ret;
		}

		callbackContext.setCallbackId(callbackId);
		this.putContext(cashGettedListener, callbackContext);

		ret.setCode(0);
		return ret;
	}
	
	/**
	 * Expects four strings: callbackId, operateRole, phoneNum and validateMsg. The remaining alarm
	 * count comes back through alarmListener as "timeOut".
	 */
	private HermesPluginResult closeDeviceAlarm(JSONArray args, JsCallbackContext callbackContext) {
		final HermesPluginResult ret = new HermesPluginResult();
		if (args == null || args.length() <= 0) {
			ret.setCode(2);
			return ret;
		}
		if (null == manager || !listener.has_notify) {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
			return ret;
		}

		String callbackId = null;
		try {
			callbackId = args.getString(0);
			final String operateRole = args.getString(1);
			final String phoneNum = args.getString(2);
			final String validateMsg = args.getString(3);
			final String log = "closeAlarm callbackId = "+callbackId+" operateRole:"+operateRole+" phoneNum:"+phoneNum+" validateMsg:"+validateMsg;
			manager.closeDeviceAlarm(operateRole, phoneNum, validateMsg, alarmListener);
		} catch (JSONException e) {
			if (callbackId != null) {
				sendErrorResult(callbackContext, 2, "Bad param");
			}
			ret.setCode(2);
			ret.setMessage("Bad param");

			e.printStackTrace();
			return ret;
		}

		callbackContext.setCallbackId(callbackId);
		this.putContext(alarmListener, callbackContext);

		ret.setCode(0);
		return ret;
	}

	/**
	 * 此接口用于记录日志信息
	 */
	private HermesPluginResult writeLog(JSONArray args) {
		// Expects args[0] = {"ucLoglevel": int, "Format": string} and returns WriteLog's code; a
		// missing key gives 1.
		HermesPluginResult ret = new HermesPluginResult();

		if (args == null || args.length() <= 0) {
			ret.setCode(2);
			return ret;
		}
		if (null == manager || !listener.has_notify) {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
			return ret;
		}

		try {
			JSONObject json = args.getJSONObject(0);
			final int logLevel = json.getInt("ucLoglevel");
			final String format = json.getString("Format");
			{
				final String log = "WriteLog ucLoglevel = "+logLevel+" Format:"+format;
			}

			int ret2 = manager.WriteLog(logLevel, format);
			final String log = "WriteLog ret = "+ret2;
			ret.setCode(ret2);
		} catch (JSONException e) {
			e.printStackTrace();
			ret.setCode(1);
		}
		return ret;
	}
	
	
	/**
	 * Expects args[0] with LogLevel, pFileLocation, pFileName, iMaxSize and iKeepingDate. All five
	 * are read before SetLogInfo is called, and the result is 0 once it returns, or 1 if a key is
	 * missing.
	 */
	private HermesPluginResult setLogInfo(JSONArray args) {
		HermesPluginResult ret = new HermesPluginResult();

		if (args == null || args.length() <= 0) {
			ret.setCode(2);
			return ret;
		}
		if (null == manager || !listener.has_notify) {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
			return ret;
		}
		
		try {
			JSONObject json = args.getJSONObject(0);
			int logLevel = json.getInt("LogLevel");
			String fileLocation = json.getString("pFileLocation");
			String fileName = json.getString("pFileName");
			int maxSize = json.getInt("iMaxSize");
			int keepingDate= json.getInt("iKeepingDate");
			manager.SetLogInfo(logLevel, fileLocation, fileName, maxSize, keepingDate);
			ret.setCode(0);
		} catch (JSONException e) {
			e.printStackTrace();
			ret.setCode(1);
		}
		return ret;
	}
	
	
	/**
	 * 该接口用于获取ATM 的设备信息
	 */
	private HermesPluginResult getAtmDevInfo() {
		// Copies only the vendorInfo and version entries of the Bundle into the data object and
		// leaves out absent keys. When the Bundle is null, no code or data is set, so the result
		// keeps HermesPluginResult's initial values.
		HermesPluginResult ret = new HermesPluginResult();
		if (null != manager && listener.has_notify) {
			try {
				Bundle inf = manager.getATMDevInfo();
				if (inf != null) {
					JSONObject atminf = new JSONObject();
					if (inf.containsKey("vendorInfo")) {
						atminf.put("vendorInfo", inf.getString("vendorInfo"));
					}
					if (inf.containsKey("version")) {
						atminf.put("version", inf.getString("version"));
					}
					ret.setCode(0);
					ret.setData(atminf);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ret.setCode(1);
			}
		}else {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
		}
		return ret;
	}
	
	
	/**
	 * 该接口用于发送指定的命令来获取指定的信息
	 */
	private HermesPluginResult operationCdmSystem(JSONArray args) {
		// Expects [operation, param] as strings. A non-empty status string becomes the data with
		// code 0, while an empty one gives code 1.
		HermesPluginResult ret = new HermesPluginResult();

		if (args == null || args.length() <= 0) {
			ret.setCode(2);
			return ret;
		}
		if (null == manager || !listener.has_notify) {
			ret.setCode(5);
			ret.setMessage("Call Service Exception");
			return ret;
		}

		try {
			String operation = args.getString(0);
			String param = args.getString(1);
			
			String status = manager.operationCDMSystem(operation, param);
			if (!status.isEmpty()) {
				ret.setCode(0);
				ret.setData(status);
			}else {
				ret.setCode(1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ret.setCode(1);
		}
		return ret;
	}
	
}
