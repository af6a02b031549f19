/*
 * Gives scripts block access to an M0 card: powerOn maps the slot name and creates the card
 * manager and operate-type map, and handleCommand routes readBlock, writeBlock and operateBlock.
 * Each handler reads positional JSON arguments, moves block data as Base64 in both directions, and
 * turns the manager's return value or exceptions into a result code and message. The handlers use
 * cardManager and operateTypes without null checks, so powerOn must succeed before any command.
 */
package com.dorsaza.upos.sdk.plugin;

import android.util.Base64;

import com.dorsaza.upos.sdk.card.m0.BlockEntity;
import com.dorsaza.upos.sdk.card.m0.M0CardManager;
import com.dorsaza.upos.sdk.card.m0.OperateTypeEnum;
import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.hermes.HermesPluginResult;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class M0Card extends BaseCard {

	private static final String TAG = "M0Card";

	private CardSlotTypeEnum slotType;
	private M0CardManager cardManager;
	private HashMap operateTypes;

	/**
	 * Argument 0 is the block number; on a 0 return the block bytes filled in by the manager are
	 * returned as Base64 data, otherwise the manager's code is passed through.
	 */
	private HermesPluginResult readBlock(JSONArray executeArgs, JsCallbackContext callbackContext){
		int errorCode;
		String errorMsg;
		HermesPluginResult result = new HermesPluginResult();
		int blkNo;
		try {
			blkNo =executeArgs.getInt(0);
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
	 * Arguments are the block number then Base64 block data; a nonzero manager return is passed
	 * through as the result code.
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
	 * Arguments are operation name, block number, an integer value and Base64 data, in that order;
	 * the name is mapped through operateTypes before the manager is called.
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
		// Names other than INCREMENT, DECREMENT and RESTORE get code 2 with "unknown operate type"
		// and never reach the card.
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
	 * Maps the script-side operation names to the manager's enum values; rebuilt on each
	 * successful powerOn.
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

		// An unknown slot name returns 2 and leaves any cardManager from an earlier powerOn in
		// place.
		slotType = CardSlotNames.toCardSlotType(slotName);
		if (slotType == null) {
			retCode = 2;
			return retCode;
		}
		cardManager = new M0CardManager();
		initOperateTypes();
		return 0;
	}

	/**
	 * Dispatches on the action name; anything else gets code 8.
	 */
	@Override
	public HermesPluginResult handleCommand(String action, JSONArray executeArgs, JsCallbackContext callbackContext) {
		HermesPluginResult r = null;

		if(action.equals("readBlock")){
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
