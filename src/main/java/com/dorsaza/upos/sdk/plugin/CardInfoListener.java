/*
 * Handles the outcome of a card read: it stops reading, maps slot and card type to names, and
 * answers the JavaScript context that CardReader holds for this listener. On success, chip and
 * contactless types get a {type, slot} object with an optional card number and Base64 extra data,
 * magnetic cards get track data built by CardReader, and other types get an error. On failure it
 * sends an error together with the slot. Each outcome branch clears the reader's active read task.
 */
package com.dorsaza.upos.sdk.plugin;

import android.util.Base64;

import com.dorsaza.upos.sdk.cardslot.CardInfoEntity;
import com.dorsaza.upos.sdk.cardslot.CardTypeEnum;
import com.dorsaza.upos.sdk.cardslot.OnCardInfoListener;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CardInfoListener implements OnCardInfoListener {

	final CardReader reader;

	CardInfoListener(CardReader reader) {
		this.reader = reader;
	}

	@Override
	public void onCardInfo(int retCode, CardInfoEntity cardinfo) {
		String logMessage;

		// Reading is stopped first whatever the result; failures to stop are ignored so the result
		// is still reported.
		try {
			this.reader.cardSlotManager.stopRead();
		} catch (SdkException e) {

		} catch (CallServiceException e) {

		}

		logMessage = "onCardInfo [arg0: " + retCode + ", arg1: " + cardinfo
				+ "]";

		String slotName = null;

		// slotName stays null when the entity has no slot type; the listed-type branch then
		// reports a type mismatch, and the failure branch sends its data object without a slot
		// entry, because org.json drops a key put with a null value.
		if (cardinfo.getmSlotType() != null) {
			slotName = CardSlotNames
					.slotTypeToName(cardinfo.getmSlotType());
		}

		if (retCode == SUCCESS) {
			CardTypeEnum cardType = cardinfo.getActuralEnterType();

			if (cardType == null) {
				JsCallbackContext context = reader.getContext(this);
				reader.sendErrorResult(context, 1, "CardType is null");
				reader.removeContext(this);
				reader.activeReadTask = null;
				return;
			}

			// The listed types report type and slot, and MAG_CARD reports track data. Any other
			// type, such as INDUSTRYCARD, answers with an error and clears the context and active
			// task.
			switch (cardType) {
			case M0CARD:
			case M1CARD:
			case AT88SC102:
			case AT88SC1604:
			case AT88SC1608:
			case AT24CXX:
			case CPUCARD:
			case FELICA:
			case SLE44X8:
			case SLE44X2:
				// The context is taken before it is removed, and the active task is cleared before
				// the reply is built, so both are cleared even if building the reply throws.
				JsCallbackContext context = reader.getContext(this);
				reader.removeContext(this);
				reader.activeReadTask = null;

				JSONArray response = new JSONArray();
				JSONObject err;

				try {
					String cardTypeName = CardSlotNames
							.cardTypeToName(cardinfo.getActuralEnterType());

					if (cardinfo.getActuralEnterType() == null
							|| slotName == null) {
						err = reader.buildResult(1, "Type dismatch");
						response.put(err);
					} else {

						JSONObject result = new JSONObject();

						result.put("type", cardTypeName);
						result.put("slot", slotName);

						// Only M1 and CPU cards add the card number as "data", and only when it is
						// non-empty.
						if (cardinfo.getActuralEnterType() == CardTypeEnum.M1CARD
								|| cardinfo.getActuralEnterType() == CardTypeEnum.CPUCARD) {
							String cardno = cardinfo.getCardNo();
							logMessage = "find card, cardNo:" + cardno;

							if (cardno != null && !cardno.isEmpty()) {
								result.put("data", cardno);
							}
						}

						byte[] cardOther = cardinfo.getCardOther();

						// Extra bytes are Base64-encoded with the platform's DEFAULT flags, which
						// insert line breaks into long output.
						if (cardOther != null && cardOther.length > 0) {
							String dataBase64 = Base64.encodeToString(
									cardOther, Base64.DEFAULT);

							if (dataBase64 != null && !dataBase64.isEmpty()) {
								result.put("cardOther", dataBase64);
							}
						}

						// A null first element tells the caller there was no error; JSONArray
						// keeps it as a null entry so the result stays at index 1.
						err = null;

						response.put(err);
						response.put(result);
					}

					context.sendCallback(response);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case MAG_CARD:
				context = reader.getContext(this);
				reader.removeContext(this);
				reader.activeReadTask = null;

				TrackInfoJson data = this.reader
						.buildTrackData(retCode, cardinfo);

				response = new JSONArray();

				// retCode is always SUCCESS inside this branch, so err is null here and the array
				// starts with a null error entry.
				err = retCode != SUCCESS ? reader.buildCodeResult(retCode) : null;
				response.put(err);

				// When buildTrackData returns null, the response holds only the null error entry.
				if (data != null) {
					response.put(data);
				}

				context.sendCallback(response);
				break;
			default:
				context = reader.getContext(this);
				reader.sendErrorResult(context, 1, "Type dismatch");
				reader.removeContext(this);
				reader.activeReadTask = null;
				break;
			}
		} else {
			JsCallbackContext context = reader.getContext(this);

			JSONArray response = new JSONArray();
			// Failure codes map to innerCode 1, except -3 which maps to 9; for example, retCode -3
			// on an ICC1 read sends {innerCode: 9, message: "AcquireCard fail"} followed by {slot:
			// "ICC1"}.
			int errCode = 1;

			if (-3 == retCode) {
				errCode = 9;
			}

			try {
				JSONObject err = new JSONObject();
				err.put("innerCode", errCode);
				err.put("message", "AcquireCard fail");

				JSONObject data = new JSONObject();
				data.put("slot", slotName);

				response.put(err);
				response.put(data);

				logMessage = "acquireCard fail slottype:" + data;
				context.sendCallback(response);
				// The context is removed only after a successful send; if building the JSON
				// throws, it stays registered while the active task is still cleared.
				reader.removeContext(this);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			reader.activeReadTask = null;
		}
	}
}
