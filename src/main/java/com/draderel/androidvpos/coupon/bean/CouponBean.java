/*
 * Holds a list of coupon entries together with a type string. Each entry carries the coupon's
 * value, limits, cycle, usable count, id, title and a selection flag. Values and thresholds are
 * kept as strings, so callers must parse them before doing arithmetic. The list stays null until
 * setInfo is called.
 */
package com.draderel.androidvpos.coupon.bean;

import java.util.List;

public class CouponBean {

    private String type;
    /**
     * Null until setInfo runs. getInfo hands back this same list object rather than a copy, so
     * edits made through it change this bean.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public String getType() {
        return type;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class InfoBean {
        /**
         * CouponType is a String here but an int in SendCouponBean and UseCouponBean, so moving a
         * value between them needs a conversion, for example Integer.parseInt("2") gives 2.
         */
        private String CouponType;
        private String CouponValue;
        private String Cycle;
        /**
         * EnabledCount is a primitive int, so it reads 0 when it was never set.
         */
        private int EnabledCount;
        private String MaxDeductValue;
        private String MinConsumeType;
        private String MinConsumeValue;
        private String Id;
        private String Title;
        /**
         * ischeck starts as true, so every new entry counts as selected until setIscheck(false) is
         * called. This is the opposite of UseCouponBean, whose isCheck starts as false.
         */
        private boolean ischeck = true;

        public String getCouponType() {
            return CouponType;
        }

        public void setCouponType(String couponType) {
            CouponType = couponType;
        }

        public String getCouponValue() {
            return CouponValue;
        }

        public void setCouponValue(String couponValue) {
            CouponValue = couponValue;
        }

        public String getCycle() {
            return Cycle;
        }

        public void setCycle(String cycle) {
            Cycle = cycle;
        }

        public int getEnabledCount() {
            return EnabledCount;
        }

        public void setEnabledCount(int enabledCount) {
            EnabledCount = enabledCount;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getMaxDeductValue() {
            return MaxDeductValue;
        }

        public void setMaxDeductValue(String maxDeductValue) {
            MaxDeductValue = maxDeductValue;
        }

        public String getMinConsumeType() {
            return MinConsumeType;
        }

        public void setMinConsumeType(String minConsumeType) {
            MinConsumeType = minConsumeType;
        }

        public String getMinConsumeValue() {
            return MinConsumeValue;
        }

        public void setMinConsumeValue(String minConsumeValue) {
            MinConsumeValue = minConsumeValue;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public boolean ischeck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
