/*
 * Delivers a dispense outcome as [error, data] to the JavaScript caller registered under this
 * listener. On success the data object holds the cash serial string under "CashSN" and the
 * cassette entries under "cassetteinfo"; on failure only the error slot is filled.
 * CashServiceEntry also calls showResult directly with -1 when the dispense arguments cannot be
 * parsed.
 */
package com.dorsaza.upos.sdk.plugin;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashDispenseListener;
import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashDispenseListener$Stub;
import com.dorsaza.upos.sdk.atm.cashservice.bean.CASSETTEINFO;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OnCashDispenseListenerImpl extends OnCashDispenseListener$Stub {
	final CashServiceEntry entry;

	OnCashDispenseListenerImpl(CashServiceEntry entry) {
		this.entry = entry;
	}

	@Override
	public void showResult(int nReturn, String cashSN, CASSETTEINFO[] cst) throws RemoteException {
		JsCallbackContext callbackContext = entry.getContext(OnCashDispenseListenerImpl.this);
		entry.removeContext(OnCashDispenseListenerImpl.this);
		if (callbackContext != null) {
			try {
				JSONArray message = new JSONArray();
				JSONObject errObj = null;
				JSONObject okObj = null;
				if (nReturn != 0) {
					errObj = entry.buildResult(nReturn, "dispense failed");
				}else {
					okObj = new JSONObject();
					okObj.put("CashSN", cashSN);
					JSONArray cstArray = new JSONArray();
					// A success with no cassette data still produces a one-element array holding a
					// default CASSETTEINFO, so "cassetteinfo" is never empty.
					if (null != cst && cst.length > 0) {
						for (int i = 0; i < cst.length; i++) {
							cstArray.put(i, cst[i]);
						}
					}else {
						CASSETTEINFO empty = new CASSETTEINFO();
						cstArray.put(0, empty);
					}
					okObj.put("cassetteinfo", cstArray);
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
