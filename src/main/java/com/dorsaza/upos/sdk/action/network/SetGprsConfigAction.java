/*
 * Sends GPRS settings to the UPOS service as a Bundle tagged with network_type 2 and stores the
 * value setNetworkConfig returns in mRet.
 */
package com.dorsaza.upos.sdk.action.network;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.network.GprsParamsEntity;
import com.dorsaza.upos.uapi.network.NetWorkHandler;

public class SetGprsConfigAction extends Action {
	private static final String tag = "SetGprsConfigAction";
	private GprsParamsEntity params;

	public SetGprsConfigAction(GprsParamsEntity params) {
		this.params = params;
	}

	@Override
	public void execute(String param) throws CallServiceException {
		try {
			NetWorkHandler netWorkHandler = UposServiceManager.getInstance().getEngine().getNetWorkHandler();
			Bundle data = new Bundle();
			// The LAN and Wi-Fi config actions put 1 and 3 under this same key.
			data.putInt("network_type", 2);
			// params must be non-null; APN, username and password are copied as given, so null
			// values are stored as null entries.
			data.putString("gprs_apn", params.getApn());
			data.putString("gprs_username", params.getUsername());
			data.putString("gprs_password", params.getPassword());
			mRet = netWorkHandler.setNetworkConfig(data);
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}

}
