/*
 * Asks the UPOS service's network handler to open one network type and passes the result code the
 * service reports back to the caller's OnOpenNetworkListener. The handler comes from
 * UposServiceManager.getInstance().getEngine(), and the listener is wrapped in a binder callback
 * stub. mRet holds whatever open returns, which is separate from the code later delivered to
 * onOpenResult.
 */
package com.dorsaza.upos.sdk.action.network;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.network.NetworkTypeEnum;
import com.dorsaza.upos.sdk.network.OnOpenNetworkListener;
import com.dorsaza.upos.uapi.network.NetWorkHandler;
import com.dorsaza.upos.uapi.network.NetWorkListener;
import com.dorsaza.upos.uapi.network.NetWorkListener$Stub;

/**
 * 打开网络
 */
public class OpenAction extends Action {
	private static final String tag = "OpenAction";
	private NetworkTypeEnum networkType;
	private OnOpenNetworkListener listener;

	public OpenAction(NetworkTypeEnum networkType, OnOpenNetworkListener listener) {
		this.networkType = networkType;
		this.listener = listener;
	}

	@Override
	public void execute(String param) throws CallServiceException {
		try {
			NetWorkHandler netWorkHandler = UposServiceManager.getInstance().getEngine().getNetWorkHandler();
			NetworkListenerImpl internalCallback = new NetworkListenerImpl(this, listener);
			// networkType must be non-null, as toInt() is called on it without a check.
			mRet = netWorkHandler.open(networkType.toInt(), internalCallback);
		} catch (RemoteException e) {
			// Binder failures are rethrown as a CallServiceException with no cause attached.
			throw new CallServiceException();
		}
	}

	private static class NetworkListenerImpl extends NetWorkListener$Stub {
	    private OnOpenNetworkListener listener;

		public NetworkListenerImpl(OpenAction mAction, OnOpenNetworkListener listener) {
			this.listener = listener;
		}

		@Override
		public void onCloseResult(int result) {
		}

		@Override
		public void onOpenResult(int result) {
			// listener must be non-null when the service calls back, since it is invoked without a
			// check.
			listener.onOpenResult(result);
		}

		@Override
		public void onPingResult(int result) {
		}

		@Override
		public void onScanWifiResult(int result, Bundle wifiList) {
		}
	}
}
