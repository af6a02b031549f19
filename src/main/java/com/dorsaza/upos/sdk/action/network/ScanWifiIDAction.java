/*
 * Starts a Wi-Fi scan through the UPOS service and hands the outcome to a ScanListener as a list
 * of WifiSpotEntity objects. execute only registers the callback stub and sets no mRet. The
 * callback converts the service's Bundle into that list, taking each key as a BSSID and its string
 * value as the SSID.
 */
package com.dorsaza.upos.sdk.action.network;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.network.ScanListener;
import com.dorsaza.upos.sdk.network.WifiSpotEntity;
import com.dorsaza.upos.uapi.network.NetWorkHandler;
import com.dorsaza.upos.uapi.network.NetWorkListener;
import com.dorsaza.upos.uapi.network.NetWorkListener$Stub;

import java.util.ArrayList;
import java.util.List;

public class ScanWifiIDAction extends Action {
	private static final String tag = "ScanWifiIDAction";
	private ScanListener listener;

	public ScanWifiIDAction(ScanListener listener) {
		this.listener = listener;
	}

	@Override
	public void execute(String param) throws CallServiceException {
		try {
			NetWorkHandler netWorkHandler = UposServiceManager.getInstance().getEngine().getNetWorkHandler();
			NetworkListenerImpl internalCallback = new NetworkListenerImpl(this, listener);
			netWorkHandler.scanWifi(internalCallback);
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}

	private static class NetworkListenerImpl extends NetWorkListener$Stub {
		private ScanListener listener;

		public NetworkListenerImpl(ScanWifiIDAction mAction, ScanListener listener) {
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

		}

		@Override
		public void onScanWifiResult(int result, Bundle wifiList) {
			// A null Bundle gives the listener a null list, while an empty Bundle gives an empty
			// list, so listeners must handle both.
			List<WifiSpotEntity> scanWifi = null;
			if (wifiList != null) {
				scanWifi = new ArrayList<WifiSpotEntity>();
				// List order follows the Bundle's key iteration, which promises no order. For
				// example, a Bundle mapping key k1 to netA yields one entity with BSSID k1 and
				// SSID netA.
				for (String key : wifiList.keySet()) {
					WifiSpotEntity wifi = new WifiSpotEntity();
					wifi.setBssid(key);
					wifi.setSsid(wifiList.getString(key));
					scanWifi.add(wifi);
				}
			}
			// The result code is passed through unchanged, even when the list is null.
			listener.onScanWifiResult(result, scanWifi);
		}

	};
}
