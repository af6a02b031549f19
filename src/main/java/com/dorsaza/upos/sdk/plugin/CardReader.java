/*
 * Exposes card-slot operations to a JavaScript bridge. exec routes an action name to one of four
 * operations: an async card read, a stop request, an IC-card presence check, or a synchronous PSAM
 * configuration step. Each returns a HermesPluginResult with a numeric code and message. The async
 * read turns a JSON list of card/slot requests into enum sets and per-slot option Bundles, pushes
 * those Bundles to CardSlotManager, then starts readCard with a CardInfoListener that also serves
 * as the key for the stored JS callback. activeReadTask acts as the shared busy flag, and eptType,
 * isUserExc, slotConfigs and the tlp parameters live in fields, so values from one call carry into
 * later ones unless overwritten.
 */
package com.dorsaza.upos.sdk.plugin;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.dorsaza.upos.sdk.card.psam.PsamCardManager;
import com.dorsaza.upos.sdk.card.psam.PsamSlotNoEnum;
import com.dorsaza.upos.sdk.cardslot.CardInfoEntity;
import com.dorsaza.upos.sdk.cardslot.CardSlotManager;
import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.cardslot.CardTypeEnum;
import com.dorsaza.upos.sdk.cardslot.IcSlotOptions;
import com.dorsaza.upos.sdk.cardslot.SwipeSlotOptions;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.hermes.HermesPluginEntry;
import com.dorsaza.upos.sdk.hermes.HermesPluginResult;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result codes used here: 0 success, 1 slot busy or config rejected, 2 bad or unrecognised
 * parameters, 3 cancellation sent to a pending read, 4 SdkException, 5 CallServiceException, 8
 * unknown action.
 */
public class CardReader extends HermesPluginEntry {
    private static final String logTag = "CarReader";
    private HashMap cache;
    private JsCallbackContext pluginCallback;

    CardSlotManager cardSlotManager;
    private PsamCardManager psamCardManager;
    /**
     * Non-null while an async read is outstanding; it is also the key under which the JS callback
     * is stored with putContext, so every place that nulls it first calls removeContext on it.
     */
    CardInfoListener activeReadTask;
    /**
     * Filled by parseTlpData from magnetic-card options and passed to every readCard call; nothing
     * in this class clears it, so keys from an earlier request remain.
     */
    private Map tlpParams;
    private SwipeSlotOptions swipeOptions;
    /**
     * Caller-facing volMode values; the parsers map them to icc_vol in reverse order (2 to 0, 1 to
     * 1, 0 to 2).
     */
    private int volModeLevel2;
    private int volModeLevel1;
    private int volModeLevel0;
    /**
     * Caller-facing powerMode values: 1 selects icc_speed 1, 6 selects icc_speed 0 with PPS off,
     * and any other value leaves speed unset.
     */
    private int speedFast;
    private int speedSlow;
    /**
     * -1 means no device type was requested; only values of 0 or more are written into a slot
     * Bundle.
     */
    private int eptType;
    private boolean userExcFlag;

    private IcSlotOptions icOptions;
    /**
     * Per-slot Bundles keyed by CardSlotTypeEnum, sent through CardSlotManager.setConfig before a
     * read whenever the map is non-empty.
     */
    private Map slotConfigs;

    public CardReader() {
        // Passes the plugin identifier, name and version to HermesPluginEntry.
        super("000334baf882b1e1a2f33f17cdc5ab87", "cardreader", "0.1.0");

        this.cardSlotManager = new CardSlotManager();
        this.psamCardManager = new PsamCardManager();

        this.activeReadTask = null;
        this.tlpParams = new HashMap();

        this.volModeLevel2 = 2;
        this.volModeLevel1 = 1;
        this.volModeLevel0 = 0;
        this.speedFast = 1;
        this.speedSlow = 6;
        this.eptType = -1;
        this.userExcFlag = true;

        this.slotConfigs = new HashMap();
    }

