/*
 * Online PIN action that wraps the caller's listener in OnPinPadInputListenerInnerImpl. The
 * wrapper is assigned after the base constructor runs and before execute can be called.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import com.dorsaza.upos.sdk.pinpad.OnInputPinListener;
import com.dorsaza.upos.sdk.pinpad.PinEntity;
import com.dorsaza.upos.sdk.pinpad.WorkKeyEntity;

public class GetOnlinePinInnerAction extends GetOnlinePinAction {

	public GetOnlinePinInnerAction(WorkKeyEntity workKey, PinEntity pinEntity,
			OnInputPinListener pinListener) {
		super(workKey, pinEntity, pinListener);
		this.pinPadInputListener = new OnPinPadInputListenerInnerImpl(pinListener);
	}
}
