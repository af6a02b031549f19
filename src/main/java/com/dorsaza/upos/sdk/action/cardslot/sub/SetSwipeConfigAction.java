/*
 * Sets the magnetic reader's LRC checking from the lrc_check entry of the given Bundle. Unlike the
 * other actions here, a missing engine or reader throws CallServiceException instead of returning
 * quietly, and mRet is never set.
 */
package com.dorsaza.upos.sdk.action.cardslot.sub;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.reader.mag.MagCardReader;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class SetSwipeConfigAction extends Action {
	private static final String TAG = "SetSwipeConfigAction";
	private Bundle config;

	public SetSwipeConfigAction(Bundle config) {
		this.config = config;
	}

	@Override
	public void execute(String param) throws CallServiceException {
		try {
			DeviceServiceEngine engine = UposServiceManager.getInstance()
					.getEngine();
			if (engine == null) {
				throw new CallServiceException();
			}
			MagCardReader reader = engine.getMagCardReader();
			if (reader == null) {
				throw new CallServiceException();
			}
			// The value must be a Boolean or absent. If it is absent, the reader is not called,
			// and a value of another type throws ClassCastException.
			Boolean bCheck = (Boolean) config.get("lrc_check");
			if (bCheck != null) {
				reader.setIsCheckLrc(bCheck);
			}

		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}
}
