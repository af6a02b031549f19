/*
 * Reads the terminal's public key from the pin pad as a Bundle and stores that Bundle in mRet
 * unchanged.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

/**
 * @ClassName: GetPosPubKeyAction
 * @Description: 获取pos终端公钥
 */
public class GetPosPubKeyAction extends Action {

	private static final String ACTION_NAME = "GetPosPubKeyAction";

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
			bundle = pinPad.getPosPublicKey();
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
		// A missing engine, a missing pin pad or a null Bundle each return without writing mRet,
		// so mRet still holds whatever it held before execute. This check sits outside the try
		// because it cannot throw RemoteException.
		if (bundle == null) {
			return;
		}
		mRet = bundle;
	}

}
