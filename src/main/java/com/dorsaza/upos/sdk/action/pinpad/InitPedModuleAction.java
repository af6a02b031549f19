/*
 * Initialises the pin pad for the pad type given at construction by passing the enum's int form to
 * initPinPad. The int result goes to mRet, or -1 is stored when the engine or pin pad cannot be
 * obtained.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.pinpad.PinPadTypeEnum;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class InitPedModuleAction extends Action {

	private static final String ACTION_NAME = "InitPedModuleAction";

	private PinPadTypeEnum padType;

	public InitPedModuleAction(PinPadTypeEnum padType) {
		this.padType = padType;
	}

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
			// A null padType makes toInt throw NullPointerException, which escapes execute because
			// only RemoteException is caught.
			mRet = pinPad.initPinPad(padType.toInt());
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}
}
