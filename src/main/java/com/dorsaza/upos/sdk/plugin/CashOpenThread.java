/*
 * Opens the cash device connection on a separate thread, using a device name and baud rate read
 * from the second argument, and reports the returned code through the service's status callback.
 */
package com.dorsaza.upos.sdk.plugin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CashOpenThread extends Thread {

	final CashServiceEntry service;
	private final JSONArray args;

	CashOpenThread(CashServiceEntry service, JSONArray args) {
		this.service = service;
		this.args = args;
	}

	@Override
	public void run() {
		super.run();

		try {
			// args[1] must be an object with "nBaudrate" and "Dev"; a missing key or wrong type
			// reports code 1 without opening.
			JSONObject param = args.getJSONObject(1);
			Long baudrate = param.getLong("nBaudrate");
			String devname = param.getString("Dev");

			int ret = service.manager.openConnect(devname, baudrate);

			String logMessage = "openConnect code = " + ret;

			service.statusCallback.onOpenContentStatus(ret);
		} catch (JSONException e) {
			service.statusCallback.onOpenContentStatus(1);
			e.printStackTrace();
		}
	}

}
