/*
 * Runnable that hands one stored dial result to the listener wrapped by its owning
 * MainThreadDialListener.
 */
package com.dorsaza.upos.sdk.modem;

class ConnectResultTask implements Runnable {
	final MainThreadDialListener owner;
	private final int result;
	ConnectResultTask(MainThreadDialListener owner,int result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		owner.listener.onConnectResult(result);
	}

}
