/*
 * Flattens one EmvCardLogEntity into a JSON object. Each value is paired with its presence flag,
 * and the raw TLV bytes are Base64-encoded.
 */
package com.dorsaza.upos.sdk.plugin.emv.ums;

import android.util.Base64;

import com.dorsaza.upos.sdk.emv.EmvCardLogEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class CardLogJsonCodec {

    public static JSONObject toJson(EmvCardLogEntity card) {
        JSONObject out = new JSONObject();

        try {
            // Values are written even when their is...Exist flag is false, so readers must check
            // the flag before trusting the value. A null object value passed to JSONObject.put
            // removes that key instead of writing null.
            out.put("isAmtExist", card.isAmtExist());
            out.put("amt", card.getAmt());
            out.put("isOtherAmtExist", card.isOtherAmtExist());
            out.put("otherAmt", card.getOtherAmt());
            out.put("isDateExist", card.isDateExist());
            out.put("transDate", card.getTransDate());
            out.put("isTimeExist", card.isTimeExist());
            out.put("transTime", card.getTransTime());
            out.put("isCntCodeExist", card.isCntCodeExist());
            out.put("cntCode", card.getCntCode());
            out.put("isCurExist", card.isCurExist());
            out.put("curCode", card.getCurCode());
            out.put("isAtcExist", card.isAtcExist());
            out.put("atc", card.getAtc());
            out.put("is9Cexist", card.isIs9Cexist());
            out.put("serveType", card.getServeType());
            out.put("isMerNameExist", card.isMerNameExist());
            out.put("merName", card.getMerName());

            byte[] tlv = card.getTlv();
            out.put("tlv", Base64.encodeToString(tlv, Base64.DEFAULT));
        } catch (JSONException e) {
            // On a failed put, later fields are skipped and the partial object is returned.
            e.printStackTrace();
        }

        return out;
    }

}
