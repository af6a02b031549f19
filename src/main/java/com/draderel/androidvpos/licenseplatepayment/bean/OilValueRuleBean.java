/*
 * Holds a rule type number and a list of activity entries, each carrying display texts, value
 * figures as strings, nested coupon and gift count lists, a times counter and a selection flag.
 * All types here are plain mutable holders with getters and setters and no logic: nothing
 * validates, parses or copies the data, and none of them implements Serializable or Parcelable. A
 * caller that wants to mark an entry chosen sets its flag through setSelected and reads it back
 * with isSelected.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

import java.util.List;

public class OilValueRuleBean {

    /**
     * Defaults to 0 until set; the class assigns no meaning to any particular value.
     */
    private int ruleType;
    /**
     * Null until set; the getter hands out this very list, so adding, removing or reordering
     * through it changes the bean.
     */
    private List<ActivityListBean> activityList;

    public List<ActivityListBean> getActivityList() {
        return activityList;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setActivityList(List<ActivityListBean> activityList) {
        this.activityList = activityList;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public static class ActivityListBean {

        /**
         * These figures stay strings; no field here is parsed, so an empty or non-numeric value is
         * passed through as is.
         */
        private String afterAvalibleValue;
        private String couponDesc;
        private String discount;
        private String giveRemark;
        private String pointDesc;
        private String ruleGuid;
        private String ruleTitle;
        private String sendGameDesc;
        private String sendGiftCountDesc;
        private String sendValue;
        private String valueAdd;
        private String valueDesc;
        private String valuePlus;
        /**
         * Two nested lists with the same element shape; each getter returns the stored list
         * itself, not a copy.
         */
        private List<GiftCountDetailListBean> giftCountDetailList;
        private List<SendCouponDetailsBean> sendCouponDetails;
        /**
         * Plain string lists, null until their setters run.
         */
        private List<String> lockOilPriceDetails;
        private List<String> oilDecreaseDetails;
        /**
         * Starts at 0 for a new entry and changes only through setTimes.
         */
        private int times;
        /**
         * Starts false; the isSelected and setSelected pair follows JavaBeans naming for a
         * property called selected, so tools that map properties by accessor name see selected,
         * not isSelected.
         */
        private boolean isSelected;

        public String getAfterAvalibleValue() {
            return afterAvalibleValue;
        }

        public String getCouponDesc() {
            return couponDesc;
        }

        public String getDiscount() {
            return discount;
        }

        public String getGiveRemark() {
            return giveRemark;
        }

        public String getPointDesc() {
            return pointDesc;
        }

        public String getRuleGuid() {
            return ruleGuid;
        }

        public String getRuleTitle() {
            return ruleTitle;
        }

        public String getSendGameDesc() {
            return sendGameDesc;
        }

        public String getSendGiftCountDesc() {
            return sendGiftCountDesc;
        }

        public String getSendValue() {
            return sendValue;
        }

        public String getValueAdd() {
            return valueAdd;
        }

        public String getValueDesc() {
            return valueDesc;
        }

        public String getValuePlus() {
            return valuePlus;
        }

        public List<GiftCountDetailListBean> getGiftCountDetailList() {
            return giftCountDetailList;
        }

        public List<SendCouponDetailsBean> getSendCouponDetails() {
            return sendCouponDetails;
        }

        public List<String> getLockOilPriceDetails() {
            return lockOilPriceDetails;
        }

        public List<String> getOilDecreaseDetails() {
            return oilDecreaseDetails;
        }

        public int getTimes() {
            return times;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setAfterAvalibleValue(String afterAvalibleValue) {
            this.afterAvalibleValue = afterAvalibleValue;
        }

        public void setCouponDesc(String couponDesc) {
            this.couponDesc = couponDesc;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setGiveRemark(String giveRemark) {
            this.giveRemark = giveRemark;
        }

        public void setPointDesc(String pointDesc) {
            this.pointDesc = pointDesc;
        }

        public void setRuleGuid(String ruleGuid) {
            this.ruleGuid = ruleGuid;
        }

        public void setRuleTitle(String ruleTitle) {
            this.ruleTitle = ruleTitle;
        }

        /**
         * The parameter is named selected, so the field is assigned without this; renaming the
         * parameter to isSelected would leave the field unchanged.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSendGameDesc(String sendGameDesc) {
            this.sendGameDesc = sendGameDesc;
        }

        public void setSendGiftCountDesc(String sendGiftCountDesc) {
            this.sendGiftCountDesc = sendGiftCountDesc;
        }

        public void setSendValue(String sendValue) {
            this.sendValue = sendValue;
        }

        public void setValueAdd(String valueAdd) {
            this.valueAdd = valueAdd;
        }

        public void setValueDesc(String valueDesc) {
            this.valueDesc = valueDesc;
        }

        public void setValuePlus(String valuePlus) {
            this.valuePlus = valuePlus;
        }

        public void setGiftCountDetailList(List<GiftCountDetailListBean> giftCountDetailList) {
            this.giftCountDetailList = giftCountDetailList;
        }

        public void setSendCouponDetails(List<SendCouponDetailsBean> sendCouponDetails) {
            this.sendCouponDetails = sendCouponDetails;
        }

        public void setLockOilPriceDetails(List<String> lockOilPriceDetails) {
            this.lockOilPriceDetails = lockOilPriceDetails;
        }

        public void setOilDecreaseDetails(List<String> oilDecreaseDetails) {
            this.oilDecreaseDetails = oilDecreaseDetails;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        /**
         * Same two fields as SendCouponDetailsBean, but a distinct type, so elements of one list
         * cannot be stored in the other list without copying.
         */
        public static class GiftCountDetailListBean {

            private String couponTitle;
            private int sendCount;

            public String getCouponTitle() {
                return couponTitle;
            }

            public int getSendCount() {
                return sendCount;
            }

            public void setCouponTitle(String couponTitle) {
                this.couponTitle = couponTitle;
            }

            public void setSendCount(int sendCount) {
                this.sendCount = sendCount;
            }
        }

        public static class SendCouponDetailsBean {

            /**
             * couponTitle stays null and sendCount 0 until their setters run.
             */
            private String couponTitle;
            private int sendCount;

            public String getCouponTitle() {
                return couponTitle;
            }

            public int getSendCount() {
                return sendCount;
            }

            public void setCouponTitle(String couponTitle) {
                this.couponTitle = couponTitle;
            }

            public void setSendCount(int sendCount) {
                this.sendCount = sendCount;
            }
        }
    }
}
