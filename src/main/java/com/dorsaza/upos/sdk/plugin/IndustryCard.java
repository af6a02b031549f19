/*
 * Bridges script calls to an industry-card manager: powerOn maps a slot name to a slot type,
 * creates the manager and may initialise the card, handleCommand routes "communicate" and
 * "getCardType", and release quits the manager. communicate parses a Base64 command APDU into
 * header, Lc, data and Le, exchanges it with the card and sends the response data plus two status
 * bytes back through the callback as Base64. cardManager and slotType are set by powerOn and
 * cleared by release. Error codes are 1 for failure, 2 for bad parameters, 4 and 5 for the two SDK
 * exception types, and 8 for unknown commands.
 */
package com.dorsaza.upos.sdk.plugin;

import android.util.Base64;

import com.dorsaza.upos.sdk.card.industry.IndustryCardApdu;
import com.dorsaza.upos.sdk.card.industry.IndustryCardManager;
import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.hermes.HermesPluginResult;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndustryCard extends BaseCard {

	private static final String TAG = "IndustryCard";

	private IndustryCardManager cardManager;
	private CardSlotTypeEnum slotType;
	/**
	 * Last slot index taken from CardSlotNames on each powerOn; a value of zero skips card
	 * initialisation there.
	 */
	private int powerUpFlag = 1;

	/**
	 * Expects executeArgs[0] as the callback id and executeArgs[1] as the Base64 APDU; the card
	 * reply goes out through the callback, while the returned result carries only error codes.
	 */
	private HermesPluginResult communicate(JSONArray executeArgs, JsCallbackContext callbackContext) {

		// get send and receive data
		HermesPluginResult result = new HermesPluginResult();

		try {

			String callbackId = executeArgs.getString(0);
			// the format of apdu_base64 is CLA+INS+P1+P2+Lc+ Data + Le、CLA+INS+P1+P2、CLA+INS+P1+P2+Le 、CLA+INS+P1+P2+Lc+Data
			String apdu_base64 = executeArgs.getString(1);
			callbackContext.setCallbackId(callbackId);

			// Malformed Base64 throws IllegalArgumentException, caught at the end as "Bad param"
			// with no callback sent.
			byte[] apduData = Base64.decode(apdu_base64, Base64.DEFAULT);
			if(apduData == null || apduData.length <= 0){
				result.setCode(2);
				result.setMessage("apduData is null");
				sendResult(callbackContext, callbackId, 2, "illegal length");
				return result;
			}
			IndustryCardApdu apdu = new IndustryCardApdu();
			int apdu_length = apduData.length;
			boolean legal_apdu = true;

			if(apdu_length >= 4) {
				apdu.setCla(apduData[0]);
				apdu.setIns(apduData[1]);
				apdu.setP1(apduData[2]);
				apdu.setP2(apduData[3]);

				if(apdu_length == 5) {//Apdu：CLA+INS+P1+P2+Le
					apdu.setLe(apduData[4]);
				} else if(apdu_length > 5) {//a 4-byte Apdu is the header CLA+INS+P1+P2 only
					// Lc is read unsigned, so 0x80 gives 128 rather than -128. Example: with Lc 2,
					// a 7-byte APDU (5+2) carries data only, an 8-byte one (6+2) also has a
					// trailing Le, and any other length is rejected as illegal.
					int Lc = (apduData[4] & 0xff);
					apdu.setLc(Lc);

					byte [] dataIn = new byte[Lc];
					if(apdu_length == (5 + Lc)) {//Apdu: CLA+INS+P1+P2+Lc+Data
						System.arraycopy(apduData, 5, dataIn, 0, Lc);
						apdu.setDataIn(dataIn);
					} else if(apdu_length == (6 + Lc)) {//Apdu: CLA+INS+P1+P2+Lc+Data+Le
						System.arraycopy(apduData, 5, dataIn, 0, Lc);
						apdu.setDataIn(dataIn);
						apdu.setLe(apduData[5 + Lc]);
					} else {
						legal_apdu = false;
					}
				}
			} else {
				legal_apdu = false;
			}

			int ret_val = legal_apdu ? 0 : 1;//合法
			if(ret_val == 1) {
				result.setCode(2);
				result.setMessage("illegal length");
				sendResult(callbackContext, callbackId, 2, "illegal length");
				return result;
			}

			try {
				if (cardManager != null) {
					ret_val = cardManager.exchange(apdu);
				}
			} catch (SdkException e) {
				result.setCode(4);
				result.setMessage("Sdk Exception");
				sendResult(callbackContext, callbackId, 4, "Sdk Exception");
				return result;
			} catch (CallServiceException e) {
				result.setCode(5);
				result.setMessage("Call Service Exception");
				sendResult(callbackContext, callbackId, 5, "Call Service Exception");
				return result;
			}

			// A nonzero return counts as failure only when a status byte is zero; otherwise the
			// card reply is still returned, tagged with innerCode.
			if (ret_val != 0 && (0 == apdu.getSwa() || 0 == apdu.getSwb())) {
				result.setCode(1);
				result.setMessage("communicate failed");
				sendResult(callbackContext, callbackId, 1, "communicate failed");
				return result;
			}

			int receive_len = apdu.getDataOutLen();
			byte[] dataOut = apdu.getDataOut();
			byte sw1 = apdu.getSwa();
			byte sw2 = apdu.getSwb();
			// The reply is the received data followed by SW1 and SW2; for 3 received bytes the
			// array has 5 entries, with the status bytes at indexes 3 and 4.
			byte[] responseData = new byte[receive_len + 2];
			if (receive_len > 0)
				System.arraycopy(dataOut, 0, responseData, 0, receive_len);
			responseData[receive_len] = sw1;
			responseData[receive_len + 1] = sw2;
			String responseData_base64 = Base64.encodeToString(responseData, Base64.DEFAULT);
			JSONArray ret = new JSONArray();
			JSONObject errMsg = null;
			if (ret_val != 0) {
				try {
					errMsg = new JSONObject();
					errMsg.put("innerCode", ret_val);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// The callback array is [error object or null, Base64 reply]; errMsg stays null when
			// the exchange returned 0.
			ret.put(errMsg);
			ret.put(responseData_base64);
			callbackContext.sendCallback(ret);
		} catch (JSONException | IllegalArgumentException e) {
			result.setCode(2);
			result.setMessage("Bad param");
		}
		return result;
	}

	/**
	 * Returns the manager's card type string as data with code 0; a null or empty type, or no
	 * manager at all, yields code 1.
	 */
	private  HermesPluginResult getCardType(){
		int errorCode;
		String errorMsg;
		HermesPluginResult result = new HermesPluginResult();
		try{
			if (cardManager != null){
				String type = cardManager.getCardType();
				if(type == null || type.isEmpty()){
					errorCode = 1;
					errorMsg = "Fail";
				}else{
					errorCode = 0;
					errorMsg = "Success";
					result.setData(type);
				}
			}else{
				errorCode = 1;
				errorMsg = "Fail";
			}
		}catch (SdkException e) {
			errorCode = 4;
			errorMsg = "Sdk Exception";
		}catch (CallServiceException e) {
			errorCode = 5;
			errorMsg = "Call Service Exception";
		}
		result.setCode(errorCode);
		result.setMessage(errorMsg);
		return  result;
	}

	@Override
	public int powerOn(String slotName, byte[] atr) {
		int retCode;

		// A null ATR is replaced by a 512-byte buffer before it is handed to init.
		if (atr == null)
			atr = new byte[512];
		slotType = CardSlotNames.toCardSlotType(slotName);
		// Read before the null-slot check, so powerUpFlag changes even when the slot name is
		// rejected.
		powerUpFlag = CardSlotNames.getLastSlotIndex();
		if (slotType == null){
			retCode = 2;
			return retCode;
		}
		cardManager = new IndustryCardManager();
		retCode = 0;
		// the card is only initialised when a power-up flag is set
		if (powerUpFlag != 0 && slotType != null) {
			try {
				boolean iRet = cardManager.init(atr,slotType);

				if (!iRet) {
					retCode = 1;
				}
			} catch (SdkException e) {
				retCode = 4;
			} catch (CallServiceException e) {
				retCode = 5;
			}
		}
		return retCode;
	}

	@Override
	public HermesPluginResult handleCommand(String action, JSONArray executeArgs, JsCallbackContext callbackContext) {
		HermesPluginResult r = null;
		if (action.equals("communicate")) {
			r = communicate(executeArgs, callbackContext);
		}else if(action.equals("getCardType")){
			r = getCardType();
		} else {
			r = new HermesPluginResult();
			r.setCode(8);
			r.setMessage("Command not support");
		}
		return r;
	}

	/**
	 * Clears slotType even without a manager; if quit throws, cardManager and slotType keep their
	 * values and code 4 or 5 is returned.
	 */
	@Override
	public int release() {
		int retCode;
		try {
			if (cardManager != null) {
				cardManager.quit();
				cardManager = null;
			}
			slotType = null;
			retCode = 0;
		} catch (SdkException e) {
			retCode = 4;
		} catch (CallServiceException e) {
			retCode = 5;
		}
		return retCode;
	}
}
