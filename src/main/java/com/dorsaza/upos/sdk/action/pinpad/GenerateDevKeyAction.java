/*
 * Asks the pin pad to generate its device key and puts the service's int result in mRet. The value
 * -1 is written when the engine or pin pad is unavailable.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class GenerateDevKeyAction extends Action {

	private static final String ACTION_NAME = "GenerateDevKeyAction";

	@Override
	public void execute(String param) throws CallServiceException {
		DeviceServiceEngine deviceServiceEngine = null;
		PinPad pinPad = null;
		try {
			deviceServiceEngine = UposServiceManager.getInstance().getEngine();
			if (deviceServiceEngine == null) {
				mRet = -1;
				return;
			}
			pinPad = deviceServiceEngine.getPinPad();
			if (pinPad == null) {
				mRet = -1;
				return;
			}
			// The service's return code is passed through unchanged, so a caller can tell it apart
			// from the -1 written above only if the service itself never returns -1.
			mRet = pinPad.generateDeviceKey();
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}
}
