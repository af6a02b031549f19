/*
 * Holds a bill's pricing result: realmoney, one price line per item and two promotion results,
 * with field names matching the keys of the JSON sample in the class comment. It is a plain holder
 * with no logic. Its three nested classes have the same fields as the nested classes of
 * ConsumeParameterBean but are separate types, so moving data between the two means copying field
 * by field.
 */
package com.draderel.androidvpos.checkout.bean;

import java.util.List;

public class ConsumeRealMoneyBean {

    /**
     * realmoney : 0.01
     * goodsprices : [{"Number":"0","DiscountPrice":"1.00","DiscountRuleGuid":"00000000-0000-0000-0000-000000000000","Price":"1.00","Guid":"00000000-0000-0000-0000-000000000000","SkuGuid":"00000000-0000-0000-0000-000000000000","DiscountPreferentialValue":"0"}]
     * discountPreferentialEntity : {"DiscountRate":"0.00","DiscountRuleGuid":"jkl","DiscountRuleName":"ewr","PointRate":"2.6","PreferentialValue":"12.0"}
     * consumeDeductPreferentialEntity : {"ActivityGuid":"jkl","ActivityName":"ewr","PreferentialValue":"12.0"}
     */

    private String realmoney;
    /**
     * The field name, not the accessor name getGoodsPrices, is what matches the goodsprices key in
     * the sample above. The list reference is stored and returned as given.
     */
    private List<GoodsPricesBean> goodsprices;
    /**
     * If neither this nor the next entity is ever set, their getters return null. Nothing here
     * supplies a default.
     */
    private DiscountPreferentialEntity discountPreferentialEntity;
    private ConsumeDeductPreferentialEntity consumeDeductPreferentialEntity;

    public ConsumeDeductPreferentialEntity getConsumeDeductPreferentialEntity() {
        return consumeDeductPreferentialEntity;
    }

    public DiscountPreferentialEntity getDiscountPreferentialEntity() {
        return discountPreferentialEntity;
    }

    public List<GoodsPricesBean> getGoodsPrices() {
        return goodsprices;
    }

    public String getRealmoney() {
        return realmoney;
    }

    public void setConsumeDeductPreferentialEntity(ConsumeDeductPreferentialEntity consumeDeductPreferentialEntity) {
        this.consumeDeductPreferentialEntity = consumeDeductPreferentialEntity;
    }

    public void setDiscountPreferentialEntity(DiscountPreferentialEntity discountPreferentialEntity) {
        this.discountPreferentialEntity = discountPreferentialEntity;
    }

    public void setGoodsPrices(List<GoodsPricesBean> goodsprices) {
        this.goodsprices = goodsprices;
    }

    public void setRealmoney(String realmoney) {
        this.realmoney = realmoney;
    }

    /**
     * The sample above shows every value of this entity as a string, for example DiscountRate
     * "0.00" and PointRate "2.6". Values stay as text until a caller parses them.
     */
    public static class DiscountPreferentialEntity {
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
     * Same shape as the nested ConsumeDeductPreferentialEntity in ConsumeParameterBean. The sample
     * gives PreferentialValue as "12.0", a string like the other two fields.
     */
    public static class ConsumeDeductPreferentialEntity {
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
     * In the sample line, Price and DiscountPrice are both "1.00" and DiscountPreferentialValue is
     * "0". Every value here, including Number, is held as a string.
     */
    public static class GoodsPricesBean {
        /**
         * Number : 0
         * DiscountPrice : 1.00
         * DiscountRuleGuid : 00000000-0000-0000-0000-000000000000
         * Price : 1.00
         * Guid : 00000000-0000-0000-0000-000000000000
         * SkuGuid : 00000000-0000-0000-0000-000000000000
         * DiscountPreferentialValue : 0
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
