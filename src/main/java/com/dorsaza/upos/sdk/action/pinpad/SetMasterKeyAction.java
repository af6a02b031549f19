/*
 * Sends a raw-byte master key to the pin pad through setMasterKey and stores the service's int
 * result in mRet. The value -1 stands for a missing engine or pin pad.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

/**
 * @ClassName: SetMasterKeyAction
 * @Description: 外送主密钥
 */
public class SetMasterKeyAction extends Action {

	private static final String ACTION_NAME = "SetMasterKeyAction";

	/**
	 * The array reference is kept exactly as passed, so any change the caller makes to the array
	 * before execute alters what gets sent.
	 */
	private byte[] masterKey;

	public SetMasterKeyAction(byte[] masterKey) {
		this.masterKey = masterKey;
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
			mRet = pinPad.setMasterKey(masterKey);
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}
}
