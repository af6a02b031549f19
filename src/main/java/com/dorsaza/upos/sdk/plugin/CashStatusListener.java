/*
 * Answers JavaScript requests for the cash service: init and open results are sent as a
 * one-element response holding an error object with the raw code, and bind status is sent as
 * [error, result]. Each reply takes the context the service holds for this listener and removes it
 * before sending.
 */
package com.dorsaza.upos.sdk.plugin;

import com.dorsaza.upos.sdk.atm.cashservice.system.OnCashServiceStatusListener;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CashStatusListener implements OnCashServiceStatusListener {

	final CashServiceEntry service;

	CashStatusListener(CashServiceEntry entry) {
		this.service = entry;
	}

	private void reportCode(int code) {
		JsCallbackContext context = this.service.getContext(this);
		this.service.removeContext(this);

		if (context != null) {
			JSONArray response = new JSONArray();
			String logMessage = "code:" + code;

			// The code goes into the error object even when it is 0, so callers read success from
			// the code value rather than from a null error.
			JSONObject err = this.service.buildResult(code, "status result");
			response.put(err);

			context.sendCallback(response);
		}
	}

	@Override
	public void onInitStatus(int ret) {
		reportCode(ret);
	}

	@Override
	public void onOpenContentStatus(int ret) {
		reportCode(ret);
	}

	@Override
	public void onStatus(int status) {
		JsCallbackContext context = this.service.getContext(this);

		this.service.removeContext(this);

		if (context != null) {
			try {
				JSONObject result = null;
				JSONObject err = null;

				JSONArray response = new JSONArray();

				// Only status 0 marks the cash service as initialized in shared static state; any
				// other value reports "login failed".
				if (status == 0) {
					result = new JSONObject();

					result.put("isBindCashService", true);

					CashServiceEntry.setInitialized(true);
				} else {
					err = this.service.buildResult(1, "login failed");
				}

				response.put(err);
				response.put(result);

				context.sendCallback(response);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
