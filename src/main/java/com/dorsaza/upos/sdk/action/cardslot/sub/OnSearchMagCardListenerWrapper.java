/*
 * Turns the magnetic stripe search callback into a CardInfoEntity for ReadSwipeCardAction's
 * listener. The owner's shared listenState works as a gate, so a callback is forwarded only if it
 * finds START_LISTENER. Track data and LRC results are copied only when retCode is 0; otherwise
 * the entity carries just the MAG_CARD type and the SWIPE slot.
 */
package com.dorsaza.upos.sdk.action.cardslot.sub;

import com.dorsaza.upos.sdk.action.cardslot.ReadCardState;
import com.dorsaza.upos.sdk.cardslot.CardInfoEntity;
import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.cardslot.CardTypeEnum;
import com.dorsaza.upos.sdk.cardslot.LrcEnum;
import com.dorsaza.upos.uapi.device.reader.mag.MagCardInfoEntity;
import com.dorsaza.upos.uapi.device.reader.mag.OnSearchMagCardListener;
import com.dorsaza.upos.uapi.device.reader.mag.OnSearchMagCardListener$Stub;

class OnSearchMagCardListenerWrapper extends OnSearchMagCardListener$Stub {

	final ReadSwipeCardAction owner;

	OnSearchMagCardListenerWrapper(ReadSwipeCardAction owner) {
		this.owner = owner;
	}

	/**
	 * Maps the service's LRC code as 0 to PASS, 1 to NOT_PASS and 2 to NOT_VERIFY; any other
	 * value, for example 3, returns null.
	 */
	private LrcEnum toLrcEnum(int value) {
		LrcEnum lc = null;

		switch (value) {
		case 0:
			lc = LrcEnum.PASS;
			break;
		case 1:
			lc = LrcEnum.NOT_PASS;
			break;
		case 2:
			lc = LrcEnum.NOT_VERIFY;
			break;
		default:
			break;
		}
		return lc;
	}

	@Override
	public void onSearchResult(int retCode, MagCardInfoEntity magCardInfoEntity) {
		
		synchronized (owner.listenState) {
			String msg = "status" + " is " + owner.listenState.state;
			if (owner.listenState.state != ReadCardState.START_LISTENER) {
				return;
			}
			owner.listenState.state = ReadCardState.LISTENED;
		}
		CardInfoEntity cardInfo = new CardInfoEntity();
		cardInfo.setActuralEnterType(CardTypeEnum.MAG_CARD);
		// With a non-zero retCode no track data or LRC results are set, but the listener is still
		// called.
		if(retCode == 0) {
			cardInfo.setTk1(magCardInfoEntity.getTk1());
			cardInfo.setTk1ValidResult(toLrcEnum(magCardInfoEntity
					.getTk1ValidResult()));
			cardInfo.setTk2(magCardInfoEntity.getTk2());
			cardInfo.setTk2ValidResult(toLrcEnum(magCardInfoEntity
					.getTk2ValidResult()));
			cardInfo.setTk3(magCardInfoEntity.getTk3());
			cardInfo.setTk3ValidResult(toLrcEnum(magCardInfoEntity
					.getTk3ValidResult()));

		}
		cardInfo.setmSlotType(CardSlotTypeEnum.SWIPE);
		if (owner.listener != null) {
			owner.listener.onCardInfo(retCode, cardInfo);
		}
	}
}
