/*
 * Asks the UPOS service to ping a host within a timeout and relays the result code to the caller's
 * OnPingListener. Unlike the open and close actions, execute leaves mRet untouched, so the only
 * outcome is the onPingResult callback.
 */
package com.dorsaza.upos.sdk.action.network;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.network.OnPingListener;
import com.dorsaza.upos.uapi.network.NetWorkHandler;
import com.dorsaza.upos.uapi.network.NetWorkListener;
import com.dorsaza.upos.uapi.network.NetWorkListener$Stub;

public class PingAction extends Action {
	private static final String tag = "PingAction";
	private String host;
	private int timeout;
	private OnPingListener listener;

	public PingAction(String host, int timeout, OnPingListener listener) {
		this.host = host;
		this.timeout = timeout;
		this.listener = listener;
	}

	@Override
	public void execute(String param) throws CallServiceException {
		try {
			NetWorkHandler netWorkHandler = UposServiceManager.getInstance().getEngine().getNetWorkHandler();
			NetworkListenerImpl internalCallback = new NetworkListenerImpl(this, listener);
			// host and timeout are passed to the service unchanged; the timeout's unit is whatever
			// the service's ping expects.
			netWorkHandler.ping(host, timeout, internalCallback);
		} catch (RemoteException e) {
			// Binder failures are rethrown as a CallServiceException with no cause attached.
			throw new CallServiceException();
		}
	}

	private static class NetworkListenerImpl extends NetWorkListener$Stub {
		private OnPingListener listener;

		public NetworkListenerImpl(PingAction mAction, OnPingListener listener) {
			this.listener = listener;
		}

		@Override
		public void onCloseResult(int result) {
		}

		@Override
		public void onOpenResult(int result) {
		}

		@Override
		public void onPingResult(int result) {
			// Only this callback is forwarded; the other methods of the shared listener interface
			// do nothing here.
			listener.onPingResult(result);
		}

		@Override
		public void onScanWifiResult(int result, Bundle wifiList) {
		}

	}
}
