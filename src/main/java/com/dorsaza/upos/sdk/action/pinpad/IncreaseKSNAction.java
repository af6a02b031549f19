/*
 * Advances a key serial number on the pin pad. The PinPadResultCode given at construction chooses
 * which one through its int value, and the service's boolean answer goes to mRet. Every early
 * exit, including a null ksnParam, sets mRet to false.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.device.pinpad.PinPadResultCode;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class IncreaseKSNAction extends Action {

	private static final String ACTION_NAME = "IncreaseKSNAction";

	private PinPadResultCode ksnParam;

	public IncreaseKSNAction(PinPadResultCode ksnParam) {
		this.ksnParam = ksnParam;
	}

	@Override
	public void execute(String param) throws CallServiceException {
		DeviceServiceEngine deviceServiceEngine = null;
		PinPad pinPad = null;
		try {
			// This check comes before the engine is fetched, so a null code never reaches
			// getValue.
			if (ksnParam == null) {
				mRet = false;
				return;
			}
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
			String resultStr = "IncreaseKSNAction type:" + ksnParam.getValue();
			mRet = pinPad.increaseKSN(ksnParam.getValue());
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}
}
