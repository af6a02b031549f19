/*
 * Turns a service status code into a two-element callback array, [error, result], and sends it on
 * the JavaScript context that App holds for this listener. The context is fetched and removed from
 * App before anything is built or sent.
 */
package com.dorsaza.upos.sdk.plugin;

import com.dorsaza.upos.sdk.hermes.JsCallbackContext;
import com.dorsaza.upos.sdk.system.OnServiceStatusListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppStatusListener implements OnServiceStatusListener {

	final App app;

	AppStatusListener(App app) {
		this.app = app;
	}

	@Override
	public void onStatus(int status) {
		JsCallbackContext context = app.getContext(this);
		app.removeContext(this);

		if (context != null) {
			try {
				JSONObject result = null;
				JSONObject err = null;

				JSONArray response = new JSONArray();

				// Status 0 reports an initialized EMV kernel, 1 an error and 2 an uninitialized
				// kernel; any other value sends [null, null].
				if (status == 0) {
					result = new JSONObject();
					result.put("isEmvInitialized", true);
				} else if (status == 1) {
					err = app.buildResult(1, "login failed");
				} else if (status == 2) {
					result = new JSONObject();
					result.put("isEmvInitialized", false);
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
