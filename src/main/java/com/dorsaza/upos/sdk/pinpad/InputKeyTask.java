/*
 * Runnable that, when run, hands one key byte to the delegate of its owning MainThreadPinListener.
 */
package com.dorsaza.upos.sdk.pinpad;

class InputKeyTask implements Runnable {
	final MainThreadPinListener owner;
	private final byte key;

	InputKeyTask(MainThreadPinListener owner,byte key){
		this.owner = owner;
		this.key = key;

	}

	@Override
	public void run() {
		owner.delegate.onInputKey(key);
	}
}
