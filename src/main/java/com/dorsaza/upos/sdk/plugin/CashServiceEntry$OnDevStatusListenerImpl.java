/*
 * Converts the device-status Bundle from the cash service into a JSON object and sends it as
 * [error, data] to the JavaScript caller stored under this listener.
 */
package com.dorsaza.upos.sdk.plugin;

import android.os.Bundle;

import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnDevStatusListener;
import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnDevStatusListener$Stub;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OnDevStatusListenerImpl extends OnDevStatusListener$Stub{
	final CashServiceEntry entry;

	OnDevStatusListenerImpl(CashServiceEntry entry) {
		this.entry = entry;
	}

	@Override
	public void showResult(Bundle statusMap) {

		JsCallbackContext callbackContext = entry.getContext(this);
		entry.removeContext(this);
		if (callbackContext != null) {
			try {
				JSONArray message = new JSONArray();
				JSONObject errObj = null;
				JSONObject okObj = null;

				// A null or empty Bundle counts as failure, with code -1.
				if(statusMap == null || statusMap.isEmpty()){
					errObj = entry.buildResult(-1, "get Dev Status fail");
				}else{
					okObj = new JSONObject();
					// Only String values survive the copy: Bundle.getString returns null for other
					// types, and JSONObject.put with a null value leaves the key out.
					for (String key : statusMap.keySet()){
						okObj.put(key, statusMap.getString(key));
					}
				}
				message.put(errObj);
				message.put(okObj);
				callbackContext.sendCallback(message);
			}
			catch (JSONException e){
				e.printStackTrace();
			}
		}
	}
}
