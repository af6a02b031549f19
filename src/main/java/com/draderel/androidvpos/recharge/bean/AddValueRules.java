/*
 * Holds recharge rules as a choice string plus a list of InfoBean entries, each describing one
 * rule. The class only stores and returns values: it does no parsing, range checks or matching.
 * Amounts stay as strings, so callers must convert them before comparing.
 */
package com.draderel.androidvpos.recharge.bean;

import java.util.List;

public class AddValueRules  {


    /**
     * Kept as raw text and returned unchanged. Its null until set.
     */
    private String consumeMoneyIndexChoice;
    private List<InfoBean> info;

    public String getConsumeMoneyIndexChoice() {
        return consumeMoneyIndexChoice;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setConsumeMoneyIndexChoice(String consumeMoneyIndexChoice) {
        this.consumeMoneyIndexChoice = consumeMoneyIndexChoice;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * A static nested class, so entries can be created without an AddValueRules instance.
     */
    public static class InfoBean {
        /**
         * Guid : cadawfaf
         * rechargeMinValue : 1500
         * rechargeMaxValue : 1500
         * ruleStr : 充值1500送1500
         * sendValue : 1500
         * sendPoString :
         * activityName : 测试新活动
         * isOld : true
         * isRule : true
         */

        private String Guid;
        /**
         * Both bounds are strings. The sample above has equal bounds of 1500 and 1500, so a rule
         * can cover a single amount.
         */
        private String rechargeMinValue;
        private String rechargeMaxValue;
        private String ruleStr;
        /**
         * The send amount is also text and is never combined with the bounds in this class.
         */
        private String sendValue;
        private String sendPoString;
        private String activityName;
        private boolean isOld;
        /**
         * This one field backs two getter names, isIsRule and isRule, and two setter names,
         * setIsRule and setRule. Any of them reads or writes the same value.
         */
        private boolean isRule;

        /**
         * giftModel and isMatchRule are absent from the sample above and from toString(). They
         * default to 0 and false until set.
         */
        private int giftModel;
        private boolean isMatchRule;

        public String getActivityName() {
            return activityName;
        }

        public int getGiftModel() {
            return giftModel;
        }

        public String getGuid() {
            return Guid;
        }

        public String getRechargeMaxValue() {
            return rechargeMaxValue;
        }

        public String getRechargeMinValue() {
            return rechargeMinValue;
        }


        public String getRuleStr() {
            return ruleStr;
        }

        public String getSendPoString() {
            return sendPoString;
        }

        public String getSendValue() {
            return sendValue;
        }

        /**
         * Same value as isRule(). Both names read the single field.
         */
        public boolean isIsRule() {
            return isRule;
        }

        public boolean isMatchRule() {
            return isMatchRule;
        }

        public boolean isOld() {
            return isOld;
        }

        public boolean isRule() {
            return isRule;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setGiftModel(int giftModel) {
            this.giftModel = giftModel;
        }

        public void setGuid(String guid) {
            Guid = guid;
        }


        public void setIsRule(boolean isRule) {
            this.isRule = isRule;
        }

        public void setMatchRule(boolean matchRule) {
            isMatchRule = matchRule;
        }

        public void setOld(boolean old) {
            isOld = old;
        }

        public void setRechargeMaxValue(String rechargeMaxValue) {
            this.rechargeMaxValue = rechargeMaxValue;
        }

        public void setRechargeMinValue(String rechargeMinValue) {
            this.rechargeMinValue = rechargeMinValue;
        }

        /**
         * Writes the same field as setIsRule.
         */
        public void setRule(boolean rule) {
            isRule = rule;
        }




        public void setRuleStr(String ruleStr) {
            this.ruleStr = ruleStr;
        }

        public void setSendPoString(String sendPoString) {
            this.sendPoString = sendPoString;
        }

        public void setSendValue(String sendValue) {
            this.sendValue = sendValue;
        }

        /**
         * The output lists nine fields and omits giftModel and isMatchRule, so it does not show
         * those two values.
         */
        @Override
        public String toString() {
            return "InfoBean{" +
                    "Guid='" + Guid + '\'' +
                    ", rechargeMinValue='" + rechargeMinValue + '\'' +
                    ", rechargeMaxValue='" + rechargeMaxValue + '\'' +
                    ", ruleStr='" + ruleStr + '\'' +
                    ", sendValue='" + sendValue + '\'' +
                    ", sendPoString='" + sendPoString + '\'' +
                    ", activityName='" + activityName + '\'' +
                    ", isOld=" + isOld +
                    ", isRule=" + isRule +
                    '}';
        }
    }
}
