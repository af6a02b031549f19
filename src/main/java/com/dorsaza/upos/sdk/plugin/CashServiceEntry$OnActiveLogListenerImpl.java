/*
 * Turns the cash service's active-log result into a two-slot JSON array, [error, logs], and sends
 * it to the JavaScript caller whose context CashServiceEntry stored under this listener. On code 0
 * the error slot is null; otherwise the logs slot is null and the error object comes from
 * buildResult.
 */
package com.dorsaza.upos.sdk.plugin;

import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnActiveLogListener;
import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnActiveLogListener$Stub;
import com.dorsaza.upos.sdk.atm.cashservice.bean.LogObject;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OnActiveLogListenerImpl extends OnActiveLogListener$Stub {
	final CashServiceEntry entry;

	OnActiveLogListenerImpl(CashServiceEntry entry) {
		this.entry = entry;
	}

	@Override
	public void getActiveLog(int nReturn, LogObject[] log) {
		JsCallbackContext cb = entry.getContext(this);
		entry.removeContext(this);
		if (null != cb) {
			try {
				JSONArray retJSON = new JSONArray();
				JSONObject errObj = null;
				JSONArray okObj = null;
				// A zero code with a null or empty log array still yields one default LogObject,
				// so the success payload is never an empty array.
				if (nReturn == 0) {
					okObj = new JSONArray();
					if (null != log && log.length > 0) {
						for (int i = 0; i < log.length; i++) {
							okObj.put(i, log[i]);
						}
					}else {
						LogObject empty = new LogObject();
						okObj.put(0, empty);
					}
				}else {
					errObj = entry.buildResult(nReturn, "getActiveLog failed");
				}
				retJSON.put(errObj);
				retJSON.put(okObj);

				cb.sendCallback(retJSON);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
