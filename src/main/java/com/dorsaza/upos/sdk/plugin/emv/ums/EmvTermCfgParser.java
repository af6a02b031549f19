/*
 * Builds an EmvTermCfgEntity from a JSON terminal configuration, one key at a time. Byte-array
 * fields arrive as Base64 text and are decoded. Two fields arrive as integers cut down to a byte,
 * and the rest are booleans. Each key is read in its own try block whose JSONException is
 * swallowed. A missing or wrongly typed key therefore only leaves that setter uncalled, so the
 * entity keeps its default for that field, and the remaining keys are still read.
 */
package com.dorsaza.upos.sdk.plugin.emv.ums;

import android.util.Base64;

import com.dorsaza.upos.sdk.emv.EmvTermCfgEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class EmvTermCfgParser {
    /**
     * termCfgJso must not be null: the first getString call is only guarded against JSONException,
     * so a null argument throws NullPointerException instead of giving an empty entity.
     * Base64.decode throws IllegalArgumentException on malformed Base64, and no block here catches
     * it. One bad Base64 value therefore ends the whole parse rather than skipping that field.
     */
    public static EmvTermCfgEntity fromJson(JSONObject termCfgJso) {
        // Shared by every boolean block. The setter only runs after a successful assignment in the
        // same block, so a value never carries over from one key to the next.
        boolean bValue;
        EmvTermCfgEntity termCfgEntity = new EmvTermCfgEntity();
        try {
            // The decoded length is not checked here, so the setter gets whatever length the
            // sender encoded; for example, eight Base64 characters ending in two '=' pads give 4
            // bytes.
            byte[] termCap = Base64.decode(termCfgJso.getString("termCap"), Base64.DEFAULT);
            termCfgEntity.setTermCap(termCap);
        } catch (JSONException e) {
            ;
        }

        try {
            byte[] addTermCap = Base64.decode(termCfgJso.getString("additionalTermCap"), Base64.DEFAULT);
            termCfgEntity.setAdditionalTermCap(addTermCap);
        } catch (JSONException e) {
            ;
        }

        try {
            byte[] ifdSerialNum = Base64.decode(termCfgJso.getString("ifdSerialNum"), Base64.DEFAULT);
            termCfgEntity.setIFDSerialNum(ifdSerialNum);
        } catch (JSONException e) {
            ;
        }

        try {
            byte[] countryCode = Base64.decode(termCfgJso.getString("countryCode"), Base64.DEFAULT);
            termCfgEntity.setCountryCode(countryCode);
        } catch (JSONException e) {
            ;
        }

        try {
            byte[] termId = Base64.decode(termCfgJso.getString("termId"), Base64.DEFAULT);
            termCfgEntity.setTermId(termId);
        } catch (JSONException e) {
            ;
        }

        byte termType;
        try {
            // getInt also converts a numeric string such as "34". The cast keeps only the low 8
            // bits, so 34 stays 34, while 300 becomes 44 (300 − 256) and 200 becomes −56 as a
            // signed byte.
            termType = (byte) termCfgJso.getInt("termType");
            termCfgEntity.setTermType(termType);
        } catch (JSONException e) {
            ;
        }

        try {
            byte[] curCode = Base64.decode(termCfgJso.getString("curCode"), Base64.DEFAULT);
            termCfgEntity.setCurCode(curCode);
        } catch (JSONException e) {
            ;
        }

        try {
            // getBoolean accepts a JSON boolean or the strings "true"/"false" in any letter case.
            // Anything else, such as 1 or "yes", throws and is skipped like a missing key.
            bValue = termCfgJso.getBoolean("pse");
            termCfgEntity.setPse(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            bValue = termCfgJso.getBoolean("cardHolderConfirm");
            termCfgEntity.setCardHolderConfirm(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            bValue = termCfgJso.getBoolean("preferedOrder");
            termCfgEntity.setPreferedOrder(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            bValue = termCfgJso.getBoolean("partialAid");
            termCfgEntity.setPartialAID(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            bValue = termCfgJso.getBoolean("mulLanguage");
            termCfgEntity.setMulLanguage(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            bValue = termCfgJso.getBoolean("commonCharset");
            termCfgEntity.setCommonCharset(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            bValue = termCfgJso.getBoolean("ipKcvValidtionCheck");
            termCfgEntity.setIpKCVValidtionCheck(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            // Same skip-on-error pattern: the empty catch here behaves exactly like the ones
            // holding a lone semicolon.
            bValue = termCfgJso.getBoolean("containDefaultDdol");
            termCfgEntity.setContainDefaultDDOL(bValue);
        } catch (JSONException e) {

        }

        try {
            bValue = termCfgJso.getBoolean("capkFailOperAction");
            termCfgEntity.setCAPKFailOperAction(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            bValue = termCfgJso.getBoolean("capkChecksum");
            termCfgEntity.setCAPKChecksum(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            bValue = termCfgJso.getBoolean("bypassPin");
            termCfgEntity.setBypassPIN(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            bValue = termCfgJso.getBoolean("getDataForPinCounter");
            termCfgEntity.setGetDataForPINCounter(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            bValue = termCfgJso.getBoolean("amountBeforeCvm");
            termCfgEntity.setAmountBeforeCVM(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            bValue = termCfgJso.getBoolean("limitFloorCheck");
            termCfgEntity.setLimitFloorCheck(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            bValue = termCfgJso.getBoolean("randomTransSel");
            termCfgEntity.setRandomTransSel(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            bValue = termCfgJso.getBoolean("velocityCheck");
            termCfgEntity.setVelocityCheck(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            bValue = termCfgJso.getBoolean("transLog");
            termCfgEntity.setTransLog(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            bValue = termCfgJso.getBoolean("exceptionFile");
            termCfgEntity.setExceptionFile(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            bValue = termCfgJso.getBoolean("trmBaseOnAip");
            termCfgEntity.setTrmBaseOnAIP(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            bValue = termCfgJso.getBoolean("terminalActionCode");
            termCfgEntity.setTerminalActionCode(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            bValue = termCfgJso.getBoolean("defActCodesAfter1stGenAc");
            termCfgEntity.setDefActCodesAfter1stGenAC(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            bValue = termCfgJso.getBoolean("forceOnline");
            termCfgEntity.setForceOnline(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            bValue = termCfgJso.getBoolean("forceAccept");
            termCfgEntity.setForceAccept(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            bValue = termCfgJso.getBoolean("advices");
            termCfgEntity.setAdvices(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            bValue = termCfgJso.getBoolean("iisVoiceReferal");
            termCfgEntity.setIISVoiceReferal(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            bValue = termCfgJso.getBoolean("cardVoiceReferal");
            termCfgEntity.setCardVoiceReferal(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            bValue = termCfgJso.getBoolean("batchDataCapture");
            termCfgEntity.setBatchDataCapture(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            bValue = termCfgJso.getBoolean("defaultTdol");
            termCfgEntity.setDefaultTDOL(bValue);
        } catch (JSONException e) {
            ;
        }

        try {
            // Same low-8-bit cast as termType, so a value above 127 reaches the setter as a
            // negative byte.
            byte entryModeMagStripe = (byte) termCfgJso.getInt("entryModeUsingMagStripe");
            termCfgEntity.setEntryModeUsingMagStripe(entryModeMagStripe);
        } catch (JSONException e) {
            ;
        }

        try {
            bValue = termCfgJso.getBoolean("accountSelect");
            termCfgEntity.setAccountSelect(bValue);
        } catch (JSONException e) {
            ;
        }

        // Always returns a new entity, even when no setter was called at all, for example for an
        // empty object {}.
        return termCfgEntity;
    }
}
