/*
 * A JSON object describing card track data, with "type", "slot" and "data" keys. Track entries are
 * collected with putTrackInfo in a separate object, and they appear under "data" only once
 * attachData has run. The getters throw JSONException unchecked when their key is missing.
 */
package com.dorsaza.upos.sdk.plugin;

import com.dorsaza.upos.sdk.cardslot.LrcEnum;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackInfoJson extends JSONObject{
	private final String typeKey = "type";
	private final String slotKey = "slot";
	private final String dataKey = "data";
	/**
	 * Per-track results are collected here, keyed by the caller's track key.
	 */
	private JSONObject entries = new JSONObject();
	
	public String getType(){
		try {
			return getString(typeKey);
		} catch (JSONException e) {
			throw rethrow(e);
		}
	}
	
	public void setType(String type){
		try {
			put(typeKey, type);
		} catch (JSONException e) {
			throw rethrow(e);
		}
	}
	
	public void putTrackInfo(String key,String data, LrcEnum lrc) throws JSONException{
		JSONObject jsonObject = new JSONObject();
		try {
			if(null == data){
				// Putting null removes a key in org.json, so a missing track ends up as just
				// {errMsg: "get track info fail"}.
				jsonObject.put("flag", null);
				jsonObject.put("data", null);
				jsonObject.put("errMsg", "get track info fail");
			}else{
				jsonObject.put("flag", "SUCCESS");
				jsonObject.put("errMsg", "SUCCESS");
				// An lrc whose toInt is 1 marks the track FAILED, even though its data is still
				// stored.
				if(1 == lrc.toInt()){
					jsonObject.put("flag", "FAILED");
					jsonObject.put("errMsg", "FAILED");
				}
				jsonObject.put("data", data);
			}
			entries.put(key, jsonObject);
		} catch (JSONException e) {
			throw e;
		}
	}
	
	public String getSlot(){
		try {
			return getString(slotKey);
		} catch (JSONException e) {
			throw rethrow(e);
		}
	}
	
	public void setSlot(String slot){
		try {
			put(slotKey, slot);
		} catch (JSONException e) {
			throw rethrow(e);
		}
	}
	
	public void attachData(){
		try {
			put(dataKey, entries);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public JSONObject getData(){
		// Gives null until attachData has been called.
		return optJSONObject(dataKey);
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is erased at runtime, so the cast is unchecked and the original exception is thrown as
		// is. The return type lets callers write throw rethrow(e), but the method never returns.
		throw (T) thrown;
	}
}
