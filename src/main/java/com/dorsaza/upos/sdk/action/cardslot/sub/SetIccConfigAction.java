/*
 * Applies a reader configuration Bundle to the ICC or RF reader of one slot and stores the
 * service's boolean answer in mRet. Because mRet starts as false, a missing engine, an unhandled
 * slot type or a missing reader all leave false without calling the service. RemoteException is
 * turned into CallServiceException.
 */
package com.dorsaza.upos.sdk.action.cardslot.sub;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.reader.icc.IccCardReader;

public class SetIccConfigAction extends Action {
	private static final String TAG = "SetIccConfigAction";
	private Bundle config;
	private CardSlotTypeEnum slotType;

	public SetIccConfigAction(CardSlotTypeEnum slotType, Bundle config) {
		this.config = config;
		this.slotType = slotType;
	}

	@Override
	public void execute(String param) throws CallServiceException {
		try {
			mRet = false;

			IccCardReader reader = null;
			if (null == UposServiceManager.getInstance().getEngine()) {
				return;
			}
			// Uses the same slot-to-reader numbers as ReadIccCardAction, but RFATR is not listed
			// here, so it falls to the default branch and returns false.
			switch (slotType) {
			case ICC1:
				reader = UposServiceManager.getInstance().getEngine()
						.getIccCardReader(1);
				break;
			case ICC2:
				reader = UposServiceManager.getInstance().getEngine()
						.getIccCardReader(2);
				break;
			case ICC3:
				reader = UposServiceManager.getInstance().getEngine()
						.getIccCardReader(3);
				break;
			case RF:
				reader = UposServiceManager.getInstance().getEngine()
						.getIccCardReader(7);
				break;

			default:
				String msg = "error card type in set ic config : " + slotType;
				return;
			}

			if (null == reader) {
				return;
			}
			
			// Reached only with a resolved reader; the config bundle is passed through unchanged.
			mRet = reader.setupReaderConfig(config);
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}
}
