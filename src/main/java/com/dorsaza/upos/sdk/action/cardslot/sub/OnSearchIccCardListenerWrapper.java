/*
 * Receives the card search callback from the ICC or RF reader service and turns it into a
 * CardInfoEntity for the owning ReadIccCardAction's listener. The owner's shared listenState acts
 * as a one-shot gate: a callback proceeds only if it finds START_LISTENER, and it sets LISTENED
 * under that object's lock, so a later callback returns early. The reporting reader is then
 * registered with UposServiceManager. The bundle's card type, serial and extra bytes are copied,
 * and the listener gets the service's return code. Finally the owner's listenState reference is
 * cleared.
 */
package com.dorsaza.upos.sdk.action.cardslot.sub;

import android.os.Bundle;

import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.action.cardslot.ReadCardState;
import com.dorsaza.upos.sdk.cardslot.CardInfoEntity;
import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.cardslot.CardTypeEnum;
import com.dorsaza.upos.sdk.utils.common.ByteUtils;
import com.dorsaza.upos.uapi.device.reader.icc.IccCardReader;
import com.dorsaza.upos.uapi.device.reader.icc.OnSearchIccCardListener;
import com.dorsaza.upos.uapi.device.reader.icc.OnSearchIccCardListener$Stub;

class OnSearchIccCardListenerWrapper extends OnSearchIccCardListener$Stub {
	private CardSlotTypeEnum slotType;
	private IccCardReader reader;
	/**
	 * Shared with ReadIccCardAction; this class reads and writes its listener and listenState
	 * fields.
	 */
	final ReadIccCardAction owner;

	public OnSearchIccCardListenerWrapper(ReadIccCardAction owner,
			IccCardReader reader, CardSlotTypeEnum slotType) {
		this.owner = owner;
		this.reader = reader;
		this.slotType = slotType;
	}

	// Delivers only the first result after listening started; the card type
	// reported in the bundle is mapped to CardTypeEnum.
	@Override
	public void onSearchResult(int retCode, Bundle bundle) {

		synchronized (owner.listenState) {
			if (owner.listenState.state != ReadCardState.START_LISTENER) {
				return;
			}
			owner.listenState.state = ReadCardState.LISTENED;
		}
		// Registers the reader that answered with the service manager before the bundle is parsed,
		// whatever retCode is.
		UposServiceManager.getInstance().setIccCardReader(
				(reader));
		CardTypeEnum cardType = null;
		CardInfoEntity cardInfo = new CardInfoEntity();
		// A null bundle yields an entity with only the FALL_BACK type and the slot set.
		if (bundle != null) {
			// A missing or null CardType gives FALL_BACK. A string that matches none of the
			// constants' toString() values below leaves cardType null.
			if (bundle.containsKey("CardType")
					&& (bundle.getString("CardType") != null)) {
				if (bundle.getString("CardType").equals(
						CardTypeEnum.AT24CXX.toString())) {
					cardType = CardTypeEnum.AT24CXX;
				} else if (bundle.getString("CardType").equals(
						CardTypeEnum.AT88SC102.toString())) {
					cardType = CardTypeEnum.AT88SC102;
				} else if (bundle.getString("CardType").equals(
						CardTypeEnum.AT88SC1604.toString())) {
					cardType = CardTypeEnum.AT88SC1604;
				} else if (bundle.getString("CardType").equals(
						CardTypeEnum.AT88SC1608.toString())) {
					cardType = CardTypeEnum.AT88SC1608;
				} else if (bundle.getString("CardType").equals(
						CardTypeEnum.CPUCARD.toString())) {
					cardType = CardTypeEnum.CPUCARD;
				} else if (bundle.getString("CardType").equals(
						CardTypeEnum.FALL_BACK.toString())) {
					cardType = CardTypeEnum.FALL_BACK;
				} else if (bundle.getString("CardType").equals(
						CardTypeEnum.FELICA.toString())) {
					cardType = CardTypeEnum.FELICA;
				} else if (bundle.getString("CardType").equals(
						CardTypeEnum.M1CARD.toString())) {
					cardType = CardTypeEnum.M1CARD;
				} else if (bundle.getString("CardType").equals(
						CardTypeEnum.SLE44X2.toString())) {
					cardType = CardTypeEnum.SLE44X2;
				} else if (bundle.getString("CardType").equals(
						CardTypeEnum.SLE44X8.toString())) {
					cardType = CardTypeEnum.SLE44X8;
				} else if (bundle.getString("CardType").equals(
						CardTypeEnum.M0CARD.toString())) {
					cardType = CardTypeEnum.M0CARD;
				}
			} else {
				cardType = CardTypeEnum.FALL_BACK;
			}

			// The m1_sn bytes are turned into text by ByteUtils.ascii2Str and become the card
			// number; without them the card number stays unset.
			if (bundle.getByteArray("m1_sn") != null) {
				cardInfo.setCardNo(ByteUtils.ascii2Str(bundle
						.getByteArray("m1_sn")));
			}

			// CardOther is copied only when the key is present in the bundle.
			if (bundle.containsKey("CardOther")) {
				cardInfo.setCardOther(bundle
						.getByteArray("CardOther"));
			}
		} else {
			cardType = CardTypeEnum.FALL_BACK;
		}
		cardInfo.setActuralEnterType(cardType);
		cardInfo.setmSlotType(slotType);

		if (owner.listener != null) {
			owner.listener.onCardInfo(retCode, cardInfo);
		}
		// Drops the owner's reference to the shared state after the listener has been called.
		owner.listenState = null;
	}
}
