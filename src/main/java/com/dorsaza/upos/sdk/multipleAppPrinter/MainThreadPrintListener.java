/*
 * Relays print results to the main thread: each onPrintResult wraps the code in a PrintResultTask
 * and posts it to a Handler bound to the main looper.
 */
package com.dorsaza.upos.sdk.multipleAppPrinter;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPrintListener implements OnMultiAppPrintResultListener {

	OnMultiAppPrintResultListener listener;
	private Handler handler;


	public MainThreadPrintListener(OnMultiAppPrintResultListener listener){
		this.listener = listener;
		this.handler = new Handler(Looper.getMainLooper());
	}
	@Override
	public void onPrintResult(int retCode) {
		PrintResultTask task = new PrintResultTask(this, retCode);
		handler.post(task);
	}
}
