/*
 * Reads the Wi-Fi connection state from ConnectivityManager, maps it onto StateEnum, and returns
 * it in mRet as a StateWithName. When the state is connected, the name is filled with the current
 * SSID from WifiManager.
 */
package com.dorsaza.upos.sdk.action.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.network.StateEnum;
import com.dorsaza.upos.sdk.network.StateWithName;

public class GetWifiStateAction extends Action {
	private static final String tag = "GetWifiStateAction";
	private Context context;

	public GetWifiStateAction(Context context) {
		this.context = context;
	}

	@Override
	public void execute(String param) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A null Wi-Fi NetworkInfo is treated as UNKNOWN.
		NetworkInfo.State state = networkInfo == null ? NetworkInfo.State.UNKNOWN : networkInfo.getState();
		StateWithName mStateWithAddress = new StateWithName();
		StateEnum mstate = StateEnum.UNKNOWN;
		switch (state) {
		case CONNECTED:
			mstate = StateEnum.CONNECTED;
			break;
		case CONNECTING:
			mstate = StateEnum.CONNECTING;
			break;
		case DISCONNECTED:
			mstate = StateEnum.DISCONNECTED;
			break;
		case DISCONNECTING:
			mstate = StateEnum.DISCONNECTING;
			break;
		case SUSPENDED:
			mstate = StateEnum.SUSPENDED;
			break;
		case UNKNOWN:
		// UNKNOWN and any unlisted state keep the initial UNKNOWN value.
		default:
			String message = "state is " + state;
			break;
		}
		mStateWithAddress.setState(mstate);
		if (mstate == StateEnum.CONNECTED) {
			// WifiManager is queried only once the state is CONNECTED; in any other state the name
			// stays unset.
			WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// The SSID is stored exactly as WifiManager reports it, with no trimming or unquoting.
			String ssid = wm.getConnectionInfo().getSSID();
			mStateWithAddress.setName(ssid);
		}
		mRet = mStateWithAddress;
	}
}
