/*
 * Reports whether dispensed cash was taken by sending a one-slot array to the JavaScript caller
 * stored under this listener.
 */
package com.dorsaza.upos.sdk.plugin;

import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashGettedLinstener;
import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashGettedLinstener$Stub;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

import org.json.JSONArray;
import org.json.JSONObject;

class OnCashGettedLinstenerImpl extends OnCashGettedLinstener$Stub {
	private final static String TAG = "OnCashIsGetedListenerImpl";
	final CashServiceEntry entry;

	OnCashGettedLinstenerImpl(CashServiceEntry entry) {
		this.entry = entry;
	}

	@Override
	public void gettedStatus(int nResult) {

		JsCallbackContext callbackContext = entry.getContext(this);
		entry.removeContext(this);
		if (callbackContext != null) {
			JSONArray message = new JSONArray();
			JSONObject errObj = null;

			// Code 0 sends [null]; any other code sends [error]. For example, gettedStatus(4)
			// sends the buildResult object for 4 with the message "cash is not get".
			if(nResult != 0){
				errObj = entry.buildResult(nResult, "cash is not get");
			}
			message.put(errObj);
			callbackContext.sendCallback(message);
		}
	}
}
