/*
 * Reads the key serial numbers from the pin pad and repacks the returned Bundle into a map with
 * exactly three keys: ICKSN, PINKSN and TKKSN. A missing entry becomes an empty string, so callers
 * can read all three without null checks.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

import java.util.HashMap;
import java.util.Map;

public class GetKSNAction extends Action {

	private static final String ACTION_NAME = "GetKSNAction";

	@Override
	public void execute(String param) throws CallServiceException {
		DeviceServiceEngine deviceServiceEngine = null;
		PinPad pinPad = null;
		Bundle bundle = null;
		try {
			deviceServiceEngine = UposServiceManager.getInstance().getEngine();
			if (deviceServiceEngine == null) {
				return;
			}
			pinPad = deviceServiceEngine.getPinPad();
			if (pinPad == null) {
				return;
			}
			bundle = pinPad.getKSN();
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
		// No map is built when the engine, pin pad or Bundle is absent, and mRet then keeps its
		// earlier value rather than becoming an empty map.
		if (bundle == null) {
			return;
		}
		// For a Bundle that holds only PINKSN, the map comes out with ICKSN empty, PINKSN set and
		// TKKSN empty.
		Map<String, String> ksnMap = new HashMap<String, String>();
		String icKsn = bundle.getString("ICKSN");
		if(icKsn == null){
			icKsn = "";
		}
		ksnMap.put("ICKSN", icKsn);

		String pinKsn = bundle.getString("PINKSN");
		if(pinKsn == null){
			pinKsn = "";
		}
		ksnMap.put("PINKSN", pinKsn);

		String tkKsn = bundle.getString("TKKSN");
		if(tkKsn == null){
			tkKsn = "";
		}
		ksnMap.put("TKKSN", tkKsn);
		
		mRet = ksnMap;
	}
}
