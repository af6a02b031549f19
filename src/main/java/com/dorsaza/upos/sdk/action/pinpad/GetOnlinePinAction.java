/*
 * Starts online PIN entry on the pin pad, with the result delivered through pinPadInputListener,
 * which the subclasses assign in their constructors. The base constructor keeps only the work key
 * and the PIN entity, so the caller's listener reaches the pin pad only through the wrapper a
 * subclass builds. execute applies the optional timeout and PIN length scope before calling
 * inputOnlinePin.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.pinpad.OnInputPinListener;
import com.dorsaza.upos.sdk.pinpad.PinEntity;
import com.dorsaza.upos.sdk.pinpad.WorkKeyEntity;
import com.dorsaza.upos.uapi.device.pinpad.OnPinPadInputListener;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public abstract class GetOnlinePinAction extends Action {

	private static final String ACTION_NAME = "GetOnlinePinAction";

	private WorkKeyEntity workKey;
	private PinEntity pinEntity;
	/**
	 * Set by subclasses after super returns. It is read on each execute, both for failure
	 * callbacks and as the listener given to the pin pad.
	 */
	protected OnPinPadInputListener pinPadInputListener;
	/**
	 * Protected, so subclasses can reach the pin pad that was used for the current entry.
	 */
	protected PinPad pinPad;

	public GetOnlinePinAction(WorkKeyEntity workKey, PinEntity pinEntity,
			OnInputPinListener pinListener) {
		this.workKey = workKey;
		this.pinEntity = pinEntity;
	}

	@Override
	public void execute(String param) throws CallServiceException {
		DeviceServiceEngine deviceServiceEngine = null;
		try {
			deviceServiceEngine = UposServiceManager.getInstance().getEngine();
			if (deviceServiceEngine == null) {
				// Failure is reported through the listener with -1 and null rather than through
				// mRet. If no listener is set, nothing is reported at all.
				if (pinPadInputListener != null) {
					pinPadInputListener.onInputResult(-1, null);
				}
				return;
			}
			pinPad = deviceServiceEngine.getPinPad();
			if (pinPad == null) {
				if (pinPadInputListener != null) {
					pinPadInputListener.onInputResult(-1, null);
				}
				return;
			}
			// A timeout of 0 or less skips setTimeOut, and a null length scope skips
			// setSupportPinLen, so in those cases the pin pad settings are not touched.
			if (pinEntity.getTimeout() > 0) {
				pinPad.setTimeOut(pinEntity.getTimeout());
			}
			if (pinEntity.getPinLenScope() != null) {
				pinPad.setSupportPinLen(pinEntity.getPinLenScope());
			}
			// The PIN mode enum is converted with toInt, and the key index comes from the work
			// key.
			pinPad.inputOnlinePin(pinEntity.getPanData(), workKey.getmKeyIdx(),
					pinEntity.getPinMode().toInt(), pinPadInputListener);

		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}

}
