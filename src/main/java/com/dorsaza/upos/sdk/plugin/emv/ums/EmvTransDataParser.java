/*
 * Converts a JSON transaction request into an EmvTransDataEntity. It fills absent text fields with
 * empty strings or placeholder IDs and leaves a field unset when its key is missing or cannot be
 * mapped. fromJson relies on the two name-to-enum lookups below, which return null for unknown
 * names so the caller can skip the setter.
 */
package com.dorsaza.upos.sdk.plugin.emv.ums;

import com.dorsaza.upos.sdk.emv.EmvChannelTypeEnum;
import com.dorsaza.upos.sdk.emv.EmvTransDataEntity;
import com.dorsaza.upos.sdk.emv.EmvTransFlowEnum;
import com.dorsaza.upos.sdk.utils.common.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EmvTransDataParser {
    public static EmvTransDataEntity fromJson(JSONObject transDataJson) {
        EmvTransDataEntity transDataEntity = new EmvTransDataEntity();
        // The "" default keeps parseProcType from receiving null. An unknown or absent name maps
        // to null, and setProcType is then not called.
        EmvTransFlowEnum procType = parseProcType(transDataJson.optString("procType", ""));
        if (procType != null) transDataEntity.setProcType(procType);

        String posSer = transDataJson.optString("posSer");
        // optString returns "" for an absent key. posSer, merId and termId each fall back to eight
        // '0' characters, while the amounts, date, time, merchant name, order number and random
        // value are passed on as "".
        if (posSer.isEmpty()) posSer = "00000000";
        transDataEntity.setPosSer(posSer);

        String transAmt = transDataJson.optString("transAmt");
        transDataEntity.setTransAmt(transAmt);

        String cashbackAmt = transDataJson.optString("cashbackAmt");
        transDataEntity.setCashbackAmt(cashbackAmt);

        String transDate = transDataJson.optString("transDate");
        transDataEntity.setTransDate(transDate);

        String transTime = transDataJson.optString("transTime");
        transDataEntity.setTransTime(transTime);

        String merName = transDataJson.optString("merName");
        transDataEntity.setMerName(merName);

        String merId = transDataJson.optString("merId");
        if (merId.isEmpty()) merId = "00000000";
        transDataEntity.setMerId(merId);

        String termId = transDataJson.optString("termId");
        if (termId.isEmpty()) termId = "00000000";
        transDataEntity.setTermId(termId);

        byte b9c;
        try {
            // Cut to the low 8 bits like the other byte fields, so 9 stays 9. A missing or
            // non-numeric transType leaves B9C unset.
            b9c = (byte) transDataJson.getInt("transType");
            transDataEntity.setB9C(b9c);
        } catch (JSONException e) {
        }

        boolean bSupTC;
        try {
            bSupTC = transDataJson.getBoolean("isSupportEC");
            transDataEntity.setSupportEC(bSupTC);
        } catch (JSONException e) {
        }

        boolean bIsNeedPan;
        // Unlike the other flags, the PAN is requested by default, and only an explicit false
        // turns it off.
        bIsNeedPan = transDataJson.optBoolean("isNeedPan", true);
        transDataEntity.setNeedPan(bIsNeedPan);

        EmvChannelTypeEnum channelType = EmvTransDataParser.parseChannelType(transDataJson.optString("channelType"));
        if (channelType != null) transDataEntity.setChannelType(channelType);

        String orderNo = transDataJson.optString("orderNo");
        transDataEntity.setOrderNo(orderNo);

        String randVal = transDataJson.optString("randVal");
        transDataEntity.setRandVal(randVal);

        int mKeyIdx;
        try {
            mKeyIdx = transDataJson.getInt("masterKeyIndex");
            transDataEntity.setmKeyIdx(mKeyIdx);
        } catch (JSONException e) {
            ;
        }

        boolean qpbocForceLine = transDataJson.optBoolean("isQpbocForceLine", false);
        transDataEntity.setQpbocForceLine(qpbocForceLine);

        boolean bChineseCryptAlg = transDataJson.optBoolean("isSupportChineseCryptAlg", false);
        transDataEntity.setIsSupportChineseCryptAlg(bChineseCryptAlg);

        // -1 is passed on when pinAlgMode is missing, so setPinAlgMode is called in every case.
        int pinAlgMode = transDataJson.optInt("pinAlgMode", -1);
        transDataEntity.setPinAlgMode(pinAlgMode);

        // optional "common" object, passed on as JSON text
        JSONObject commonObject = transDataJson.optJSONObject("common");
        String common = "";
        // An empty object {} is treated like an absent one, so setCommon only ever receives
        // non-empty JSON text such as {"k":1}.
        if (commonObject != null && commonObject.length() > 0) {
            common = commonObject.toString();
        }
        if (!StringUtils.isEmpty(common)) transDataEntity.setCommon(common);

        return transDataEntity;
    }

    /**
     * Exact, case-sensitive match: "full" or " FULL" gives null. procTypeName must not be null,
     * because equals is called on it.
     */
    public static EmvTransFlowEnum parseProcType(String procTypeName) {
        EmvTransFlowEnum pt;

        if (procTypeName.equals("FULL")) pt = EmvTransFlowEnum.FULL;
        else if (procTypeName.equals("SIMPLE")) pt = EmvTransFlowEnum.SIMPLE;
        else if (procTypeName.equals("QPASS")) pt = EmvTransFlowEnum.QPASS;
        else pt = null;

        return pt;
    }

    /**
     * Only "ICC" and "PICC" map to a channel. Anything else, including "", gives null, and
     * fromJson then leaves the channel unset.
     */
    public static EmvChannelTypeEnum parseChannelType(String typeName) {
        EmvChannelTypeEnum ct;

        if (typeName.equals("ICC")) ct = EmvChannelTypeEnum.FROM_ICC;
        else if (typeName.equals("PICC")) ct = EmvChannelTypeEnum.FROM_PICC;
        else ct = null;

        return ct;
    }
}
