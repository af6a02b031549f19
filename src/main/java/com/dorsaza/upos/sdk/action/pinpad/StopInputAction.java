/*
 * Cancels PIN input on the pin pad and stores the service's boolean result in mRet, or false when
 * the engine or pin pad is unavailable.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

/**
 * @ClassName: StopInputAction
 * @Description: 停止密码输入
 */
public class StopInputAction extends Action {

	private static final String ACTION_NAME = "StopInputAction";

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
			// No isInputting check comes first, so when nothing is being entered the service alone
			// decides what is returned.
			mRet = pinPad.cancelInput();
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}
}
