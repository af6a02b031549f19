/*
 * Reports whether PIN entry is in progress on the pin pad by storing the service's boolean in
 * mRet.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class IsInputingAction extends Action {

	private static final String ACTION_NAME = "IsInputingAction";

	@Override
	public void execute(String param) throws CallServiceException {
		DeviceServiceEngine deviceServiceEngine = null;
		PinPad pinPad = null;
		try {
			deviceServiceEngine = UposServiceManager.getInstance().getEngine();
			// Without an engine or pin pad the answer is false, so "not inputting" and "no device"
			// look the same to the caller.
			if (deviceServiceEngine == null) {
				mRet = false;
				return;
			}
			pinPad = deviceServiceEngine.getPinPad();
			if (pinPad == null) {
				mRet = false;
				return;
			}
			mRet = pinPad.isInputting();
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}
}
