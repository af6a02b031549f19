/*
 * Reports the result of closing the network to the JavaScript context ConnectivityManager holds
 * for this listener, sending [null] for return code 0 and [error] built from any other code.
 */
package com.dorsaza.upos.sdk.plugin;

import com.dorsaza.upos.sdk.hermes.JsCallbackContext;
import com.dorsaza.upos.sdk.network.OnCloseNetworkListener;

import org.json.JSONArray;
import org.json.JSONObject;

class NetworkCloseListener implements OnCloseNetworkListener {

	final ConnectivityManager manager;

	NetworkCloseListener(ConnectivityManager manager) {
		this.manager = manager;
	}

	@Override
	public void onCloseResult(int ret) {
		JsCallbackContext context = manager.getContext(this);

		// Without a registered context the result is dropped and nothing is removed.
		if (context != null) {
			manager.removeContext(this);

			JSONArray response = new JSONArray();

			JSONObject err = null;

			if (ret != 0) {
				err = manager.buildCodeResult(ret);
			}

			response.put(err);
			context.sendCallback(response);
		}
	}
}
