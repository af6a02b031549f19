/*
 * Asks the pin pad to format itself and stores its boolean answer in mRet, which is set to false
 * when the engine or pin pad cannot be obtained.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class FormatAction extends Action {

	private static final String ACTION_NAME = "FormatAction";

	@Override
	public void execute(String param) throws CallServiceException {
		DeviceServiceEngine deviceServiceEngine = null;
		PinPad pinPad = null;
		try {
			deviceServiceEngine = UposServiceManager.getInstance().getEngine();
			if (deviceServiceEngine == null) {
				mRet = false;
				return;
			}
			pinPad = deviceServiceEngine.getPinPad();
			if (pinPad == null) {
				mRet = false;
				return;
			}

			mRet = pinPad.format();
		} catch (RemoteException e) {
			// When the service call itself fails, the caller gets a CallServiceException instead
			// of false.
			throw new CallServiceException();
		}
	}
}
