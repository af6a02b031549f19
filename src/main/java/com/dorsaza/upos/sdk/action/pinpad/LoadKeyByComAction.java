/*
 * Calls the pin pad's loadKeyByCom with the key index and key type given at construction. The
 * service's int result goes to mRet, or -1 when the engine or pin pad is missing.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.pinpad.MainKeyTypeEnum;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class LoadKeyByComAction extends Action {

	private static final String ACTION_NAME = "LoadKeyByComAction";

	private int keyIndex;
	private MainKeyTypeEnum keyType;

	public LoadKeyByComAction(int keyIndex, MainKeyTypeEnum keyType) {
		this.keyIndex = keyIndex;
		this.keyType = keyType;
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

			// keyIndex is passed without any range check. keyType is converted with toInt, which
			// throws NullPointerException for a null type, and that exception is not caught here.
			mRet = pinPad.loadKeyByCom(keyIndex, keyType.toInt());
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}
}
