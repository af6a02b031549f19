/*
 * Routes script calls for card readers to per-card instances. exec treats init as creating and
 * powering on an instance for a card type, release as releasing and removing one by id, and any
 * other func as a command for that instance's handleCommand. Instances are looked up by the
 * instanceId string that init returns. Card method results become a code and message: 0 Success, 2
 * Bad param, 4 Sdk Exception, 5 Call Service Exception, otherwise 1 Fail, plus 6 or 7 when an
 * instance cannot be created or found.
 */
package com.dorsaza.upos.sdk.plugin;

import android.util.Base64;

import com.dorsaza.upos.sdk.hermes.HermesPluginEntry;
import com.dorsaza.upos.sdk.hermes.HermesPluginResult;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;
import com.dorsaza.upos.sdk.utils.common.ByteUtils;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardEntry extends HermesPluginEntry {
    private static String TAG = "CardEntry";

    public CardEntry() {
        super("0597ef467501323d4e21226ccb7f2a17", "card", "0.1.0");

        // Pairs each card slot name with a class name. The card type given to init is passed to
        // createInstance, after the six memory-card model names have been folded into the industry
        // card name.
        this.registerPlugin(CardSlotNames.MAGCARD_NAME, "com.dorsaza.upos.sdk.plugin.MagCard");
        this.registerPlugin(CardSlotNames.CPUCARD_NAME, "com.dorsaza.upos.sdk.plugin.CpuCard");
        this.registerPlugin(CardSlotNames.M1CARD_NAME, "com.dorsaza.upos.sdk.plugin.M1Card");
        this.registerPlugin(CardSlotNames.INDUSTRYCARD_NAME, "com.dorsaza.upos.sdk.plugin.IndustryCard");
        this.registerPlugin(CardSlotNames.M0CARD_NAME, "com.dorsaza.upos.sdk.plugin.M0Card");
    }

    @Override
    public HermesPluginResult exec(String instanceId, String func, JSONArray args, JsCallbackContext jsCallbackContext) {
        HermesPluginResult result;

        if (func.equals("init")) {
            result = initCard(args, jsCallbackContext);
        } else if (func.equals("release")) {
            result = releaseCard(instanceId, args, jsCallbackContext);
        } else {
            result =runCommand(instanceId, func, args, jsCallbackContext);
        }

        return result;
    }

    /**
     * Passes func on unchanged as the service name and returns the instance's result as is, so the
     * reply depends wholly on that card class.
     */
    private HermesPluginResult runCommand(String instanceId, String func, JSONArray args, JsCallbackContext jsCallbackContext) {
        HermesPluginResult result = new HermesPluginResult();

        BaseCard instance = (BaseCard) getInstance(instanceId);
        if (instance == null) {
            result.setCode(7);
            result.setMessage("Instance not found");
            return result;
        }

        return instance.handleCommand(func, args, jsCallbackContext);
    }

    private HermesPluginResult releaseCard(String instanceId, JSONArray args, JsCallbackContext jsCallbackContext) {
        HermesPluginResult result = new HermesPluginResult();

        BaseCard instance = (BaseCard) getInstance(instanceId);

        if (instance == null) {
            result.setCode(7);
            result.setMessage("Instance not found");
            return result;
        }

        // Return values 2, 4 and 5 keep their own code; any other nonzero value, such as 3 or -1,
        // reports code 1.
        int ret = instance.release();
        String message = "";

        if (ret == 0) {
            result.setCode(0);
            message = "Success";
        } else if (ret == 2) {
            result.setCode(2);
            message = "Bad param";
        } else if (ret == 4) {
            result.setCode(4);
            message = "Sdk Exception";
        } else if (ret == 5) {
            result.setCode(5);
            message = "Call Service Exception";
        } else {
            result.setCode(1);
            message = "Fail";
        }

        result.setMessage(message);
        // The instance is removed whatever release returned, so a later call with the same id gets
        // code 7.
        this.removeInstance(instanceId);

        return result;
    }

    private HermesPluginResult initCard(JSONArray args, JsCallbackContext jsCallbackContext) {
        HermesPluginResult result = new HermesPluginResult();

        String cardType, timeout;

        try {
            // args are [cardType, timeout, optional slot index]. isNull is true for a missing or
            // JSON null third entry, which leaves the stored slot index unchanged. A present index
            // is stored through CardSlotNames before the instance is created.
            cardType = args.getString(0);
            timeout = args.getString(1);
            if (false == args.isNull(2)) {
                int lastSlotIndex = args.getInt(2);
                CardSlotNames.setLastSlotIndex(lastSlotIndex);
            }
        } catch (JSONException e) {
            result.setCode(2);
            result.setMessage("Bad param");
            return result;
        }
        String initLog = "init cardType:" + cardType;
        if ("AT24CXX".equals(cardType)
                || "AT88SC102".equals(cardType)
                || "AT88SC1604".equals(cardType)
                || "AT88SC1608".equals(cardType)
                || "SLE44X2".equals(cardType)
                || "SLE44X8".equals(cardType)) {
            cardType = CardSlotNames.INDUSTRYCARD_NAME;
        }
        String initEndLog = "init end cardType:" + cardType;
        BaseCard instance = (BaseCard) createInstance(cardType);

        if (instance == null) {
            // A null from createInstance gives code 6 and no data.
            result.setCode(6);
            result.setMessage("Create instance failed");
        } else {
            try {
                Integer instanceId = instance.getId();
                String initInstanceIdLog = "init instanceId:" + instanceId;
                // powerOn writes its response into this 512-byte buffer, and the scan below
                // depends on the unused bytes being 0.
                byte[] respData = new byte[512];
                Arrays.fill(respData, (byte) 0);
                int ret = instance.powerOn(timeout, respData);
                String message = "";

                if (ret == 0) {
                    result.setCode(0);
                    message = "Success";
                    JSONObject data = new JSONObject();
                    // The id is sent as a string; later exec calls pass it back as instanceId to
                    // reach this instance.
                    data.put("instanceId", instanceId.toString());

                    // power-on data ends at the last non-zero byte; all zeros means length 0
                    int length = 0;
                    // If powerOn writes 0x01 0x02 0x03 and leaves the rest zero, the scan from
                    // index 511 stops at index 2, which gives length 3 and a 3-byte powerData.
                    for (int i = respData.length - 1; i >= 0; i--) {
                        String initAtrLog = "init atr[i]:" + respData[i];
                        if (respData[i] != 0) {
                            length = i + 1;
                            break;
                        }
                    }

                    String initLengthLog = "init length:" + length;
                    byte[] subBytes = ByteUtils.subBytes(respData, 0, length);
                    String initAfterRetLog = "init after ret:" + ByteUtils.byteArray2HexString(subBytes);

                    // Base64.DEFAULT inserts line breaks and ends with a newline, so the string
                    // carries a trailing newline.
                    data.put("powerData", Base64.encodeToString(subBytes, Base64.DEFAULT));

                    result.setData(data);
                } else if (ret == 4) {
                    result.setCode(4);
                    message = "Sdk Exception";
                } else if (ret == 5) {
                    result.setCode(5);
                    message = "Call Service Exception";
                } else {
                    result.setCode(1);
                    message = "Fail";
                }

                result.setMessage(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
