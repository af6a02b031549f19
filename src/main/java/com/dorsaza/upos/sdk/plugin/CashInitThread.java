/*
 * Runs the cash manager's init on a separate thread and hands the returned code to the service's
 * status callback.
 */
package com.dorsaza.upos.sdk.plugin;

class CashInitThread extends Thread {

	final CashServiceEntry service;

	CashInitThread(CashServiceEntry service) {
		this.service = service;
	}

	@Override
	public void run() {
		super.run();

		int ret = service.manager.init();

		String logMessage = "init code = " + ret;

		service.statusCallback.onInitStatus(ret);
	}

}
