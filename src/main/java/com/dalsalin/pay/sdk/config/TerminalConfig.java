/*
 * Stores per-terminal behaviour switches, eleven fields in all: ten booleans and one settlement
 * time string, plus a test builder and a fastjson parse pair. The fields are package-private, so
 * fastjson reads and writes them only through the public getters and setters, and those method
 * names fix the JSON keys.
 */
package com.dalsalin.pay.sdk.config;

import com.alibaba.fastjson.JSON;

public class TerminalConfig {
    boolean bypassPin;
    boolean bypassSign;
    boolean isAutoSettlement;
    /**
     * Kept as a plain string that nothing here checks for format; it stays null unless set, and
     * fastjson leaves null values out of toJSONString output by default.
     */
    String autoSettlementTime;
    boolean useESignature;
    boolean isOpenInputCard;
    boolean isSaleVoidUsePassword;
    boolean isSaleVoidUseCard;
    boolean isPreAuthCompleteUsePassword;
    boolean isPreAuthCompleteVoidUseCard;
    boolean isPreAuthCompleteVoidUsePassword;
    public TerminalConfig(){}
    /**
     * Only useESignature is turned on, so every other boolean keeps Java's default false and
     * autoSettlementTime stays null.
     */
    static public TerminalConfig constructTestInfo(){
        TerminalConfig terminalConfig = new TerminalConfig();
        terminalConfig.useESignature = true;
        return terminalConfig;
    }
    /**
     * Returns null for a null string, and any key absent from the JSON leaves its field at false
     * or null.
     */
    static public TerminalConfig parse(String jsonString){
        if(jsonString == null)
            return null;
        return JSON.parseObject(jsonString, TerminalConfig.class);
    }

    static public String parse(TerminalConfig config){
        return JSON.toJSONString(config);
    }

    public String getAutoSettlementTime() {
        return autoSettlementTime;
    }

    public boolean isBypassPin() {
        return bypassPin;
    }

    public boolean isBypassSign() {
        return bypassSign;
    }

    /**
     * The doubled Is prefix comes from the field name isAutoSettlement; because the getter and
     * setter names rather than the field decide the key fastjson uses, renaming either method of a
     * pair changes or breaks the stored JSON.
     */
    public boolean isIsAutoSettlement() {
        return isAutoSettlement;
    }

    public boolean isIsOpenInputCard() {
        return isOpenInputCard;
    }

    public boolean isIsPreAuthCompleteUsePassword() {
        return isPreAuthCompleteUsePassword;
    }

    public boolean isIsPreAuthCompleteVoidUseCard() {
        return isPreAuthCompleteVoidUseCard;
    }

    public boolean isIsPreAuthCompleteVoidUsePassword() {
        return isPreAuthCompleteVoidUsePassword;
    }

    public boolean isIsSaleVoidUseCard() {
        return isSaleVoidUseCard;
    }

    public boolean isIsSaleVoidUsePassword() {
        return isSaleVoidUsePassword;
    }

    public boolean isUseESignature() {
        return useESignature;
    }

    public void setAutoSettlementTime(String autoSettlementTime) {
        this.autoSettlementTime = autoSettlementTime;
    }

    public void setBypassPin(boolean bypassPin) {
        this.bypassPin = bypassPin;
    }

    public void setBypassSign(boolean bypassSign) {
        this.bypassSign = bypassSign;
    }

    public void setIsAutoSettlement(boolean isAutoSettlement) {
        this.isAutoSettlement = isAutoSettlement;
    }

    public void setIsOpenInputCard(boolean isOpenInputCard) {
        this.isOpenInputCard = isOpenInputCard;
    }

    public void setIsPreAuthCompleteUsePassword(boolean isPreAuthCompleteUsePassword) {
        this.isPreAuthCompleteUsePassword = isPreAuthCompleteUsePassword;
    }

    public void setIsPreAuthCompleteVoidUseCard(boolean isPreAuthCompleteVoidUseCard) {
        this.isPreAuthCompleteVoidUseCard = isPreAuthCompleteVoidUseCard;
    }

    public void setIsPreAuthCompleteVoidUsePassword(boolean isPreAuthCompleteVoidUsePassword) {
        this.isPreAuthCompleteVoidUsePassword = isPreAuthCompleteVoidUsePassword;
    }

    public void setIsSaleVoidUseCard(boolean isSaleVoidUseCard) {
        this.isSaleVoidUseCard = isSaleVoidUseCard;
    }

    public void setIsSaleVoidUsePassword(boolean isSaleVoidUsePassword) {
        this.isSaleVoidUsePassword = isSaleVoidUsePassword;
    }

    public void setUseESignature(boolean useESignature) {
        this.useESignature = useESignature;
    }
}
