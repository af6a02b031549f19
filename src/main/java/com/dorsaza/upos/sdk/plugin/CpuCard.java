/*
 * Drives a CPU card or a PSAM card for the card plugin in three steps. powerOn turns a slot flag
 * into either a card-slot type or a PSAM slot and initialises the matching manager.
 * handleCommunicate decodes a Base64 APDU, exchanges it through that manager and returns the
 * Base64 response followed by its two status bytes. release quits the manager. The psamSlot field
 * set by powerOn decides which manager the later two calls use, so powerOn must come first.
 */
package com.dorsaza.upos.sdk.plugin;

import android.util.Base64;

import com.dorsaza.upos.sdk.card.cpu.Apdu;
import com.dorsaza.upos.sdk.card.cpu.CpuCardManager;
import com.dorsaza.upos.sdk.card.psam.PsamCardManager;
import com.dorsaza.upos.sdk.card.psam.PsamSlotNoEnum;
import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.hermes.HermesPluginResult;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CpuCard extends BaseCard {

    private static final String TAG = CpuCard.class.getSimpleName();
    private CpuCardManager cpuCardManager;
    private PsamCardManager psamCardManager;
    private PsamSlotNoEnum psamSlot;
    private CardSlotTypeEnum cardSlotType;
    /**
     * powerOn overwrites this with CardSlotNames.getLastSlotIndex(); when that value is 0, powerOn
     * initialises no manager but still returns 0.
     */
    private int powerupFlag = 1;

    @Override
    public int powerOn(String flag, byte[] atr) {
        // When no buffer is supplied, a 512-byte one is allocated for the ATR and handed to init.
        if(null == atr) {
            atr = new byte[512];
        }
        cardSlotType = CardSlotNames.toCardSlotType(flag);
        psamSlot = CardSlotNames.toPsamSlotNo(flag);
        powerupFlag = CardSlotNames.getLastSlotIndex();
        // A flag that maps to neither a card slot nor a PSAM slot returns code 2.
        if(cardSlotType == null && psamSlot == null) {
            return 2;
        }
        // A CpuCardManager is created on every call, even for PSAM flags, and a card-slot type
        // takes precedence when the flag maps to both.
        cpuCardManager = new CpuCardManager();
        try {
            if (powerupFlag != 0 && cardSlotType != null) {
                if(!cpuCardManager.init(atr, cardSlotType)) {
                    return 1;
                }
            } else if(powerupFlag != 0 && (psamSlot == PsamSlotNoEnum.PSAM1 || psamSlot == PsamSlotNoEnum.PSAM2
                    || psamSlot == PsamSlotNoEnum.PSAM3)) {
                // Only PSAM1, PSAM2 or PSAM3 initialise a PSAM manager; any other PSAM value
                // initialises nothing and returns 0.
                psamCardManager = new PsamCardManager();
                if (!psamCardManager.init(psamSlot, atr)) {
                    return 1;
                }
            }
        } catch (SdkException e) {
            return 4;
        } catch (CallServiceException e) {
            return 5;
        }
        return 0;
    }

    @Override
    public HermesPluginResult handleCommand(String action, JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult result;
        // "communicate" is the only action; every other name returns code 8.
        if(action.equals("communicate")) {
            result = handleCommunicate(args, callbackContext);
        } else {
            result = new HermesPluginResult();
            result.setCode(8);
            result.setMessage("Command not support");
        }
        return result;
    }

    @Override
    public int release() {
        // stays 5 when the service call fails
        int retCode = 5;
        try {
            // The same three-slot test used in handleCommunicate picks which manager to quit.
            // Clearing both slot fields makes a later communicate take the CPU branch, where a
            // null cpuCardManager yields "communicate failed".
            if(psamSlot == PsamSlotNoEnum.PSAM1 || psamSlot == PsamSlotNoEnum.PSAM2
                    || psamSlot == PsamSlotNoEnum.PSAM3) {
                if (psamCardManager != null) {
                    psamCardManager.quit();
                    psamCardManager = null;
                }
            } else {
                if(cpuCardManager != null) {
                    cpuCardManager.quit();
                    cpuCardManager = null;
                }
            }
            psamSlot = null;
            cardSlotType = null;
            // Code 0 is returned only when quit completed without an exception.
            retCode = 0;
        } catch (SdkException e) {
            retCode = 4;
        }catch (CallServiceException e) {}
        return retCode;
    }

    private HermesPluginResult handleCommunicate(JSONArray args, JsCallbackContext callbackContext) {
        HermesPluginResult result = new HermesPluginResult();
        String callbackId;
        String apduStr;
        byte[] sendBytes;
        try {

            // Expects [callbackId, base64Apdu].
            callbackId = args.getString(0);
            apduStr = args.getString(1);
            //将端上字符串转换为数组
            sendBytes = Base64.decode(apduStr, Base64.DEFAULT);
        } catch (JSONException | IllegalArgumentException e) {
            // Base64.decode throws IllegalArgumentException for malformed input. Bad arguments are
            // reported only in the returned result, with no callback.
            result.setCode(2);
            result.setMessage("Bad param");
            return result;
        }
        // The callback id is set before APDU validation so that length errors also reach the
        // callback.
        callbackContext.setCallbackId(callbackId);
        //构建apdu
        Apdu apdu = new Apdu();
        String error = null;
        int nLen = sendBytes.length;
        // Accepted layouts: 4 bytes is a header only; 5 bytes adds Le; otherwise byte 4 is Lc
        // followed by Lc data bytes and an optional Le. For example, 00 A4 04 00 07 with 7 data
        // bytes is 12 bytes, which equals 5+7, so there is no Le; one more trailing byte makes 13
        // bytes, which equals 6+7, and that byte becomes Le.
        if(nLen >= 4) {
            apdu.setCla(sendBytes[0]);
            apdu.setIns(sendBytes[1]);
            apdu.setP1(sendBytes[2]);
            apdu.setP2(sendBytes[3]);

            if (nLen == 5) {
                // The & 0xff widens the signed byte to the range 0..255, so 0xFF becomes 255
                // rather than -1.
                apdu.setLe(sendBytes[nLen - 1] & 0xff);
            } else if (nLen > 4) {
                int nLc = sendBytes[4] & 0xff;
                apdu.setLc(nLc & 0xff);
                byte[] dataIn = new byte[nLc];
                if (nLen == 5 + nLc) {
                    System.arraycopy(sendBytes, 5, dataIn, 0, nLc);
                    apdu.setDataIn(dataIn);
                } else if (nLen == 6 + nLc) {
                    System.arraycopy(sendBytes, 5, dataIn, 0, nLc);
                    apdu.setDataIn(dataIn);
                    apdu.setLe(sendBytes[nLen - 1] & 0xff);
                } else {
                    // For example, Lc 7 with a total of 10 bytes fits neither 12 nor 13 and is
                    // rejected.
                    error = "illegal length";
                }
            }
        } else {
            error = "illegal length";
        }
        JSONArray sendData = new JSONArray();

        if(null != error) {
            result.setCode(2);
            result.setMessage(error);
            sendResult(callbackContext, callbackId, 2, error);
            return result;
        }

        // The ternary selects which manager must exist: the PSAM manager for PSAM1 to PSAM3,
        // otherwise the CPU manager.
        if ((psamSlot == PsamSlotNoEnum.PSAM1 || psamSlot == PsamSlotNoEnum.PSAM2
                || psamSlot == PsamSlotNoEnum.PSAM3) ? psamCardManager == null : cpuCardManager == null) {
            error = "communicate failed";
            result.setCode(1);
            result.setMessage(error);
            sendResult(callbackContext, callbackId, 1, error);
            return result;
        }
        int innerCode = 0;
        try {
            if (psamSlot == PsamSlotNoEnum.PSAM1 || psamSlot == PsamSlotNoEnum.PSAM2
                    || psamSlot == PsamSlotNoEnum.PSAM3) {
                innerCode = psamCardManager.exchange(apdu);
            } else {
                innerCode = cpuCardManager.exchange(apdu);
            }
        } catch (SdkException e) {
            error = "Sdk Exception";
            result.setCode(4);
            result.setMessage(error);
            sendResult(callbackContext, callbackId, 4, error);
            return result;
        }catch (CallServiceException e) {
            error = "Call Service Exception";
            result.setCode(5);
            result.setMessage(error);
            sendResult(callbackContext, callbackId, 5, error);
            return result;
        }
        // Because && binds tighter than ||, the response is returned when innerCode is 0, or when
        // both status bytes are non-zero even though innerCode is not 0.
        if( (innerCode == 0) || ( apdu.getSwa() != 0x00) && (apdu.getSwb() != 0x00) ) {

            int nReceiveLen = apdu.getDataOutLen();
            byte[] dataOut = apdu.getDataOut();

            byte sw1 = apdu.getSwa();
            byte sw2 = apdu.getSwb();

            // The response is the output data followed by SW1 and SW2; for example, 2 data bytes
            // with 90 00 give a 4-byte array before encoding.
            byte[] receiveBytes = new byte[nReceiveLen + 2];
            if (nReceiveLen > 0) {
                System.arraycopy(dataOut, 0, receiveBytes, 0, nReceiveLen);
            }
            receiveBytes[nReceiveLen] = sw1;
            receiveBytes[nReceiveLen + 1] = sw2;
            //将数组转换为字符串
            String reString = Base64.encodeToString(receiveBytes, Base64.DEFAULT);
            JSONObject returnC = null;
            // The first callback slot stays null on a clean exchange, and carries {innerCode} only
            // when the exchange reported a non-zero code.
            if(innerCode != 0) {
                try {
                    returnC = new JSONObject();
                    returnC.put("innerCode",innerCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            sendData.put(returnC);
            sendData.put(reString);
            callbackContext.sendCallback(sendData);
        } else {
            // This path is reached when innerCode is non-zero and at least one status byte is
            // zero.
            error = "communicate failed";
            result.setCode(1);
            result.setMessage(error);
            sendResult(callbackContext, callbackId, 1, error);
        }

        return result;
    }
}
