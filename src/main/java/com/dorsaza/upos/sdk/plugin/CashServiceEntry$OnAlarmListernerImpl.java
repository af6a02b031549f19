/*
 * Forwards the result of a device-alarm close request to the waiting JavaScript caller as [error,
 * data], using the context CashServiceEntry stored under this listener. A non-zero code fills only
 * the error slot, while code 0 sends {"timeOut": leftAlarmTimes}; for example, status(0, 2) sends
 * [null, {"timeOut":2}].
 */
package com.dorsaza.upos.sdk.plugin;

import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnAlarmListerner;
import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnAlarmListerner$Stub;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OnAlarmListernerImpl extends OnAlarmListerner$Stub {
	final CashServiceEntry entry;

	OnAlarmListernerImpl(CashServiceEntry entry) {
		this.entry = entry;
	}

	@Override
	public void status(int ncode, int leftAlarmTimes) {
		JsCallbackContext callbackContext = entry.getContext(this);
		entry.removeContext(this);
		if (callbackContext != null) {
			JSONArray message = new JSONArray();
			JSONObject errObj = null;
			JSONObject okObj = null;

			try {
				if (ncode != 0) {
					errObj = entry.buildResult(ncode,"CashRecover failed");
				}else {
					okObj = new JSONObject();
					okObj.put("timeOut", leftAlarmTimes);
				}
				message.put(errObj);
				message.put(okObj);

				callbackContext.sendCallback(message);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
