/*
 * Sends Wi-Fi settings to the UPOS service as a Bundle tagged with network_type 3 and stores the
 * value setNetworkConfig returns in mRet.
 */
package com.dorsaza.upos.sdk.action.network;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.network.WifiParamsEntity;
import com.dorsaza.upos.uapi.network.NetWorkHandler;

public class SetWifiConfigAction extends Action {
	private static final String tag = "SetWifiConfigAction";
	private WifiParamsEntity params;

	public SetWifiConfigAction(WifiParamsEntity params) {
		this.params = params;
	}

	@Override
	public void execute(String param) throws CallServiceException {
		try {
			NetWorkHandler netWorkHandler = UposServiceManager.getInstance().getEngine().getNetWorkHandler();
			Bundle data = new Bundle();
			data.putInt("network_type", 3);
			// The wifi_authtype key is left out entirely when no auth type is set, rather than
			// carrying a default number.
			if (params.getAuthType() != null) {
				data.putInt("wifi_authtype", params.getAuthType().toInt());
			}
			// Every remaining field is put unconditionally, including the static address fields,
			// so unset values reach the service as null entries rather than absent keys.
			data.putString("wifi_ssid", params.getSsid());
			data.putString("wifi_password", params.getPassword());
			data.putBoolean("wifi_ishidden", params.isHidden());
			data.putString("wifi_local_ip", params.getWifiLocalIP());
			data.putString("wifi_gate", params.getWifiGate());
			// The prefix length travels as a string under wifi_gate_length, not as an int.
			data.putString("wifi_gate_length", params.getPrefixLength());
			data.putString("wifi_dns1", params.getWifiDNS1());
			data.putString("wifi_dns2", params.getWifiDNS2());
			mRet = netWorkHandler.setNetworkConfig(data);
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}
}
