/*
 * Runnable that passes one stored print result code to the listener held by its owning
 * MainThreadPrintListener.
 */
package com.dorsaza.upos.sdk.multipleAppPrinter;

class PrintResultTask implements Runnable {
	final MainThreadPrintListener owner;
	private final int result;

	PrintResultTask(MainThreadPrintListener owner,int result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		owner.listener.onPrintResult(result);
	}

}
