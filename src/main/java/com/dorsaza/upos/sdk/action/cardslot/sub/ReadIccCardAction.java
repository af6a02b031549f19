/*
 * Starts an ICC or RF card search on the device service and routes the outcome to an
 * OnCardInfoListener. The constructor flattens the requested card types to strings. execute
 * resolves the reader for the slot and passes it an OnSearchIccCardListenerWrapper that shares
 * this action's listener and listenState. A missing engine or reader sets mRet to the slot type
 * and reports -1 with null card info at once.
 */
package com.dorsaza.upos.sdk.action.cardslot.sub;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.action.cardslot.ReadCardAction;
import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.cardslot.CardTypeEnum;
import com.dorsaza.upos.sdk.cardslot.OnCardInfoListener;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.reader.icc.IccCardReader;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

import java.util.Set;

public class ReadIccCardAction extends Action {
	OnCardInfoListener listener;
	/**
	 * Package-private so the wrapper can lock on it and check or change its state.
	 */
	ReadCardAction listenState;
	private int timeout;
	private String[] cardTypes;
	private CardSlotTypeEnum slotType;
	private final String tag = "ReadInsertCardAction";

	public ReadIccCardAction(int timeout, OnCardInfoListener listener,
			CardSlotTypeEnum slotType, Set<CardTypeEnum> cardType,
			ReadCardAction listenState) {
		this.timeout = timeout;
		this.listener = listener;
		this.listenState = listenState;
		this.slotType = slotType;
		// Stores each type's toString() in the set's iteration order; an empty set gives an empty
		// array.
		int i = 0;
		cardTypes = new String[cardType.size()];
		for (CardTypeEnum type : cardType) {
			cardTypes[i++] = type.toString();
		}
	}

	@Override
	public void execute(String param) throws CallServiceException {
		try {
			// Reset so that a search that starts normally leaves mRet null.
			mRet = null;
			DeviceServiceEngine engine = UposServiceManager.getInstance()
					.getEngine();
			if (null == engine) {
				mRet = slotType;
				notifyError();
				return;
			}
			IccCardReader reader = null;
			// ICC1 to ICC3 use readers 1 to 3, and RF and RFATR both use reader 7. Any other slot
			// type returns without calling the listener, with mRet still null.
			switch (slotType) {
			case ICC1:

				reader = engine.getIccCardReader(1);
				break;
			case ICC2:
				reader = engine.getIccCardReader(2);

				break;
			case ICC3:
				reader = engine.getIccCardReader(3);

				break;
			case RF:
				reader = engine.getIccCardReader(7);

				break;
			case RFATR:
				reader = engine.getIccCardReader(7);
				break;
			default:
				String msg = "error ic slot type : " + slotType;
				return;
			}
			if (null == reader) {
				mRet = slotType;
				notifyError();
				return;
			}
			// The search result comes back through the wrapper's onSearchResult, not through this
			// method.
			reader.searchCard(new OnSearchIccCardListenerWrapper(this, reader,
					slotType), timeout, cardTypes);
		} catch (RemoteException e) {
			// A remote failure reaches the caller as CallServiceException.
			throw new CallServiceException();
		}
	}

	private void notifyError() {
		if (listener != null)
			listener.onCardInfo(-1, null);
	}
}
