/*
 * Wraps a caller's OnServiceStatusListener so that each onStatus, from whatever thread calls it,
 * is posted to the main looper and delivered there by StatusPostRunnable.
 */
package com.dorsaza.upos.sdk.system;

import android.os.Handler;
import android.os.Looper;

public class MainThreadStatusListener implements
		OnServiceStatusListener {

	OnServiceStatusListener listener = null;
	private Handler handler;

	public MainThreadStatusListener(OnServiceStatusListener listener) {
		this.listener = listener;
		// Tied to the main looper rather than the current thread, so the wrapper can be built on
		// any thread.
		handler = new Handler(Looper.getMainLooper());// 获取主线程的handler
	}

	@Override
	public void onStatus(final int status) {
		handler.post(new StatusPostRunnable(MainThreadStatusListener.this,status));
	}

}
