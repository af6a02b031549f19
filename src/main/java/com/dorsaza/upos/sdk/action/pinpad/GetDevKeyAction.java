/*
 * Fetches the device key Bundle from the pin pad and stores it in mRet. No failure value is ever
 * written: a missing engine, a missing pin pad or a null Bundle each return early and leave mRet
 * as it was before execute.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class GetDevKeyAction extends Action {

	private static final String ACTION_NAME = "GetDevKeyAction";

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
			bundle = pinPad.getDeviceKey();
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
		// This check sits outside the try because only the service calls can throw
		// RemoteException.
		if (bundle == null) {
			return;
		}
		mRet = bundle;
	}
}
