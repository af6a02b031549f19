/*
 * Holds a member's checkout parameters as a plain object with getters and setters. These cover
 * identity, payment caps, the points rate, balances, coupon counts, the realmoney and realpoint
 * figures, per-item prices and two promotion results. Three static nested classes describe the
 * sub-objects: a discount-rule result, a consume-deduct activity result and one price line per
 * item. None of these classes is Parcelable and none has logic beyond storing and returning
 * values. The nested promotion classes are separate types from the same-named consume.bean classes
 * that ConsumeInfoBean holds.
 */
package com.draderel.androidvpos.checkout.bean;

import java.util.List;

public class ConsumeParameterBean {

    /**
     * Guid : 会员guid
     * CardId : 卡号
     * TrueName : 姓名
     * Mobile : null
     * PaidMoneyMaxRate : 100
     * CouponConsumeMaxRate : 100
     * ChdValueLimit : 21;
     * PointPerYuan : 0.0030
     * AvailableValue : 0.00
     * AvailablePoint : 0
     * AvailableMotherCardValue:母卡剩余金额
     * AvailableCouponCount : 0
     * IsCanUsedMothCardPay: 是否能使用母卡支付  true    false
     * realmoney
     * realpoint
     * CanPaidPointForMemberPoint 会员部分最高允许的积分抵扣金额
     * memberimage 头像地址
     * couponcount 可用优惠券数量
     * CanPaidPointForConsumeValue 商品部分最高允许的积分抵扣金额
     */


    private int couponcount;
    /**
     * Fields start with a capital letter and their setters assign them without this. The names
     * line up with the keys listed in the block above, so keep the two in step when renaming.
     */
    private String Guid;
    private String CardId;
    private String TrueName;
    private String Mobile;
    /**
     * Rates, limits, balances and amounts are all strings, like the sample values above. Callers
     * must parse them before doing arithmetic and must handle a null or non-numeric value
     * themselves.
     */
    private String PaidMoneyMaxRate;
    private String CouponConsumeMaxRate;
    private String ChdValueLimit;
    private String PointPerYuan;
    private String AvailableValue;
    private String AvailablePoint;
    private String AvailableMotherCardValue;
    /**
     * This int and couponcount are two separate coupon counts, and neither setter updates the
     * other. Code reading one does not see changes made through the other.
     */
    private int AvailableCouponCount;
    /**
     * The accessors drop the Is prefix: isCanUsedMothCardPay reads this field and
     * setCanUsedMothCardPay writes it.
     */
    private boolean IsCanUsedMothCardPay;

    /**
     * Nothing in this class relates these two caps to each other, to AvailablePoint or to
     * PointPerYuan; any combining is left to the caller.
     */
    private String CanPaidPointForMemberPoint;//会员部分
    private String CanPaidPointForConsumeValue;//商品部分
    private String realmoney;
    private String realpoint;
    private String memberimage;
    /**
     * Reached through getGoodsPrices and setGoodsPrices, whose capitalisation differs from the
     * field. The setter stores the caller's list reference, so later changes to that list show
     * through the getter.
     */
    private List<GoodsPricesBean> goodsprices;

    /**
     * Typed as the nested class declared below, not the consume.bean class of the same name.
     */
    private DiscountPreferentialEntity discountPreferentialEntity;
    private ConsumeDeductPreferentialEntity consumeDeductPreferentialEntity;


    public int getAvailableCouponCount() {
        return AvailableCouponCount;
    }

    public String getAvailableMotherCardValue() {
        return AvailableMotherCardValue;
    }

    public String getAvailablePoint() {
        return AvailablePoint;
    }

    public String getAvailableValue() {
        return AvailableValue;
    }

    public String getCanPaidPointForConsumeValue() {
        return CanPaidPointForConsumeValue;
    }

    public String getCanPaidPointForMemberPoint() {
        return CanPaidPointForMemberPoint;
    }

    public String getCardId() {
        return CardId;
    }

    public String getChdValueLimit() {
        return ChdValueLimit;
    }

