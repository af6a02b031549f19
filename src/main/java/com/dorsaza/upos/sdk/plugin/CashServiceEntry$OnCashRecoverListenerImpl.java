/*
 * Passes the cash-recover result to the JavaScript caller stored under this listener as a
 * single-slot array: [null] for code 0, otherwise [error] built by buildResult from the returned
 * code.
 */
package com.dorsaza.upos.sdk.plugin;

import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashRecoverListener;
import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashRecoverListener$Stub;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

import org.json.JSONArray;
import org.json.JSONObject;

class OnCashRecoverListenerImpl extends OnCashRecoverListener$Stub {
	final CashServiceEntry entry;

	OnCashRecoverListenerImpl(CashServiceEntry entry) {
		this.entry = entry;
	}

	@Override
	public void status(int nCode) {
		JsCallbackContext cb = entry.getContext(this);
		entry.removeContext(this);
		// When no context was stored for this listener, the result is dropped without any
		// callback.
		if (null != cb) {
			JSONArray retJSON = new JSONArray();
			JSONObject errObj = null;
			if (nCode != 0) {
				errObj = entry.buildResult(nCode, "CashRecover failed");
			}
			retJSON.put(errObj);
			cb.sendCallback(retJSON);
		}
	}
}
