/*
 * Reads the Ethernet connection state from ConnectivityManager, maps it onto StateEnum, and
 * returns it in mRet as a StateHolder that carries only the state, with no address.
 */
package com.dorsaza.upos.sdk.action.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.network.StateEnum;
import com.dorsaza.upos.sdk.network.StateHolder;

public class GetLanStateAction extends Action {
	private static final String tag = "GetLanStateAction";
	private Context context;

	public GetLanStateAction(Context context) {
		this.context = context;
	}

	@Override
	public void execute(String param) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
		// A null NetworkInfo for the Ethernet type is treated as UNKNOWN rather than failing.
		NetworkInfo.State state = networkInfo != null ? networkInfo.getState() : NetworkInfo.State.UNKNOWN;
		StateHolder mStateWithAddress = new StateHolder();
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
		// UNKNOWN and any unlisted platform state leave mstate at UNKNOWN, so the holder never has
		// a null state.
		default:
			String message = "state is " + state;
			break;
		}
		mStateWithAddress.setState(mstate);
		mRet = mStateWithAddress;
	}

}