    public ConsumeDeductPreferentialEntity getConsumeDeductPreferentialEntity() {
        return consumeDeductPreferentialEntity;
    }

    public String getCouponConsumeMaxRate() {
        return CouponConsumeMaxRate;
    }

    public int getCouponcount() {
        return couponcount;
    }

    public DiscountPreferentialEntity getDiscountPreferentialEntity() {
        return discountPreferentialEntity;
    }

    public List<GoodsPricesBean> getGoodsPrices() {
        return goodsprices;
    }

    public String getGuid() {
        return Guid;
    }

    public String getMemberimage() {
        return memberimage;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getPaidMoneyMaxRate() {
        return PaidMoneyMaxRate;
    }

    public String getPointPerYuan() {
        return PointPerYuan;
    }

    public String getRealmoney() {
        return realmoney;
    }

    public String getRealpoint() {
        return realpoint;
    }

    public String getTrueName() {
        return TrueName;
    }

    public boolean isCanUsedMothCardPay() {
        return IsCanUsedMothCardPay;
    }

    public void setAvailableCouponCount(int availableCouponCount) {
        AvailableCouponCount = availableCouponCount;
    }

    public void setAvailableMotherCardValue(String availableMotherCardValue) {
        AvailableMotherCardValue = availableMotherCardValue;
    }

    public void setAvailablePoint(String availablePoint) {
        AvailablePoint = availablePoint;
    }

    public void setAvailableValue(String availableValue) {
        AvailableValue = availableValue;
    }

    public void setCanPaidPointForConsumeValue(String canPaidPointForConsumeValue) {
        CanPaidPointForConsumeValue = canPaidPointForConsumeValue;
    }

    public void setCanPaidPointForMemberPoint(String canPaidPointForMemberPoint) {
        CanPaidPointForMemberPoint = canPaidPointForMemberPoint;
    }

    public void setCanUsedMothCardPay(boolean canUsedMothCardPay) {
        IsCanUsedMothCardPay = canUsedMothCardPay;
    }

    public void setCardId(String cardId) {
        CardId = cardId;
    }

    public void setChdValueLimit(String chdValueLimit) {
        ChdValueLimit = chdValueLimit;
    }

    public void setConsumeDeductPreferentialEntity(ConsumeDeductPreferentialEntity consumeDeductPreferentialEntity) {
        this.consumeDeductPreferentialEntity = consumeDeductPreferentialEntity;
    }

    public void setCouponConsumeMaxRate(String couponConsumeMaxRate) {
        CouponConsumeMaxRate = couponConsumeMaxRate;
    }

    public void setCouponcount(int couponcount) {
        this.couponcount = couponcount;
    }

    public void setDiscountPreferentialEntity(DiscountPreferentialEntity discountPreferentialEntity) {
        this.discountPreferentialEntity = discountPreferentialEntity;
    }

    public void setGoodsPrices(List<GoodsPricesBean> goodsprices) {
        this.goodsprices = goodsprices;
    }

    public void setGuid(String guid) {
        Guid = guid;
    }

    public void setMemberimage(String memberimage) {
        this.memberimage = memberimage;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setPaidMoneyMaxRate(String paidMoneyMaxRate) {
        PaidMoneyMaxRate = paidMoneyMaxRate;
    }

    public void setPointPerYuan(String pointPerYuan) {
        PointPerYuan = pointPerYuan;
    }

    public void setRealmoney(String realmoney) {
        this.realmoney = realmoney;
    }

    public void setRealpoint(String realpoint) {
        this.realpoint = realpoint;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    /**
     * Result of a discount rule applied to the bill. Every value, including the rate and the point
     * multiplier, is a string that the class only stores.
     */
    public static class DiscountPreferentialEntity{
        /**
         * 活动GUID
         */
        private String DiscountRuleGuid;
        /**
         * 活动名
         */
        private String DiscountRuleName;
        /**
         * 活动折扣比
         */
        private String DiscountRate;
        /**
         * 获得积分倍率
         */
        private String PointRate;
        /**
         * 优惠金额
         */
        private String PreferentialValue;



        public String getDiscountRate() {
            return DiscountRate;
        }

        public String getDiscountRuleGuid() {
            return DiscountRuleGuid;
        }

        public String getDiscountRuleName() {
            return DiscountRuleName;
        }

        public String getPointRate() {
            return PointRate;
        }

        public String getPreferentialValue() {
            return PreferentialValue;
        }

        public void setDiscountRate(String discountRate) {
            DiscountRate = discountRate;
        }

        public void setDiscountRuleGuid(String discountRuleGuid) {
            DiscountRuleGuid = discountRuleGuid;
        }

        public void setDiscountRuleName(String discountRuleName) {
            DiscountRuleName = discountRuleName;
        }

        public void setPointRate(String pointRate) {
            PointRate = pointRate;
        }

        public void setPreferentialValue(String preferentialValue) {
            PreferentialValue = preferentialValue;
        }

    }
    
    /**
     * Shares only PreferentialValue with DiscountPreferentialEntity. It is identified by Activity
     * fields rather than DiscountRule ones and carries no rate.
     */
    public static class ConsumeDeductPreferentialEntity{
        /**
         * 活动GUID
         */
        private String ActivityGuid;
        /**
         * 活动名
         */
        private String ActivityName;
        /**
         * 优惠金额
         */
        private String PreferentialValue;


        public String getActivityGuid() {
            return ActivityGuid;
        }

        public String getActivityName() {
            return ActivityName;
        }

        public String getPreferentialValue() {
            return PreferentialValue;
        }

        public void setActivityGuid(String activityGuid) {
            ActivityGuid = activityGuid;
        }

        public void setActivityName(String activityName) {
            ActivityName = activityName;
        }

        public void setPreferentialValue(String preferentialValue) {
            PreferentialValue = preferentialValue;
        }
    }

    /**
     * One priced line per item, keyed by Guid and SkuGuid. Quantity and prices are strings, so a
     * caller computing a line total, such as Number "2" at DiscountPrice "1.50", must parse both
     * itself to get 3.00.
     */
    public static class GoodsPricesBean {
        /**
         * Guid : 内部商品guid
         * SkuGuid : 虚拟sku guid
         * Number : 数量
         * Price : 单价
         * DiscountPrice : 原单价or折扣单价
         * DiscountPreferentialValue : 优惠金额
         * DiscountRuleGuid : 折扣规则guid
         */
        /**
         * 内部商品guid
         */
        private String Guid;
        /**
         * v p sku guid
         */
        private String SkuGuid;
        /**
         * 数量
         */
        private String Number;
        /**
         * 单价
         */
        private String Price;
        /**
         * 原单价or折扣单价
         */
        private String DiscountPrice;
        /**
         * 优惠金额
         */
        private String DiscountPreferentialValue;
        /**
         * 折扣规则guid
         */
        private String DiscountRuleGuid;

        public String getDiscountPreferentialValue() {
            return DiscountPreferentialValue;
        }

        public String getDiscountPrice() {
            return DiscountPrice;
        }

        public String getDiscountRuleGuid() {
            return DiscountRuleGuid;
        }

        public String getGuid() {
            return Guid;
        }

        public String getNumber() {
            return Number;
        }

        public String getPrice() {
            return Price;
        }

        public String getSkuGuid() {
            return SkuGuid;
        }

        public void setDiscountPreferentialValue(String discountPreferentialValue) {
            DiscountPreferentialValue = discountPreferentialValue;
        }

        public void setDiscountPrice(String discountPrice) {
            DiscountPrice = discountPrice;
        }

        public void setDiscountRuleGuid(String discountRuleGuid) {
            DiscountRuleGuid = discountRuleGuid;
        }

        public void setGuid(String guid) {
            Guid = guid;
        }

        public void setNumber(String number) {
            Number = number;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public void setSkuGuid(String skuGuid) {
            SkuGuid = skuGuid;
        }
    }
}
