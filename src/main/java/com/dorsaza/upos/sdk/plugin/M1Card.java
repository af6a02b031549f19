/*
 * Gives scripts authenticated block access to an M1 card: powerOn maps the slot name and creates
 * the manager and operate-type map, then handleCommand routes authority, readBlock, writeBlock and
 * operateBlock. authority builds an AuthEntity from serial number, key type, block number and
 * Base64 key; the block commands carry block data as Base64 and pass nonzero manager codes
 * through, as in the M0 plugin. The handlers rely on the cardManager and operateTypes set by
 * powerOn, so it must succeed first.
 */
package com.dorsaza.upos.sdk.plugin;

import android.util.Base64;

import com.dorsaza.upos.sdk.card.m1.AuthEntity;
import com.dorsaza.upos.sdk.card.m1.BlockEntity;
import com.dorsaza.upos.sdk.card.m1.KeyTypeEnum;
import com.dorsaza.upos.sdk.card.m1.M1CardManager;
import com.dorsaza.upos.sdk.card.m1.OperateTypeEnum;
import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.hermes.HermesPluginResult;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class M1Card extends BaseCard {

	private static final String TAG = "M1Card";

	private CardSlotTypeEnum slotType;
	private M1CardManager cardManager;
	private HashMap operateTypes;
	/**
	 * Last slot index from CardSlotNames, recorded by powerOn even when the slot name is rejected.
	 */
	private int powerUpFlag = -1;

	/**
	 * Arguments are serial number, key type name, block number and Base64 key, in that order.
	 * Success returns code 0 with no message; any nonzero manager return collapses to code 1
	 * "Fail", unlike the block commands.
	 */
	private HermesPluginResult authority(JSONArray executeArgs, JsCallbackContext callbackContext){
		int errorCode;
		String errorMsg;
		HermesPluginResult result = new HermesPluginResult();
		String serialno;
		String keyType;
		int blkNo;
		String pwd;
		try {
			serialno = executeArgs.getString(0);
			keyType = executeArgs.getString(1);
			blkNo = executeArgs.getInt(2);
			pwd = executeArgs.getString(3);
		}catch (JSONException e) {
			result.setCode(2);
			result.setMessage("Bad param");
			return result;
		}

		// A key type other than TYPEA or TYPEB gives a null enum and code 2 before the key is
		// decoded.
		KeyTypeEnum keyTypeEnum = pwd == null ? null : toKeyType(keyType);
		if(keyTypeEnum == null) {
			result.setCode(2);
			result.setMessage("Bad param");
			return result;
		}
		byte[] pwd_byte = Base64.decode(pwd,Base64.DEFAULT);
		AuthEntity entity = new AuthEntity();
		entity.setSerialNo(serialno);
		entity.setKeyType(keyTypeEnum);
		entity.setBlkNo(blkNo);
		entity.setPwd(pwd_byte);

		try{
			int retCode = cardManager.authority(entity);
			if(retCode == 0){
				result.setCode(0);
				return result;
			}else {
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
		return result;
	}

	/**
	 * Exact, case-sensitive match; "typea" or any other text returns null.
	 */
	private KeyTypeEnum toKeyType(String keyType) {
		if(keyType.equals("TYPEA")) {
			return KeyTypeEnum.KEY_A;
		}else if (keyType.equals("TYPEB")) {
			return KeyTypeEnum.KEY_B;
		}
		return null;
	}

	/**
	 * Argument 0 is the block number; a 0 return sends the block bytes the manager filled in as
	 * Base64 data, and any other return becomes the result code.
	 */
	private HermesPluginResult readBlock(JSONArray executeArgs, JsCallbackContext callbackContext){
		int errorCode;
		String errorMsg;
		HermesPluginResult result = new HermesPluginResult();
		int blkNo;
		try {
			blkNo = executeArgs.getInt(0);
		}catch (JSONException e) {
			result.setCode(2);
			result.setMessage("Bad param");
			return result;
		}
		BlockEntity block = new BlockEntity();
		block.setBlkNo(blkNo);
		try{
			int retCode = cardManager.readBlock(block);
			if(retCode == 0){
				errorCode = 0;
				errorMsg = "Success";
				String blkData = Base64.encodeToString(block.getBlkData(), Base64.DEFAULT);
				result.setData(blkData);
			}else {
				errorCode = retCode;
				errorMsg = "readBlock fail";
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
		return result;
	}

	/**
	 * Arguments are block number and Base64 data; the decoded bytes are written as given, and a
	 * nonzero manager return is passed through.
	 */
	private HermesPluginResult writeBlock(JSONArray executeArgs, JsCallbackContext callbackContext){
		int errorCode;
		String errorMsg;
		HermesPluginResult result = new HermesPluginResult();
		int blkNo;
		String blkData;
		try {
			blkNo = executeArgs.getInt(0);
			blkData = executeArgs.getString(1);
		}catch (JSONException e) {
			result.setCode(2);
			result.setMessage("Bad param");
			return result;
		}
		byte[] data_byte = Base64.decode(blkData,Base64.DEFAULT);
		BlockEntity block = new BlockEntity();
		block.setBlkNo(blkNo);
		block.setBlkData(data_byte);
		try{
			int retCode = cardManager.writeBlock(block);
			if(retCode == 0){
				errorCode = 0;
				errorMsg = "Success";
			}else {
				errorCode = retCode;
				errorMsg = "writeBlock fail";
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
		return result;
	}

	/**
	 * Arguments are operation name, block number, integer value and Base64 data; the name must map
	 * through operateTypes or the call stops with code 2 before the card is touched.
	 */
	private HermesPluginResult operateBlock(JSONArray executeArgs, JsCallbackContext callbackContext) {
		int errorCode;
		String errorMsg;
		HermesPluginResult result = new HermesPluginResult();
		String operateType;
		int blkNo;
		int expr;
		String data;
		try {
			operateType = executeArgs.getString(0);
			blkNo = executeArgs.getInt(1);
			expr = executeArgs.getInt(2);
			data = executeArgs.getString(3);
		} catch (JSONException e) {
			result.setCode(2);
			result.setMessage("Bad param");
			return result;
		}
		if(data == null) {
			result.setCode(2);
			result.setMessage("Bad param");
			return result;
		}
		OperateTypeEnum operateTypeEnum = (OperateTypeEnum) operateTypes.get(operateType);
		if(operateTypeEnum == null) {
			result.setCode(2);
			result.setMessage("unknown operate type");
			return result;
		}
		try{
			byte[] operData_byte = Base64.decode(data,Base64.DEFAULT);
			int retCode = cardManager.operateBlock(operateTypeEnum, blkNo, expr, operData_byte);
			if(retCode == 0){
				errorCode = 0;
				errorMsg = "Success";
			}else {
				errorCode = retCode;
				errorMsg = "operateBlock fail";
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
		return result;
	}

	/**
	 * INCREMENT, DECREMENT and RESTORE map to PLUS, SUB and BACKUP; rebuilt on every successful
	 * powerOn.
	 */
	private void initOperateTypes(){
		operateTypes = new HashMap();
		operateTypes.put("INCREMENT", OperateTypeEnum.PLUS);
		operateTypes.put("DECREMENT", OperateTypeEnum.SUB);
		operateTypes.put("RESTORE", OperateTypeEnum.BACKUP);
	}

	@Override
	public int powerOn(String slotName, byte[] atr) {
		int retCode;

		// An unknown slot name returns 2 and keeps any manager from an earlier powerOn.
		slotType = CardSlotNames.toCardSlotType(slotName);
		powerUpFlag = CardSlotNames.getLastSlotIndex();
		if (slotType == null) {
			retCode = 2;
			return retCode;
		}
		cardManager = new M1CardManager();
		initOperateTypes();
		return 0;
	}

	@Override
	public HermesPluginResult handleCommand(String action, JSONArray executeArgs, JsCallbackContext callbackContext) {
		HermesPluginResult r = null;

		// Unrecognised actions return code 8.
		if(action.equals("authority")){
			r = authority(executeArgs, callbackContext);
		}else if(action.equals("readBlock")){
			r = readBlock(executeArgs, callbackContext);
		}else if(action.equals("writeBlock")) {
			r = writeBlock(executeArgs, callbackContext);
		}else if(action.equals("operateBlock")){
			r = operateBlock(executeArgs, callbackContext);
		}else{
			r = new HermesPluginResult();
			r.setCode(8);
			r.setMessage("Command not support");
		}
		return r;
	}

}
