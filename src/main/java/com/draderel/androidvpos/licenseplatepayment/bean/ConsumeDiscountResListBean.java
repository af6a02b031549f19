/*
 * Plain holder for one discount entry of an activity: GUIDs, type codes, a title, a conflict
 * description, a rate, a per-litre discount, a VIP price, a min/max value pair, and availability
 * and selection flags. It carries no logic, so fields that are never set stay at 0, false or null.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

public class ConsumeDiscountResListBean {

    private String activityGuid;
    private String activityRuleGuid;
    /**
     * activityType, consumeLimitType and discountBaseNumberType are bare int codes that the class
     * neither validates nor interprets.
     */
    private int activityType;
    private String conflictDesc;
    private int consumeLimitType;
    private int discountBaseNumberType;
    /**
     * The amounts are doubles kept as set. Nothing ties discountRate, discountPerLiter and
     * vipPrice together or picks which one applies.
     */
    private double discountPerLiter;
    private double discountRate;
    private boolean isAvailable;
    private String title;
    /**
     * No check keeps valueMin at or below valueMax, so a caller reading them as a range must
     * validate the pair itself.
     */
    private double valueMax;
    private double valueMin;
    private double vipPrice;
    /**
     * Selection is a plain field with no change event, so unlike CouponListBean.checked it does
     * not refresh bound views by itself.
     */
    private boolean isSelect;

    public String getActivityGuid() {
        return activityGuid;
    }

    public String getActivityRuleGuid() {
        return activityRuleGuid;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getConflictDesc() {
        return conflictDesc;
    }

    public int getConsumeLimitType() {
        return consumeLimitType;
    }

    public int getDiscountBaseNumberType() {
        return discountBaseNumberType;
    }

    public double getDiscountPerLiter() {
        return discountPerLiter;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public String getTitle() {
        return title;
    }

    public double getValueMax() {
        return valueMax;
    }

    public double getValueMin() {
        return valueMin;
    }

    public double getVipPrice() {
        return vipPrice;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setActivityGuid(String activityGuid) {
        this.activityGuid = activityGuid;
    }

    public void setActivityRuleGuid(String activityRuleGuid) {
        this.activityRuleGuid = activityRuleGuid;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void setConflictDesc(String conflictDesc) {
        this.conflictDesc = conflictDesc;
    }

    public void setConsumeLimitType(int consumeLimitType) {
        this.consumeLimitType = consumeLimitType;
    }

    public void setDiscountBaseNumberType(int discountBaseNumberType) {
        this.discountBaseNumberType = discountBaseNumberType;
    }

    public void setDiscountPerLiter(double discountPerLiter) {
        this.discountPerLiter = discountPerLiter;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValueMax(double valueMax) {
        this.valueMax = valueMax;
    }

    public void setValueMin(double valueMin) {
        this.valueMin = valueMin;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }
}
