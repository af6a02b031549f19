/*
 * Holds a set of rule entries plus an int rule type, as plain data with no parcelling. Each entry
 * keeps its amounts and descriptions as strings, styled display text as Spanned, and two lists of
 * title-and-count records. Entries extend BaseObservable so data-binding layouts can observe them.
 * Only setting the remaining-money text or the checked state notifies observers. A bound view
 * therefore refreshes for those two on its own, while other fields show what they held when the
 * binding last evaluated.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

import android.text.Spanned;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.List;

/**
 * The outer ruleType is an int while each entry's ruleType is a String. They are separate values,
 * and nothing here keeps them consistent.
 */
public class ValueRuleBean {

    private List<RuleListBean> activityList;
    private int ruleType;

    public List<RuleListBean> getActivityList() {
        return activityList;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public void setActivityList(List<RuleListBean> activityList) {
        this.activityList = activityList;
    }


    /**
     * BaseObservable supplies notifyPropertyChanged and the listener registry that generated
     * binding classes attach to. Setters that don't call it leave bound views unchanged until a
     * full rebind.
     */
    public static class RuleListBean extends BaseObservable {

        private String ruleGuid;
        private String ruleTitle;
        private String ruleType;
        private String money;
        private String discount;
        private String valuePlus;
        private String giftValue;
        private String giftDesc;
        private String giftTotalDesc;
        private String balance;
        private String afterAvalibleValue;
        private String couponDesc;
        private String pointDesc;
        private String sendGameDesc;
        /**
         * position is only stored. Nothing here keeps it equal to the entry's index in
         * activityList after the list is reordered.
         */
        private int position;
        /**
         * singleTitle and descSpanned hold already-styled text, so a layout can show them directly
         * without parsing markup again.
         */
        private Spanned singleTitle;
        private String remainMoney;
        private Spanned descSpanned;
        private String valueDesc;
        private String valueAdd;
        private int times;//送礼品数
        /**
         * Both detail lists use the same title-plus-count record, so one adapter or layout can
         * render either of them.
         */
        private List<SendCouponDetailsBean> sendCouponDetails;//赠送优惠券明细
        private List<SendCouponDetailsBean> giftCountDetailList;//赠送礼品明细
        private String sendGiftCountDesc;//赠送礼品
        private boolean checked;
        private String sendValue;

        public String getRuleGuid() {
            return ruleGuid;
        }

        public void setRuleGuid(String ruleGuid) {
            this.ruleGuid = ruleGuid;
        }

        public String getRuleTitle() {
            return ruleTitle;
        }

        public void setRuleTitle(String ruleTitle) {
            this.ruleTitle = ruleTitle;
        }

        public String getRuleType() {
            return ruleType;
        }

        public void setRuleType(String ruleType) {
            this.ruleType = ruleType;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getValuePlus() {
            return valuePlus;
        }

        public void setValuePlus(String valuePlus) {
            this.valuePlus = valuePlus;
        }

        public String getGiftValue() {
            return giftValue;
        }

        public void setGiftValue(String giftValue) {
            this.giftValue = giftValue;
        }

        public String getGiftDesc() {
            return giftDesc;
        }

        public void setGiftDesc(String giftDesc) {
            this.giftDesc = giftDesc;
        }

        public String getGiftTotalDesc() {
            return giftTotalDesc;
        }

        public void setGiftTotalDesc(String giftTotalDesc) {
            this.giftTotalDesc = giftTotalDesc;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getAfterAvalibleValue() {
            return afterAvalibleValue;
        }

        public void setAfterAvalibleValue(String afterAvalibleValue) {
            this.afterAvalibleValue = afterAvalibleValue;
        }

        public String getCouponDesc() {
            return couponDesc;
        }

        public void setCouponDesc(String couponDesc) {
            this.couponDesc = couponDesc;
        }

        public String getPointDesc() {
            return pointDesc;
        }

        public void setPointDesc(String pointDesc) {
            this.pointDesc = pointDesc;
        }

        public String getSendGameDesc() {
            return sendGameDesc;
        }

        public void setSendGameDesc(String sendGameDesc) {
            this.sendGameDesc = sendGameDesc;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public Spanned getSingleTitle() {
            return singleTitle;
        }

        public void setSingleTitle(Spanned singleTitle) {
            this.singleTitle = singleTitle;
        }

        @Bindable
        public String getRemainMoney() {
            return remainMoney;
        }

        /**
         * Notifies on every call, even when the new text equals the old one, so observers re-read
         * it each time.
         */
        public void setRemainMoney(String remainMoney) {
            this.remainMoney = remainMoney;
            // data-binding id of remainMoney
            notifyPropertyChanged(12);
        }

        public Spanned getDescSpanned() {
            return descSpanned;
        }

        public void setDescSpanned(Spanned descSpanned) {
            this.descSpanned = descSpanned;
        }

        public String getValueDesc() {
            return valueDesc;
        }

        public void setValueDesc(String valueDesc) {
            this.valueDesc = valueDesc;
        }

        public String getValueAdd() {
            return valueAdd;
        }

        public void setValueAdd(String valueAdd) {
            this.valueAdd = valueAdd;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public List<SendCouponDetailsBean> getSendCouponDetails() {
            return sendCouponDetails;
        }

        public void setSendCouponDetails(List<SendCouponDetailsBean> sendCouponDetails) {
            this.sendCouponDetails = sendCouponDetails;
        }

        public List<SendCouponDetailsBean> getGiftCountDetailList() {
            return giftCountDetailList;
        }

        public void setGiftCountDetailList(List<SendCouponDetailsBean> giftCountDetailList) {
            this.giftCountDetailList = giftCountDetailList;
        }

        public String getSendGiftCountDesc() {
            return sendGiftCountDesc;
        }

        public void setSendGiftCountDesc(String sendGiftCountDesc) {
            this.sendGiftCountDesc = sendGiftCountDesc;
        }

        /**
         * Bound views re-read this getter only when setChecked notifies with the id generated for
         * this property.
         */
        @Bindable
        public boolean isChecked() {
            return checked;
        }

        /**
         * Changes only this entry. Nothing here clears checked on other entries in activityList,
         * so any single-selection behaviour has to come from the caller.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
            // data-binding id of checked
            notifyPropertyChanged(3);
        }

        public String getSendValue() {
            return sendValue;
        }

        public void setSendValue(String sendValue) {
            this.sendValue = sendValue;
        }
    }

    /**
     * Shared by the coupon-detail and gift-detail lists. sendCount is an int that stays 0 until it
     * is set.
     */
    public static class SendCouponDetailsBean {
        private String couponTitle;
        private int sendCount;

        public String getCouponTitle() {
            return couponTitle;
        }

        public void setCouponTitle(String couponTitle) {
            this.couponTitle = couponTitle;
        }

        public int getSendCount() {
            return sendCount;
        }

        public void setSendCount(int sendCount) {
            this.sendCount = sendCount;
        }
    }
}
