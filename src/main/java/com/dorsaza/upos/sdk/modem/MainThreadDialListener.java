/*
 * Moves dial results onto the main thread: each onConnectResult wraps the code in a
 * ConnectResultTask and posts it to a main-looper Handler.
 */
package com.dorsaza.upos.sdk.modem;

import android.os.Handler;
import android.os.Looper;

public class MainThreadDialListener implements OnModemDialListener{

	OnModemDialListener listener;
	private Handler handler;

	
	public MainThreadDialListener(OnModemDialListener listener){
		this.listener = listener;
		this.handler = new Handler(Looper.getMainLooper());
	}

	@Override
	public void onConnectResult(int result) {
		ConnectResultTask task = new ConnectResultTask(this, result);
		handler.post(task);
	}

}
