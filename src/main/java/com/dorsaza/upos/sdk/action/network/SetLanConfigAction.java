/*
 * Sends Ethernet settings to the UPOS service as a Bundle tagged with network_type 1 and stores
 * the value setNetworkConfig returns in mRet.
 */
package com.dorsaza.upos.sdk.action.network;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.network.LanParamsEntity;
import com.dorsaza.upos.uapi.network.NetWorkHandler;

public class SetLanConfigAction extends Action {
	private static final String tag = "SetLanConfigAction";
	private LanParamsEntity params;

	public SetLanConfigAction(LanParamsEntity params) {
		this.params = params;
	}

	@Override
	public void execute(String param) throws CallServiceException {
		try {
			NetWorkHandler netWorkHandler = UposServiceManager.getInstance().getEngine().getNetWorkHandler();
			Bundle data = new Bundle();
			data.putInt("network_type", 1);
			// lan_isDHCP is always sent, but the static address fields follow only when DHCP is
			// off, so with isDHCP true the Bundle holds just network_type and lan_isDHCP.
			data.putBoolean("lan_isDHCP", params.isDHCP());
			if (!params.isDHCP()) {
				// With DHCP off, all five address fields are put even when a getter returns null.
				data.putString("lan_localip", params.getLocalip());
				data.putString("lan_net_gate", params.getGateway());
				data.putString("lan_subnetmask", params.getMask());
				data.putString("lan_DNS1", params.getDns1());
				data.putString("lan_DNS2", params.getDns2());
			}
			mRet = netWorkHandler.setNetworkConfig(data);
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}
}
