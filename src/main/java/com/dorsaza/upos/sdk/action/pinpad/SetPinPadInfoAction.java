/*
 * Passes a Bundle to the pin pad's setPinpadDisInfo and stores the int result in mRet. The value
 * -1 is stored when the engine, the pin pad or the Bundle is missing.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.Bundle;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

/**
 * @ClassName: SetPinPadInfoAction
 * @Description: 键盘信息设置
 */
public class SetPinPadInfoAction extends Action {

	private static final String ACTION_NAME = "SetPinPadInfoAction";

	private Bundle info;

	public SetPinPadInfoAction(Bundle info) {
		this.info = info;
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
			// A null info is rejected together with a missing pin pad, before any service call is
			// made.
			if (pinPad == null || info == null) {
				mRet = -1;
				return;
			}
			mRet = pinPad.setPinpadDisInfo(info);
		} catch (Exception e) {
			throw new CallServiceException();
		}
	}
}
