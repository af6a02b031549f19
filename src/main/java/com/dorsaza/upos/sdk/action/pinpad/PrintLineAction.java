/*
 * Shows a line of text on the pin pad using the display mode given at construction. The display
 * call gives back no result, so mRet is never written, and a missing engine or pin pad makes
 * execute return silently.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class PrintLineAction extends Action {

	private static final String ACTION_NAME = "PrintLineAction";

	private String text;
	private int displayMode;

	public PrintLineAction(String text, int displayMode) {
		this.text = text;
		this.displayMode = displayMode;
	}

	@Override
	public void execute(String param) throws CallServiceException {
		DeviceServiceEngine deviceServiceEngine = null;
		PinPad pinPad = null;
		try {
			deviceServiceEngine = UposServiceManager.getInstance().getEngine();
			if (deviceServiceEngine == null) {
				return;
			}
			pinPad = deviceServiceEngine.getPinPad();
			if (pinPad == null) {
				return;
			}
			// text and displayMode go to the service unchanged, and a null text is not caught
			// here.
			pinPad.ppDispText(text, displayMode);
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}
}
