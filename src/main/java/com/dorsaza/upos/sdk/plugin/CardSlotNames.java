/*
 * Converts between the strings used by the JavaScript side and the SDK's card type, card slot and
 * PSAM slot enums. Each direction is a chain of comparisons or a switch over the same constants,
 * so adding a name means updating the constant list and both matching converters. It also keeps
 * one static slot index that callers set and read.
 */
package com.dorsaza.upos.sdk.plugin;

import com.dorsaza.upos.sdk.card.psam.PsamSlotNoEnum;
import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.cardslot.CardTypeEnum;

public class CardSlotNames {
	
	/**
	 * The name constants are public and not final, so reassigning one changes what the converters
	 * both accept and produce.
	 */
	public static String SWIPE_NAME = "SWIPE";
	public static String ICC1_NAME = "ICC1";
	public static String ICC2_NAME = "ICC2";
	public static String ICC3_NAME = "ICC3";
	public static String PSAM1_NAME = "PSAM1";
	public static String PSAM2_NAME = "PSAM2";
	public static String PSAM3_NAME = "PSAM3";
	public static String RF_NAME = "RF";
	public static String RFATR_NAME = "RFATR";
	
	public static String MAGCARD_NAME = "MAGCARD";
	public static String CPUCARD_NAME = "CPUCARD";
	public static String M1CARD_NAME = "M1CARD";
	public static String INDUSTRYCARD_NAME = "INDUSTRYCARD";

	public static String SLE44X2_NAME = "SLE44X2";
	public static String SLE44X8_NAME = "SLE44X8";
	public static String AT24CXX_NAME = "AT24CXX";
	public static String AT88SC102_NAME = "AT88SC102";
	public static String AT88SC1604_NAME = "AT88SC1604";
	public static String AT88SC1608_NAME = "AT88SC1608";
	public static String M0CARD_NAME = "M0CARD";
	public static String FELICA_NAME = "FELICA";
	
	/**
	 * One value shared by every caller in the process, -1 until setLastSlotIndex is called;
	 * nothing here synchronizes access to it.
	 */
	private static int lastSlotIndex = -1;

	public static int getLastSlotIndex() {
		return lastSlotIndex;
	}

	/**
	 * Matching is exact and case-sensitive: "M1CARD" gives CardTypeEnum.M1CARD but "m1card" gives
	 * null, and a null name throws NullPointerException.
	 */
	public static CardTypeEnum toCardType(String cardTypeName) {
		CardTypeEnum type = null;
		
		if(cardTypeName.equals(MAGCARD_NAME)) {
			type = CardTypeEnum.MAG_CARD;
		} else if(cardTypeName.equals(CPUCARD_NAME)) {
			type = CardTypeEnum.CPUCARD;
		} else if(cardTypeName.equals(M1CARD_NAME)) {
			type = CardTypeEnum.M1CARD;
		} else if(cardTypeName.equals(SLE44X2_NAME)) {
			type = CardTypeEnum.SLE44X2;
		} else if(cardTypeName.equals(SLE44X8_NAME)) {
			type = CardTypeEnum.SLE44X8;
		} else if(cardTypeName.equals(AT24CXX_NAME)) {
			type = CardTypeEnum.AT24CXX;
		} else if(cardTypeName.equals(AT88SC102_NAME)) {
			type = CardTypeEnum.AT88SC102;
		} else if(cardTypeName.equals(AT88SC1604_NAME)) {
			type = CardTypeEnum.AT88SC1604;
		} else if(cardTypeName.equals(AT88SC1608_NAME)) {
			type = CardTypeEnum.AT88SC1608;
		} else if(cardTypeName.equals(INDUSTRYCARD_NAME)) {
			type = CardTypeEnum.INDUSTRYCARD;
		} else if(cardTypeName.equals(M0CARD_NAME)) {
			type = CardTypeEnum.M0CARD;
		} else if(cardTypeName.equals(FELICA_NAME)) {
			type = CardTypeEnum.FELICA;
		}
		
		return type;
	}
	
	/**
	 * Enum values without a case return null, and a null type throws NullPointerException from the
	 * switch.
	 */
	public static String cardTypeToName(CardTypeEnum type) {
		String typeName = null;
		
		switch(type) {
		case MAG_CARD:
			typeName = MAGCARD_NAME;
			break;
		case M1CARD:
			typeName = M1CARD_NAME;
			break;
		case CPUCARD:
			typeName = CPUCARD_NAME;
			break;
		case SLE44X2:
			typeName = SLE44X2_NAME;
			break;
		case SLE44X8:
			typeName = SLE44X8_NAME;
			break;
		case AT24CXX:
			typeName = AT24CXX_NAME;
			break;
		case AT88SC102:
			typeName = AT88SC102_NAME;
			break;
		case AT88SC1604:
			typeName = AT88SC1604_NAME;
			break;
		case AT88SC1608:
			typeName = AT88SC1608_NAME;
			break;
		case INDUSTRYCARD:
			typeName = INDUSTRYCARD_NAME;
			break;
		case M0CARD:
			typeName = M0CARD_NAME;
			break;
		case FELICA:
			typeName = FELICA_NAME;
			break;
		}
		
		return typeName;
	}

	/**
	 * Only the three PSAM names are recognised; any other name returns null, and a null name
	 * throws NullPointerException.
	 */
	public static PsamSlotNoEnum toPsamSlotNo(String psamName) {
		PsamSlotNoEnum psamslotNo = null;
		if (psamName.equals(PSAM1_NAME)) {
			psamslotNo = PsamSlotNoEnum.PSAM1;
		} else if (psamName.equals(PSAM2_NAME)) {
			psamslotNo = PsamSlotNoEnum.PSAM2;
		} else if (psamName.equals(PSAM3_NAME)) {
			psamslotNo = PsamSlotNoEnum.PSAM3;
		}
		return psamslotNo;
	}

	/**
	 * Slot types without a case return null, which CardInfoListener treats as a missing slot.
	 */
	public static String slotTypeToName(CardSlotTypeEnum slotType) {
		String slotName = null;
		
		switch (slotType) {
		case SWIPE:
			slotName = SWIPE_NAME;
			break;
		case RFATR:
			slotName = RFATR_NAME;
			break;
		case RF:
			slotName = RF_NAME;
			break;
		case ICC1:
			slotName = ICC1_NAME;
			break;
		case ICC2:
			slotName = ICC2_NAME;
			break;
		case ICC3:
			slotName = ICC3_NAME;
			break;
		}
		
		return slotName;
	}
	
	/**
	 * Inverse of slotTypeToName for the six slot names; PSAM names are not slot types here and
	 * give null.
	 */
	public static CardSlotTypeEnum toCardSlotType(String slotName) {
		CardSlotTypeEnum slotType = null;

		if (slotName.equals(SWIPE_NAME)) {
			slotType = CardSlotTypeEnum.SWIPE;
		} else if (slotName.equals(ICC1_NAME)) {
			slotType = CardSlotTypeEnum.ICC1;
		} else if (slotName.equals(ICC2_NAME)) {
			slotType = CardSlotTypeEnum.ICC2;
		} else if (slotName.equals(ICC3_NAME)) {
			slotType = CardSlotTypeEnum.ICC3;
		} else if (slotName.equals(RF_NAME)) {
			slotType = CardSlotTypeEnum.RF;
		} else if (slotName.equals(RFATR_NAME)) {
			slotType = CardSlotTypeEnum.RFATR;
		}

		return slotType;
	}
	
	public static void setLastSlotIndex(int index) {
		lastSlotIndex = index;
	}
}
