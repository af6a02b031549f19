/*
 * Carries the input for a coupon calculation: a member guid, an original and a current total, a
 * type string, the goods lines consumed and the coupons chosen. Each ConsumeItemInfoBean repeats
 * the price, number and money pair for one goods line. Each SeleteCouponInfoBean pairs a coupon
 * guid with an int use count. All money values and goods numbers are strings, and none of them is
 * checked or computed here.
 */
package com.draderel.androidvpos.coupon.bean;

import java.util.List;

public class CouponCalBean {

    private String memberGuid;
    /**
     * Both totals are plain strings. Nothing here checks that they parse, or how totalMoney
     * relates to originalTotalMoney, so callers must set them consistently.
     */
    private String originalTotalMoney;
    private String totalMoney;
    private String type;
    /**
     * Both lists are null until their setters run. The getters return the stored list objects
     * themselves, not copies.
     */
    private List<ConsumeItemInfoBean> consumeItemInfo;
    private List<SeleteCouponInfoBean> seleteCouponInfo;

    public String getMemberGuid() {
        return memberGuid;
    }

    public void setMemberGuid(String memberGuid) {
        this.memberGuid = memberGuid;
    }

    public String getOriginalTotalMoney() {
        return originalTotalMoney;
    }

    public void setOriginalTotalMoney(String originalTotalMoney) {
        this.originalTotalMoney = originalTotalMoney;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ConsumeItemInfoBean> getConsumeItemInfo() {
        return consumeItemInfo;
    }

    public void setConsumeItemInfo(List<ConsumeItemInfoBean> consumeItemInfo) {
        this.consumeItemInfo = consumeItemInfo;
    }

    public List<SeleteCouponInfoBean> getSeleteCouponInfo() {
        return seleteCouponInfo;
    }

    public void setSeleteCouponInfo(List<SeleteCouponInfoBean> seleteCouponInfo) {
        this.seleteCouponInfo = seleteCouponInfo;
    }

    public static class ConsumeItemInfoBean {

        private String goodsItemGuid;
        private String price;
        /**
         * The goods number is a string, while useCount in SeleteCouponInfoBean is an int. Summing
         * numbers across lines therefore needs parsing first.
         */
        private String number;
        private String originalTotalMoney;
        private String totalMoney;

        public String getGoodsItemGuid() {
            return goodsItemGuid;
        }

        public void setGoodsItemGuid(String goodsItemGuid) {
            this.goodsItemGuid = goodsItemGuid;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getOriginalTotalMoney() {
            return originalTotalMoney;
        }

        public void setOriginalTotalMoney(String originalTotalMoney) {
            this.originalTotalMoney = originalTotalMoney;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }
    }

    public static class SeleteCouponInfoBean {

        private String couponSendNoteGuid;
        /**
         * useCount is a primitive int and reads 0 if setUseCount is never called.
         */
        private int useCount;

        public String getCouponSendNoteGuid() {
            return couponSendNoteGuid;
        }

        public void setCouponSendNoteGuid(String couponSendNoteGuid) {
            this.couponSendNoteGuid = couponSendNoteGuid;
        }

        public int getUseCount() {
            return useCount;
        }

        public void setUseCount(int useCount) {
            this.useCount = useCount;
        }
    }
}
