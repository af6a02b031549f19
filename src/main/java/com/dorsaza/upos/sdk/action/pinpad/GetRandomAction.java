/*
 * Asks the pin pad for random data and stores the service's result directly in mRet.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class GetRandomAction extends Action {

	private static final String ACTION_NAME = "GetRandomAction";

	@Override
	public void execute(String param) throws CallServiceException {
		DeviceServiceEngine deviceServiceEngine = null;
		PinPad pinPad = null;
		try {
			deviceServiceEngine = UposServiceManager.getInstance().getEngine();
			// No failure value is written here or for a missing pin pad, so mRet keeps its
			// previous content.
			if (deviceServiceEngine == null) {
				return;
			}
			pinPad = deviceServiceEngine.getPinPad();
			if (pinPad == null) {
				return;
			}
			mRet = pinPad.getRandom();
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}
}
