/*
 * Converts EMV application (AID) parameter records between an EmvAidParaEntity and a JSON object.
 * Each byte-array field is carried as a Base64 string and each single-byte field as a JSON number.
 * fromJson fills a fresh entity key by key and leaves any field whose key is missing untouched,
 * while toJson writes every numeric field but only the non-null byte arrays. Both methods use the
 * same key names, so an entity written by toJson reads back through fromJson. Numeric fields
 * survive that trip only within 0 to 255, and statusCheck only when it holds 0 or 1.
 */
package com.dorsaza.upos.sdk.plugin.emv.ums;

import android.util.Base64;

import com.dorsaza.upos.sdk.emv.EmvAidParaEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class AidParaJsonCodec {

    /**
     * Each field is read in its own try block, so a missing or mistyped key throws a JSONException
     * that is swallowed; only that one setter is skipped and the rest still apply. The returned
     * entity is never null, but an empty object yields only what the constructor sets.
     * Base64.decode throws IllegalArgumentException on malformed text, and these catch blocks
     * don't handle it, so it propagates out of fromJson.
     */
    public static EmvAidParaEntity fromJson(JSONObject jsonObject) {
        EmvAidParaEntity aidPara = new EmvAidParaEntity();

        try {
            // The AID length comes from the decoded byte count rather than from a separate JSON
            // key, so the two cannot disagree; for example, a 7-byte AID sets AID_Length to 7.
            byte[] AID = Base64.decode(jsonObject.getString("aid"), Base64.DEFAULT);
            aidPara.setAID(AID);
            aidPara.setAID_Length(AID.length);
        } catch (JSONException e) {
        }

        try {
            // getInt truncates doubles and parses numeric strings, and the byte cast keeps only
            // the low 8 bits. A value of 200 becomes -56 in the entity, which toJson turns back
            // into 200 with & 0xFF, while 300 becomes 44 and is written back as 44.
            aidPara.setAppSelIndicator((byte) jsonObject.getInt("appSelIndicator"));
        } catch (JSONException e) {
        }

        try {
            aidPara.setTerminalPriority((byte) jsonObject.getInt("terminalPriority"));
        } catch (JSONException e) {
        }

        try {
            aidPara.setMaxTargetDomestic((byte) jsonObject.getInt("maxTargetDomestic"));
        } catch (JSONException e) {
        }

        try {
            aidPara.setTargetPercentageDomestic((byte) jsonObject.getInt("targetPercentageDomestic"));
        } catch (JSONException e) {
        }

        try {
            // When decoding, Base64.DEFAULT ignores line breaks, so the wrapped,
            // newline-terminated text that toJson produces with the same flag decodes back to the
            // original bytes.
            aidPara.setTFL_Domestic(Base64.decode(jsonObject.getString("tflDomestic"), Base64.DEFAULT));
        } catch (JSONException e) {
        }

        try {
            aidPara.setThresholdValueDomestic(Base64.decode(jsonObject.getString("thresholdValueDomestic"), Base64.DEFAULT));
        } catch (JSONException e) {
        }

        try {
            aidPara.setMaxTargetPercentageInt((byte) jsonObject.getInt("maxTargetPercentageInt"));
        } catch (JSONException e) {
        }

        try {
            aidPara.setTargetPercentageInt((byte) jsonObject.getInt("targetPercentageInt"));
        } catch (JSONException e) {
        }

        try {
            aidPara.setTFL_International(Base64.decode(jsonObject.getString("tflInternational"), Base64.DEFAULT));
        } catch (JSONException e) {
        }

        try {
            aidPara.setThresholdValueInt(Base64.decode(jsonObject.getString("thresholdValueInt"), Base64.DEFAULT));
        } catch (JSONException e) {
        }

        try {
            aidPara.setTermAppVer(Base64.decode(jsonObject.getString("termAppVer"), Base64.DEFAULT));
        } catch (JSONException e) {
        }

        try {
            aidPara.setMerCateCode(Base64.decode(jsonObject.getString("merCateCode"), Base64.DEFAULT));
        } catch (JSONException e) {
        }

        try {
            aidPara.setTransCateCode((byte) jsonObject.getInt("transCateCode"));
        } catch (JSONException e) {
        }

        try {
            aidPara.setTrnCurrencyCode(Base64.decode(jsonObject.getString("trnCurrencyCode"), Base64.DEFAULT));
        } catch (JSONException e) {
        }

        try {
            aidPara.setTermCountryCode(Base64.decode(jsonObject.getString("termCountryCode"), Base64.DEFAULT));
        } catch (JSONException e) {
        }

        try {
            aidPara.setTAC_Default(Base64.decode(jsonObject.getString("tacDefault"), Base64.DEFAULT));
        } catch (JSONException e) {
        }

        try {
            aidPara.setTAC_Denial(Base64.decode(jsonObject.getString("tacDenial"), Base64.DEFAULT));
        } catch (JSONException e) {
        }

        try {
            aidPara.setTAC_Online(Base64.decode(jsonObject.getString("tacOnline"), Base64.DEFAULT));
        } catch (JSONException e) {
        }

        try {
            byte[] DDOL = Base64.decode(jsonObject.getString("ddol"), Base64.DEFAULT);
            aidPara.setDDOL(DDOL);
            // Unlike AID and TDOL, the DDOL length is stored through a byte cast, so a DDOL longer
            // than 127 bytes gets a negative length: 200 bytes is stored as -56.
            aidPara.setDDOL_Length((byte) DDOL.length);
        } catch (JSONException e) {
        }

        try {
            byte[] TDOL = Base64.decode(jsonObject.getString("tdol"), Base64.DEFAULT);
            aidPara.setTDOL(TDOL);
            aidPara.setTDOL_Length(TDOL.length);
        } catch (JSONException e) {
        }

        try {
            aidPara.setTrnCurrencyExp((byte) jsonObject.getInt("trnCurrencyExp"));
        } catch (JSONException e) {
        }

        try {
            aidPara.setEC_TFL(Base64.decode(jsonObject.getString("ecTfl"), Base64.DEFAULT));
        } catch (JSONException e) {
        }

        try {
            aidPara.setTermType((byte) jsonObject.getInt("termType"));
        } catch (JSONException e) {
        }

        try {
            aidPara.setTermCap(Base64.decode(jsonObject.getString("termCap"), Base64.DEFAULT));
        } catch (JSONException e) {
        }

        try {
            aidPara.setAddTermCap(Base64.decode(jsonObject.getString("addTermCap"), Base64.DEFAULT));
        } catch (JSONException e) {
        }

        try {
            aidPara.setRFOfflineLimit(Base64.decode(jsonObject.getString("rfOfflineLimit"), Base64.DEFAULT));
        } catch (JSONException e) {
        }

        try {
            aidPara.setRFTransLimit(Base64.decode(jsonObject.getString("rfTransLimit"), Base64.DEFAULT));
        } catch (JSONException e) {
        }

        try {
            aidPara.setRFCVMLimit(Base64.decode(jsonObject.getString("rfCvmLimit"), Base64.DEFAULT));
        } catch (JSONException e) {
        }

        try {
            aidPara.setTransProp(Base64.decode(jsonObject.getString("transProp"), Base64.DEFAULT));
        } catch (JSONException e) {
        }

        try {
            byte statusCheck;
            // getBoolean accepts a JSON boolean or the strings "true"/"false" in any case. Any
            // other value throws and leaves statusCheck unset; otherwise true maps to 1 and false
            // to 0.
            if (jsonObject.getBoolean("statusCheck")) {
                statusCheck = 1;
            } else {
                statusCheck = 0;
            }

            aidPara.setStatusCheck(statusCheck);
        } catch (JSONException e) {
        }

        try {
            aidPara.setAcquirerID(Base64.decode(jsonObject.getString("acquirerID"), Base64.DEFAULT));
        } catch (JSONException e) {
        }

        return aidPara;
    }

    /**
     * All puts share one try block, so if one throws, the fields after it are skipped and the
     * partly filled object is still returned after the stack trace is printed. Null byte-array
     * fields get no key at all, which fromJson then treats as missing.
     */
    public static JSONObject toJson(EmvAidParaEntity aidPara) {
        JSONObject out = new JSONObject();

        try {
            // The length fields for AID, DDOL and TDOL are never written, and fromJson recomputes
            // them from the decoded arrays, so a stored length that differs from its array's size
            // does not survive a round trip.
            byte[] aid = aidPara.getAID();
            if (aid != null) {
                // Base64.DEFAULT wraps output at 76 characters and ends it with a newline, so
                // these JSON strings carry embedded line breaks that any other reader must
                // tolerate.
                out.put("aid", Base64.encodeToString(aid, Base64.DEFAULT));
            }

            // Masking with 0xFF turns the signed byte into 0..255, so a stored -1 is written as
            // 255.
            out.put("appSelIndicator", aidPara.getAppSelIndicator() & 0xFF);
            out.put("terminalPriority", aidPara.getTerminalPriority() & 0xFF);
            out.put("maxTargetDomestic", aidPara.getMaxTargetDomestic() & 0xFF);
            out.put("targetPercentageDomestic", aidPara.getTargetPercentageDomestic() & 0xFF);

            byte[] TFL_Domestic = aidPara.getTFL_Domestic();
            if (TFL_Domestic != null) {
                out.put("tflDomestic", Base64.encodeToString(TFL_Domestic, Base64.DEFAULT));
            }

            byte[] thresholdValueDomestic = aidPara.getThresholdValueDomestic();
            if (thresholdValueDomestic != null) {
                out.put("thresholdValueDomestic", Base64.encodeToString(thresholdValueDomestic, Base64.DEFAULT));
            }

            out.put("maxTargetPercentageInt", aidPara.getMaxTargetPercentageInt() & 0xFF);
            out.put("targetPercentageInt", aidPara.getTargetPercentageInt() & 0xFF);

            byte[] TFL_International = aidPara.getTFL_International();
            if (TFL_International != null) {
                out.put("tflInternational", Base64.encodeToString(TFL_International, Base64.DEFAULT));
            }

            byte[] thresholdValueInt = aidPara.getThresholdValueInt();
            if (thresholdValueInt != null) {
                out.put("thresholdValueInt", Base64.encodeToString(thresholdValueInt, Base64.DEFAULT));
            }

            byte[] termAppVer = aidPara.getTermAppVer();
            if (termAppVer != null) {
                out.put("termAppVer", Base64.encodeToString(termAppVer, Base64.DEFAULT));
            }

            byte[] merCateCode = aidPara.getMerCateCode();
            if (merCateCode != null) {
                out.put("merCateCode", Base64.encodeToString(merCateCode, Base64.DEFAULT));
            }

            out.put("transCateCode", aidPara.getTransCateCode() & 0xFF);

            byte[] trnCurrencyCode = aidPara.getTrnCurrencyCode();
            if (trnCurrencyCode != null) {
                out.put("trnCurrencyCode", Base64.encodeToString(trnCurrencyCode, Base64.DEFAULT));
            }

            byte[] termCountryCode = aidPara.getTermCountryCode();
            if (termCountryCode != null) {
                out.put("termCountryCode", Base64.encodeToString(termCountryCode, Base64.DEFAULT));
            }

            byte[] tacDefault = aidPara.getTAC_Default();
            if (tacDefault != null) {
                out.put("tacDefault", Base64.encodeToString(tacDefault, Base64.DEFAULT));
            }

            byte[] tacDenial = aidPara.getTAC_Denial();
            if (tacDenial != null) {
                out.put("tacDenial", Base64.encodeToString(tacDenial, Base64.DEFAULT));
            }

            byte[] tacOnline = aidPara.getTAC_Online();
            if (tacOnline != null) {
                out.put("tacOnline", Base64.encodeToString(tacOnline, Base64.DEFAULT));
            }

            byte[] ddol = aidPara.getDDOL();
            if (ddol != null) {
                out.put("ddol", Base64.encodeToString(ddol, Base64.DEFAULT));
            }

            byte[] tdol = aidPara.getTDOL();
            if (tdol != null) {
                out.put("tdol", Base64.encodeToString(tdol, Base64.DEFAULT));
            }

            out.put("trnCurrencyExp", aidPara.getTrnCurrencyExp() & 0xFF);

            byte[] ecTfl = aidPara.getEC_TFL();
            if (ecTfl != null) {
                out.put("ecTfl", Base64.encodeToString(ecTfl, Base64.DEFAULT));
            }

            out.put("termType", aidPara.getTermType() & 0xFF);

            byte[] termCap = aidPara.getTermCap();
            if (termCap != null) {
                out.put("termCap", Base64.encodeToString(termCap, Base64.DEFAULT));
            }

            byte[] addTermCap = aidPara.getAddTermCap();
            if (addTermCap != null) {
                out.put("addTermCap", Base64.encodeToString(addTermCap, Base64.DEFAULT));
            }

            byte[] rfOfflineLimit = aidPara.getRFOfflineLimit();
            if (rfOfflineLimit != null) {
                out.put("rfOfflineLimit", Base64.encodeToString(rfOfflineLimit, Base64.DEFAULT));
            }

            byte[] rfTransLimit = aidPara.getRFTransLimit();
            if (rfTransLimit != null) {
                out.put("rfTransLimit", Base64.encodeToString(rfTransLimit, Base64.DEFAULT));
            }

            byte[] rfCvmLimit = aidPara.getRFCVMLimit();
            if (rfCvmLimit != null) {
                out.put("rfCvmLimit", Base64.encodeToString(rfCvmLimit, Base64.DEFAULT));
            }

            byte[] transProp = aidPara.getTransProp();
            if (transProp != null) {
                out.put("transProp", Base64.encodeToString(transProp, Base64.DEFAULT));
            }

            byte statusCheck = aidPara.getStatusCheck();
            // Only 1 and 0 are written. Any other byte omits statusCheck, and reading that JSON
            // back leaves the entity's statusCheck at its initial value.
            if (statusCheck == 1) {
                out.put("statusCheck", true);
            } else if (statusCheck == 0) {
                out.put("statusCheck", false);
            }

            byte[] acquirerID = aidPara.getAcquirerID();
            if (acquirerID != null) {
                out.put("acquirerID", Base64.encodeToString(acquirerID, Base64.DEFAULT));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Never null. For an entity whose arrays are all null, the result holds only the
        // single-byte fields and, when it is 0 or 1, statusCheck.
        return out;
    }

}