    /**
     * Cancels the current async read: the pending JS callback first receives code 3 "Canceled",
     * then the reader is told to stop. The context for callbackId is removed only if stopRead
     * succeeds, but activeReadTask and its context are released after the try in every case, so
     * the slot becomes free even when stopping throws.
     */
    private HermesPluginResult stopAcquire(String callbackId, JSONArray callbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        if (activeReadTask != null) {
            // The context must be fetched before removeContext(activeReadTask) runs below, or the
            // cancel message would have no target.
            JsCallbackContext activePlugCallback = getContext(activeReadTask);
            sendErrorResult(activePlugCallback, 3, "Canceled");
        }
        try {
            cardSlotManager.stopRead();
            removeContext(callbackId);
        }catch (SdkException e) {
            result.setCode(4);
            result.setMessage("Sdk Exception");
        }catch (CallServiceException e){
            result.setCode(5);
            result.setMessage("Call Service Exception");
        }

        removeContext(activeReadTask);
        activeReadTask = null;
        return result;
    }
    /**
     * Returns "true" or "false" as the result data, taken from checkIcCardExist; none of the
     * arguments are read.
     */
    private HermesPluginResult checkCardIn(String callbackId, JSONArray callbackContext, JsCallbackContext pluginCallback) {
        HermesPluginResult result = new HermesPluginResult();
        try {
            boolean isExist = cardSlotManager.checkIcCardExist();
            result.setData(String.valueOf(isExist));
            result.setCode(0);
            result.setMessage("Success");
        }catch (SdkException e) {
            result.setCode(4);
            result.setMessage("Sdk Exception");
        }catch (CallServiceException e){
            result.setCode(5);
            result.setMessage("Call Service Exception");
        }

        return result;
    }
        /**
         * Expects [callbackId, cardArray, options?], where each cardArray element has "type",
         * "slot" and optional "options". Only one read may be active: a second call while
         * activeReadTask is set is refused with code 1 and no message to the JS callback.
         */
        private HermesPluginResult acquireCardAsync(final JSONArray callbackContext, final JsCallbackContext pluginCallback) {
        HermesPluginResult result = new HermesPluginResult();
        if (this.activeReadTask == null) {
            String callbackId = null;
            JSONArray cardArray = null;
            try {
                callbackId = callbackContext.getString(0);
                cardArray = callbackContext.getJSONArray(1);

            } catch (JSONException e) {
                // callbackId is still null when index 0 itself failed, so no JS callback can be
                // addressed; if only index 1 failed, the callback also receives code 2.
                if (callbackId != null) {
                    sendResult(pluginCallback, callbackId, 2, "Bad param");
                }

                result.setCode(2);
                result.setMessage("Bad param");
                return result;
            }
            final JSONArray finalCardArray = cardArray;

            int timeout = 0;
            JSONObject optionsObj = null;
            // optJSONObject yields null when index 2 is absent or not an object, so the options
            // argument may be left out.
            optionsObj = callbackContext.optJSONObject(2);
            if (null != optionsObj) {
                try {
                    if (!optionsObj.isNull("timeout"))
                        timeout = optionsObj.getInt("timeout");
                    if (!optionsObj.isNull("eptType"))
                        this.eptType = optionsObj.getInt("eptType");
                    if (!optionsObj.isNull("isUserExc"))
                        this.userExcFlag = optionsObj.getBoolean("isUserExc");

                } catch (JSONException e) {
                    // A bad option value resets only timeout; an eptType or isUserExc already read
                    // before the failing key keeps its new value in the field.
                    timeout = 0;
                }
            }

            try {

                Set<CardTypeEnum> cardTypes = new HashSet<CardTypeEnum>();
                Set<CardSlotTypeEnum> cardSlotTypes = new HashSet<CardSlotTypeEnum>();
                // Besides filling the two sets, this writes slotConfigs and, for magnetic cards
                // with "data", tlpParams.
                parseCardOptions(finalCardArray, cardTypes, cardSlotTypes, pluginCallback);
                // Both checks are needed because an entry with a known type but unknown or missing
                // slot still adds to cardTypes.
                if (cardTypes.isEmpty()) {
                    sendResult(pluginCallback, callbackId, 2, "unknown card type");
                    result.setCode(2);
                    result.setMessage("unknown card type");
                    return result;
                }

                if (cardSlotTypes.isEmpty()) {
                    sendResult(pluginCallback, callbackId, 2, "unknown slot type");
                    result.setCode(2);
                    result.setMessage("unknown slot type");
                    return result;
                }

                // A false return from setConfig aborts with code 1 before any listener exists, so
                // activeReadTask stays null and the slot stays free.
                if (!this.slotConfigs.isEmpty()
                        && !this.cardSlotManager.setConfig(this.slotConfigs)) {
                    sendResult(pluginCallback, callbackId, 1,
                            "set config fail");
                    result.setCode(1);
                    result.setMessage("set config fail");
                    return result;
                }
                // The callback id is attached and the context stored under the new listener before
                // readCard starts, so getContext(activeReadTask) resolves to it, as stopAcquire
                // relies on.
                pluginCallback.setCallbackId(callbackId);
                this.activeReadTask = new CardInfoListener(this);
                putContext(activeReadTask, pluginCallback);
                this.cardSlotManager.readCard(cardSlotTypes, cardTypes, timeout,
                        this.activeReadTask, this.tlpParams);
                result.setCode(0);
                result.setMessage("Success");
            } catch (SdkException e) {
                // Undoes the registration so a failed start does not leave the slot marked busy.
                removeContext(this.activeReadTask);
                this.activeReadTask = null;
                sendResult(pluginCallback, callbackId, 4, "Sdk Exception");
                result.setCode(4);
                result.setMessage("Sdk Exception");
            }catch (CallServiceException e){
                removeContext(this.activeReadTask);
                this.activeReadTask = null;
                sendResult(pluginCallback, callbackId, 5, "Call Service Exception");
                result.setCode(5);
                result.setMessage("Call Service Exception");
            }
        }else{
            result.setCode(1);
            result.setMessage("card slot is busy");
        }
        return result;
    }
    /**
     * Builds the swipe result: each track is Base64-encoded from its bytes in the platform default
     * charset with Base64.DEFAULT, which appends a line break, so "123" becomes "MTIz\n". A null
     * track is stored as null alongside its validity result; any JSONException makes the whole
     * method return null, which callers must handle.
     */
    TrackInfoJson buildTrackData(int result, CardInfoEntity entity) {
        TrackInfoJson trackInfoJson = new TrackInfoJson();
        String encodedTrack1 = null;
        String encodedTrack2 = null;
        String encodedTrack3 = null;
        String trackData1 = entity.getTk1();
        String trackData2 = entity.getTk2();
        String trackData3 = entity.getTk3();
        try {
            trackInfoJson.setType(CardSlotNames.MAGCARD_NAME);
            trackInfoJson.setSlot(CardSlotNames.SWIPE_NAME);
            if (trackData1 != null) {
                encodedTrack1 = Base64.encodeToString(trackData1.getBytes(), Base64.DEFAULT);
            }
            trackInfoJson.putTrackInfo("track1", encodedTrack1, entity.getTk1ValidResult());
            if (trackData2 != null) {
                encodedTrack2 = Base64.encodeToString(trackData2.getBytes(), Base64.DEFAULT);
            }
            trackInfoJson.putTrackInfo("track2", encodedTrack2, entity.getTk2ValidResult());

            if (trackData3 != null) {
                encodedTrack3 = Base64.encodeToString(trackData3.getBytes(), Base64.DEFAULT);
            }
            trackInfoJson.putTrackInfo("track3", encodedTrack3, entity.getTk3ValidResult());
            trackInfoJson.attachData();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return trackInfoJson;
    }

    /**
     * Collects distinct slot enums from the "slot" field of each element; unrecognised names and
     * malformed elements are skipped, and an empty array gives an empty set.
     */
    private Set<CardSlotTypeEnum> parseSlotTypes(JSONArray slotArray) {
        Set<CardSlotTypeEnum> slotTypes = new HashSet<CardSlotTypeEnum>();

        for (int i = 0; i < slotArray.length(); i++) {
            JSONObject slotObj;
            try {
                slotObj = slotArray.getJSONObject(i);
                String slotTypeStr = slotObj.getString("slot");
                CardSlotTypeEnum slotType = CardSlotNames
                        .toCardSlotType(slotTypeStr);
                if (null == slotType)
                    continue;
                slotTypes.add(slotType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return slotTypes;
    }

    /**
     * Walks each requested card, adding its type and slot to the caller's sets and building one
     * Bundle per entry that is stored in slotConfigs under its slot. A JSONException in one
     * element is printed and the loop moves on, keeping whatever that element had already added.
     */
    private void parseCardOptions(JSONArray cardArray, Set<CardTypeEnum> cardTypes, Set<CardSlotTypeEnum> slotTypes,
                                  JsCallbackContext pluginCallback) {

        JSONObject cardObj;
        String msg;
        String cardTypeStr;
        CardTypeEnum cardType;

        String slotTypeStr;
        CardSlotTypeEnum slotType;

        JSONObject optionObj;
        Bundle bundle = null;
        Map optionMap = new HashMap();

        for (int i = 0; i < cardArray.length(); i++) {
            try {
                cardObj = cardArray.getJSONObject(i);
                cardTypeStr = cardObj.getString("type");
                cardType = CardSlotNames.toCardType(cardTypeStr);
                // An unknown type skips the entire entry, so its slot is not added either.
                if (null == cardType) {
                    msg = "card type " + cardTypeStr + "is unknown";
                    continue;
                }
                cardTypes.add(cardType);

                // getString throws when "slot" is missing; the catch then skips the rest of the
                // entry, but its card type is already in cardTypes.
                slotTypeStr = cardObj.getString("slot");
                slotType = CardSlotNames.toCardSlotType(slotTypeStr);
                if (null == slotType) {
                    msg = "card slot " + slotTypeStr + " is unknown";
                    continue;
                }
                slotTypes.add(slotType);

                optionObj = cardObj.optJSONObject("options");

                // A fresh Bundle per entry; if two entries name the same slot, the later one
                // replaces the earlier in slotConfigs.
                bundle = new Bundle();
                if (cardTypeStr.equals(CardSlotNames.MAGCARD_NAME)) {
                    if (optionObj != null) {
                        // optBoolean gives false when lrcFlag is absent.
                        boolean optionValue = optionObj.optBoolean("lrcFlag");
                        msg = "acquireCard [ lrcFlag: " + optionValue + " ]";

                        bundle.putBoolean("lrc_check", optionValue);
                        optionMap.put(CardSlotTypeEnum.SWIPE,bundle);
                        // The data list is handed to parseTlpData, which updates tlpParams in
                        // place; its return value is not used.
                        if(!optionObj.isNull("data")){
                            JSONArray tlpArray = optionObj.getJSONArray("data");
                            parseTlpData(tlpArray);
                        }
                    }
                    optionMap.put(CardSlotTypeEnum.SWIPE,bundle);
                }
                else if (cardTypeStr.equals(CardSlotNames.CPUCARD_NAME) && null != optionObj) {
                    // Defaults trace as follows: volMode 0 maps to icc_vol 2, and powerMode 0
                    // matches neither 1 nor 6, so icc_speed is left out. For example, volMode 2
                    // with powerMode 6 gives icc_vol 0, icc_speed 0 and icc_support_pps false.
                    int volMode = this.volModeLevel0, powerMode = 0;
                    if (optionObj.has("volMode"))
                        volMode = optionObj.getInt("volMode");

                    if (optionObj.has("powerMode"))
                        powerMode = optionObj.getInt("powerMode");


                    if (volMode == this.volModeLevel2) {
                        bundle.putInt("icc_vol", 0);
                    } else if (volMode == this.volModeLevel1) {
                        bundle.putInt("icc_vol", 1);
                    } else if (volMode == this.volModeLevel0) {
                        bundle.putInt("icc_vol", 2);
                    }

                    if (powerMode == this.speedFast) {
                        bundle.putInt("icc_speed", 1);
                    } else if (powerMode == this.speedSlow) {
                        bundle.putInt("icc_speed", 0);
                        bundle.putBoolean("icc_support_pps", false);
                    }
                }
                // Applied to every entry, magnetic ones included, using whatever eptType and
                // userExcFlag the latest options set.
                if (-1 < this.eptType)
                    bundle.putInt("exc_icc_device_type", this.eptType);

                bundle.putBoolean("user_exc_icc", this.userExcFlag);

                msg = "card isUserExc " + this.userExcFlag + " card eptType " + this.eptType;

                String commonStr = "";
                // A non-empty "common" object is copied as JSON text; an empty object, a
                // non-object value or no options at all leave the key out.
                if (null != optionObj && !optionObj.isNull("common")) {
                    JSONObject commonObj = optionObj.optJSONObject("common");
                    if (null != commonObj && commonObj.length() > 0)
                        commonStr = commonObj.toString();
                }
                if (!TextUtils.isEmpty(commonStr))
                    bundle.putString("common", commonStr);

                this.slotConfigs.put(slotType, bundle);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * PSAM variant of parseCardOptions: slots resolve through toPsamSlotNo and Bundles go into the
     * caller's map, not into fields. Entries without options only contribute to the sets, and only
     * CPU-card entries produce a Bundle.
     */
    private void parseCardParams(JSONArray cardArray, Set<CardTypeEnum> cardTypes, Set<PsamSlotNoEnum> slotTypes,
                                  Map map) {

        JSONObject cardObj;
        String msg;
        String cardTypeStr;
        CardTypeEnum cardType;

        String slotTypeStr;
        PsamSlotNoEnum slotType;

        JSONObject optionObj;
        Bundle bundle = null;

        for (int i = 0; i < cardArray.length(); i++) {
            try {
                cardObj = cardArray.getJSONObject(i);
                cardTypeStr = cardObj.getString("type");
                cardType = CardSlotNames.toCardType(cardTypeStr);
                if (null == cardType) {
                    msg = "card type " + cardTypeStr + "is unknown";
                    continue;
                }
                cardTypes.add(cardType);

                slotTypeStr = cardObj.getString("slot");
                slotType = CardSlotNames.toPsamSlotNo(slotTypeStr);
                if (null == slotType) {
                    msg = "card slot " + slotTypeStr + " is unknown";
                    continue;
                }
                slotTypes.add(slotType);

                optionObj = cardObj.optJSONObject("options");

                if (null == optionObj)
                    continue;

                bundle = new Bundle();
                if (cardTypeStr.equals(CardSlotNames.CPUCARD_NAME)) {

                    // Unlike the async path, both keys are required here: getInt throws when
                    // either is absent, dropping the Bundle after the type and slot were already
                    // added to the sets.
                    int volMode = optionObj.getInt("volMode");
                    int powerMode = optionObj.getInt("powerMode");


                    if (volMode == this.volModeLevel2) {
                        bundle.putInt("icc_vol", 0);
                    } else if (volMode == this.volModeLevel1) {
                        bundle.putInt("icc_vol", 1);
                    } else if (volMode == this.volModeLevel0) {
                        bundle.putInt("icc_vol", 2);
                    }

                    if (powerMode == this.speedFast) {
                        bundle.putInt("icc_speed", 1);
                    } else if (powerMode == this.speedSlow) {
                        bundle.putInt("icc_speed", 0);
                        bundle.putBoolean("icc_support_pps", false);
                    }


                    String commonStr = "";
                    if (null != optionObj && !optionObj.isNull("common")) {
                        JSONObject commonObj = optionObj.optJSONObject("common");
                        if (null != commonObj && commonObj.length() > 0)
                            commonStr = commonObj.toString();
                    }
                    if (!TextUtils.isEmpty(commonStr))
                        bundle.putString("common", commonStr);

                    // Keyed by PSAM slot, so a later CPU entry for the same slot overwrites the
                    // earlier Bundle.
                    map.put(slotType, bundle);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Reads only the card array at index 0, validates it and applies the PSAM configuration; no
     * card read is started and the JS callback is never messaged, so the outcome is only in the
     * returned result.
     */
    private HermesPluginResult acquireCardSync(final JSONArray callbackContext, final JsCallbackContext pluginCallback) {
        HermesPluginResult result = new HermesPluginResult();
        JSONArray cardArray = null;
        try {
            cardArray = callbackContext.getJSONArray(0);
        } catch (JSONException e) {
            result.setCode(2);
            result.setMessage("Bad param");
            return result;
        }
        try {

            Set<CardTypeEnum> cardTypes = new HashSet<CardTypeEnum>();
            Set<PsamSlotNoEnum> cardSlotTypes = new HashSet<PsamSlotNoEnum>();
            Map cardParams = new HashMap();
            parseCardParams(cardArray, cardTypes, cardSlotTypes, cardParams);
            if (cardTypes.isEmpty()) {
                result.setCode(2);
                result.setMessage("unknown card type");
                return result;
            }
            if (cardSlotTypes.isEmpty()) {
                result.setCode(2);
                result.setMessage("unknown slot type");
                return result;
            }
            // When no entry yields a Bundle, for example when every entry lacks options or is not
            // a CPU card, setConfig is skipped and the call still reports success.
            if (!cardParams.isEmpty()
                    && !this.psamCardManager.setConfig(cardParams)) {
                result.setCode(1);
                result.setMessage("set config fail");
                return result;
            }
            result.setCode(0);
            result.setMessage("Success");
        } catch (SdkException e) {
            result.setCode(4);
            result.setMessage("Sdk Exception");
        }catch (CallServiceException e){
            result.setCode(5);
            result.setMessage("Call Service Exception");
        }

        return result;
    }

    /**
     * Collects distinct card enums from the "type" field of each element, skipping unknown names
     * and malformed elements.
     */
    private Set<CardTypeEnum> parseCardTypes(JSONArray cardArray) {
        Set<CardTypeEnum> cardTypes = new HashSet<CardTypeEnum>();

        for (int i = 0; i < cardArray.length(); i++) {
            JSONObject cardObj;
            try {
                cardObj = cardArray.getJSONObject(i);
                String cardTypeStr = cardObj.getString("type");
                CardTypeEnum cardType = CardSlotNames
                        .toCardType(cardTypeStr);
                if (null == cardType)
                    continue;
                cardTypes.add(cardType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return cardTypes;
    }
    /**
     * Copies rnd_Val, order_no and mkey_idx from each element into tlpParams, so with several
     * elements the last one wins. Writes happen one at a time, so a failing element can leave a
     * mix of new and old values.
     */
    private Map parseTlpData(JSONArray tlpArray) {
        for (int i = 0; i < tlpArray.length(); i++) {
            try {
                JSONObject dataObj = tlpArray.getJSONObject(i);
                String msg = "parseTlpData dataObj: " + new Gson().toJson(dataObj);

                String amountStr = dataObj.getString("rnd_Val");
                msg = "parseTlpData amount: " + amountStr;
                this.tlpParams.put("rnd_Val", amountStr);
                String orderNoStr = dataObj.getString("order_no");
                msg = "parseTlpData order: " + orderNoStr;

                // mkey_idx is read before order_no is stored: if it is missing, rnd_Val has
                // already been updated but order_no and mkey_idx keep their old values.
                int mKeyId = dataObj.getInt("mkey_idx");
                msg = "parseTlpData mKeyId: " + mKeyId;
                this.tlpParams.put("order_no", orderNoStr);

                String keyIdStr = String.valueOf(mKeyId);
                msg = "parseTlpData String mKeyId: " + keyIdStr;
                // Stored as a decimal string, e.g. 5 becomes "5", because every tlpParams value is
                // a String.
                this.tlpParams.put("mkey_idx", keyIdStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this.tlpParams;
    }

    /**
     * Dispatches on the action name. callbackId is used only by the stop and presence actions,
     * while the async read takes its callback id from the first element of the argument array.
     */
    @Override
    public HermesPluginResult exec(String callbackId, String action, JSONArray screenOptions, JsCallbackContext pluginCallback) {

        HermesPluginResult result;
        if (action.equals("acquireCardAsync")) {
            result = this.acquireCardAsync(screenOptions, pluginCallback);
        } else if (action.equals("stopAcquireCard")) {
            result = this.stopAcquire(callbackId, screenOptions);
        } else if (action.equals("isCardIn")) {
            result = this.checkCardIn(callbackId, screenOptions,pluginCallback);
        } else if (action.equals("acquireCardSync")) {
            result = this.acquireCardSync(screenOptions,pluginCallback);
        }  else {
            result = new HermesPluginResult();
            result.setCode(8);
            result.setMessage("Command not support");
        }
        return result;
    }
}
