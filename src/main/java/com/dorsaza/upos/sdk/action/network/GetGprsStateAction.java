/*
 * Reads the mobile-data connection state from ConnectivityManager and maps it onto the SDK's
 * StateEnum. It returns the state in mRet as a StateWithAddress, which also carries the network's
 * extra info when connected.
 */
package com.dorsaza.upos.sdk.action.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.network.StateEnum;
import com.dorsaza.upos.sdk.network.StateWithAddress;

public class GetGprsStateAction extends Action {
	private static final String tag = "GetGprsStateAction";
	private Context context;

	public GetGprsStateAction(Context context) {
		this.context = context;
	}

	@Override
	public void execute(String param) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// A null mobile NetworkInfo is treated as UNKNOWN, so the switch below never sees a null
		// state.
		NetworkInfo.State state = networkInfo == null ? NetworkInfo.State.UNKNOWN : networkInfo.getState();
		StateWithAddress mStateWithAddress = new StateWithAddress();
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
		// UNKNOWN and any state not listed above keep mstate at its initial UNKNOWN, so the result
		// never has a null state.
		default:
			String message = "state is " + state;
			break;
		}
		mStateWithAddress.setState(mstate);
		if (mstate == StateEnum.CONNECTED) {
			// networkInfo is non-null here, because CONNECTED can only come from a real
			// NetworkInfo; in every other state the address stays unset.
			mStateWithAddress.setAddress(networkInfo.getExtraInfo());
		}
		mRet = mStateWithAddress;
	}
}
