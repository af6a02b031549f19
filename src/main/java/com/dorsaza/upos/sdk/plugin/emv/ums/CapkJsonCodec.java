/*
 * Converts CA public key records between an EmvCapkEntity and JSON, carrying byte arrays as Base64
 * strings and the index, indicators and lengths as numbers. fromJson reads each key on its own. A
 * missing byte-array key sets that field to null, while a missing numeric key leaves the field as
 * constructed. toJson uses the same key names and omits null arrays.
 */
package com.dorsaza.upos.sdk.plugin.emv.ums;

import android.util.Base64;

import com.dorsaza.upos.sdk.emv.EmvCapkEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class CapkJsonCodec {

    /**
     * Unlike the AID codec, the modulus and exponent lengths come from their own JSON keys and are
     * never checked against the decoded arrays. A caller supplying capkModulus must therefore also
     * supply a matching lengthOfCapkModulus.
     */
    public static EmvCapkEntity fromJson(JSONObject jsonObject) {
        EmvCapkEntity capk = new EmvCapkEntity();

        try {
            capk.setRID(Base64.decode(jsonObject.getString("rid"), Base64.DEFAULT));
        } catch (JSONException e) {
            capk.setRID(null);
        }

        try {
            // The byte cast keeps the low 8 bits, so an index of 200 is stored as -56; toJson
            // restores 200 through & 0xFF.
            capk.setCA_PKIndex((byte) jsonObject.getInt("capkIndex"));
        } catch (JSONException e) {
        }

        try {
            capk.setCA_HashAlgoIndicator((byte) jsonObject.getInt("caHashAlgoIndicator"));
        } catch (JSONException e) {
        }

        try {
            capk.setCA_PKAlgoIndicator((byte) jsonObject.getInt("caPkAlgoIndicator"));
        } catch (JSONException e) {
        }

        try {
            capk.setLengthOfCAPKModulus(jsonObject.getInt("lengthOfCapkModulus"));
        } catch (JSONException e) {
        }

        try {
            // Malformed Base64 makes decode throw IllegalArgumentException, which this catch does
            // not handle, so it leaves fromJson.
            capk.setCAPKModulus(Base64.decode(jsonObject.getString("capkModulus"), Base64.DEFAULT));
        } catch (JSONException e) {
            capk.setCAPKModulus(null);
        }

        try {
            capk.setLengthOfCAPKExponent(jsonObject.getInt("lengthOfCapkExponent"));
        } catch (JSONException e) {
        }

        try {
            capk.setCAPKExponent(Base64.decode(jsonObject.getString("capkExponent"), Base64.DEFAULT));
        } catch (JSONException e) {
            capk.setCAPKExponent(null);
        }

            try {
            capk.setChecksumHash(Base64.decode(jsonObject.getString("checksumHash"), Base64.DEFAULT));
        } catch (JSONException e) {
            capk.setChecksumHash(null);
        }

        try {
            capk.setCAPKExpDate(Base64.decode(jsonObject.getString("capkExpDate"), Base64.DEFAULT));
        } catch (JSONException e) {
            capk.setCAPKExpDate(null);
        }

        return capk;
    }

    public static JSONObject toJson(EmvCapkEntity capk) {
        JSONObject out = new JSONObject();

        try {
            byte[] rid = capk.getRID();
            if (rid != null) {
                out.put("rid", Base64.encodeToString(rid, Base64.DEFAULT));
            }

            out.put("capkIndex", capk.getCA_PKIndex() & 0xFF);
            out.put("caHashAlgoIndicator", capk.getCA_HashAlgoIndicator() & 0xFF);
            out.put("caPkAlgoIndicator", capk.getCA_PKAlgoIndicator() & 0xFF);
            // The length fields are ints and are written unmasked, as stored, whatever the arrays
            // actually hold.
            out.put("lengthOfCapkModulus", capk.getLengthOfCAPKModulus());

            byte[] capkModulus = capk.getCAPKModulus();
            if (capkModulus != null) {
                out.put("capkModulus", Base64.encodeToString(capkModulus, Base64.DEFAULT));
            }

            out.put("lengthOfCapkExponent", capk.getLengthOfCAPKExponent());


            byte[] capkExponent = capk.getCAPKExponent();
            if (capkExponent != null) {
                out.put("capkExponent", Base64.encodeToString(capkExponent, Base64.DEFAULT));
            }

            byte[] checksumHash = capk.getChecksumHash();
            if (checksumHash != null) {
                out.put("checksumHash", Base64.encodeToString(checksumHash, Base64.DEFAULT));
            }

            byte[] capkExpDate = capk.getCAPKExpDate();
            if (capkExpDate != null) {
                out.put("capkExpDate", Base64.encodeToString(capkExpDate, Base64.DEFAULT));
            }
        } catch (JSONException e) {
            // A failed put skips the remaining fields, and the partial object is still returned.
            e.printStackTrace();
        }

        return out;
    }

}
