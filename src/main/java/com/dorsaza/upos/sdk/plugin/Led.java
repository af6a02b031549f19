/*
 * Switches device LEDs on or off for script calls: exec picks on or off from the method name, and
 * setLights looks each requested colour name up in a map built at construction and sets that LED
 * through the shared BaseSystemManager instance.
 */
package com.dorsaza.upos.sdk.plugin;

import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.hermes.HermesPluginEntry;
import com.dorsaza.upos.sdk.hermes.HermesPluginResult;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;
import com.dorsaza.upos.sdk.system.BaseSystemManager;
import com.dorsaza.upos.sdk.system.LightModeEnum;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class Led extends HermesPluginEntry {

	private static final String TAG = "Led";
	private HashMap lightModes;

	public Led(){
		// Registers the plugin with an identifier, the name "led" and a version; the colour map is
		// filled right after, so it exists before any exec call.
		super("6b2737ce9f519efcf3b368eb86a383d4", "led", "0.1.0");
		initLightModes();
	}

	private HermesPluginResult setLights(JSONArray executeArgs, JsCallbackContext callbackContext, boolean isOpen){
		HermesPluginResult result = new HermesPluginResult();

		// optJSONArray gives null when the first argument is missing or not an array, which
		// returns "Bad param".
		JSONArray modes = executeArgs.optJSONArray(0);
		if(modes == null) {
			result.setCode(2);
			result.setMessage("Bad param");
			return result;
		}
		try {
			int c = modes.length();
			// Each entry overwrites the result, so the returned code reflects only the last
			// colour; an empty array leaves it with no code set, and a bad entry stops the loop
			// with earlier LEDs already changed.
			for(int i = 0; i < c; i ++) {
				String modeString = modes.getString(i);
				LightModeEnum mode = (LightModeEnum) lightModes.get(modeString);

				if(mode != null) {
					BaseSystemManager.getInstance().setLed(mode, isOpen);
					result.setCode(0);
					result.setMessage("Success");
				} else {
					result.setCode(1);
					result.setMessage("unknown light");
				}
			}

		} catch (JSONException e) {
			result.setCode(2);
			result.setMessage("Bad param");
		} catch (SdkException e) {
			result.setCode(4);
			result.setMessage("Sdk Exception");
		} catch (CallServiceException e) {
			result.setCode(5);
			result.setMessage("Call Service Exception");
		}
		return result;
	}

	private void initLightModes(){
		// Keys are matched case-sensitively, so "red" counts as an unknown light.
		lightModes = new HashMap();
		lightModes.put("RED", LightModeEnum.RED);
		lightModes.put("GREEN", LightModeEnum.GREEN);
		lightModes.put("YELLOW", LightModeEnum.YELLOW);
		lightModes.put("BLUE", LightModeEnum.BLUE);
	}

	@Override
	public HermesPluginResult exec(String action, String method, JSONArray executeArgs, JsCallbackContext callbackContext) {
		HermesPluginResult r = null;
		if (method.equals("on"))
			r = setLights(executeArgs, callbackContext, true);
		else if (method.equals("off"))
			r = setLights(executeArgs, callbackContext, false);
		else {
			r = new HermesPluginResult();
			r.setCode(8);
			r.setMessage("Command not support");
		}
		return r;
	}

}
