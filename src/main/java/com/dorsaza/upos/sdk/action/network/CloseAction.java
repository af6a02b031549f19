/*
 * Asks the UPOS service's network handler to close one network type and relays the result code the
 * service reports back to the caller's OnCloseNetworkListener. The handler comes from
 * UposServiceManager.getInstance().getEngine(), and the listener is wrapped in a binder callback
 * stub. mRet holds whatever close returns, which is separate from the code delivered to
 * onCloseResult.
 */
package com.dorsaza.upos.sdk.action.network;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.network.NetworkTypeEnum;
import com.dorsaza.upos.sdk.network.OnCloseNetworkListener;
import com.dorsaza.upos.uapi.network.NetWorkHandler;
import com.dorsaza.upos.uapi.network.NetWorkListener;
import com.dorsaza.upos.uapi.network.NetWorkListener$Stub;

/**
 *关闭网络
 */
public class CloseAction extends Action {
	private static final String tag = "CloseAction";
	private NetworkTypeEnum networkType;
	private OnCloseNetworkListener listener;

	public CloseAction(NetworkTypeEnum networkType, OnCloseNetworkListener listener) {
		this.networkType = networkType;
		this.listener = listener;
	}

	@Override
	public void execute(String param) throws CallServiceException {
		try {
			NetWorkHandler netWorkHandler = UposServiceManager.getInstance().getEngine().getNetWorkHandler();
			NetworkListenerImpl internalCallback = new NetworkListenerImpl(this, listener);
			// networkType must be non-null, since toInt() is called on it directly; the int it
			// yields is what the service receives.
			mRet = netWorkHandler.close(networkType.toInt(), internalCallback);
		} catch (RemoteException e) {
			// The RemoteException is replaced by a CallServiceException with no cause attached, so
			// callers learn only that the service call failed.
			throw new CallServiceException();
		}
	}

	private static class NetworkListenerImpl extends NetWorkListener$Stub {
		private OnCloseNetworkListener listener;

		public NetworkListenerImpl(CloseAction mAction, OnCloseNetworkListener listener) {
			this.listener = listener;
		}

		@Override
		public void onCloseResult(int result) {
			// listener must be non-null by the time the service calls back, because it is invoked
			// without a check; the other callbacks of the shared interface do nothing here.
			listener.onCloseResult(result);
		}

		@Override
		public void onOpenResult(int result) {
		}

		@Override
		public void onPingResult(int result) {
		}

		@Override
		public void onScanWifiResult(int result, Bundle wifiList) {
		}

	}
}
