/*
 * Wraps another OnInputPinListener so that each key press and PIN result, from whatever thread
 * reports it, is posted as a task to the main looper. The delegate then receives them on the main
 * thread in the order they were posted.
 */
package com.dorsaza.upos.sdk.pinpad;

import android.os.Handler;
import android.os.Looper;

/**
 *
 * <p>
 * 转换ASYN的Pin回调至主线程回调
 * </p>
 *
 */
public class MainThreadPinListener implements OnInputPinListener {
	private Handler handler;
	OnInputPinListener delegate;

	public MainThreadPinListener(OnInputPinListener delegate) {
		super();
		this.delegate = delegate;
		// The handler is tied to the main looper explicitly, so this listener can be built on any
		// thread.
		this.handler = new Handler(Looper.getMainLooper());
	}

	@Override
	public void onInputKey(byte key) {
		handler.post(new InputKeyTask(this,key));
	}

	@Override
	public void onPinResult(int retCode, byte[] pinBlock) {
		handler.post(new PinResultTask(this,retCode,pinBlock));
	}
}
