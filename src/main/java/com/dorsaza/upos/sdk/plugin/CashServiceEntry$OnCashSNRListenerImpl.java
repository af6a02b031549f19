/*
 * Sends the banknote serial-number result to the JavaScript caller stored under this listener. The
 * message is a two-slot array. Its first slot is null on code 0 or a buildResult error otherwise,
 * and its second slot carries the string the service passed in, unchanged.
 */
package com.dorsaza.upos.sdk.plugin;

import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashSNRListener;
import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashSNRListener$Stub;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OnCashSNRListenerImpl extends OnCashSNRListener$Stub{
	final CashServiceEntry entry;

	OnCashSNRListenerImpl(CashServiceEntry entry) {
		this.entry = entry;
	}
	
	@Override
	public void showResult(int nReturn, String SnrHashMap) {

		JsCallbackContext callbackContext = entry.getContext(this);
		entry.removeContext(this);
		// Nothing is sent when no context was stored for this listener.
		if (callbackContext != null) {
			try {
				JSONArray message = new JSONArray();
				JSONObject errObj = null;
				JSONObject okObj = null;
				final String log = "CashSNR code:"+nReturn;

				if(nReturn != 0){
					errObj = entry.buildResult(nReturn, "get cash SNR fail");
				}else{
					okObj = new JSONObject();
					okObj.put("CrownList", SnrHashMap);
				}
				message.put(errObj);
				message.put(SnrHashMap);
				callbackContext.sendCallback(message);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
