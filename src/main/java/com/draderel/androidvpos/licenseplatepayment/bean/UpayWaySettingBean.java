/*
 * Holds a set of on/off switches for payment methods, together with two text settings. Each getter
 * returns exactly what its setter last stored; every flag starts false and each string starts
 * null. Nothing here links the flags to each other, so any rule among them, such as which methods
 * may be combined, must live in the calling code.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

public class UpayWaySettingBean {

    /**
     * Field names begin with a capital Is, and most accessors add a further is or set prefix,
     * giving names such as isIsAlipay and setIsAlipay.
     */
    private boolean IsAlipay;
    private boolean IsBankPay;
    private boolean IsBestpay;
    private boolean IsCashPay;
    private boolean IsCouponPay;
    private boolean IsOtherPay;
    private boolean IsPointConsume;
    private boolean IsUnionpay;
    private boolean IsValueConflict;
    private boolean IsValuePay;
    private boolean IsWeixinpay;
    private String otherPayNames;
    /**
     * Kept as text exactly as set. Nothing here parses it into an index or checks its range.
     */
    private String consumeMoneyIndexChoice;

    public String getConsumeMoneyIndexChoice() {
        return consumeMoneyIndexChoice;
    }

    public void setConsumeMoneyIndexChoice(String consumeMoneyIndexChoice) {
        this.consumeMoneyIndexChoice = consumeMoneyIndexChoice;
    }

    public boolean isIsAlipay() {
        return IsAlipay;
    }

    public void setIsAlipay(boolean IsAlipay) {
        this.IsAlipay = IsAlipay;
    }

    public boolean isIsBankPay() {
        return IsBankPay;
    }

    public void setIsBankPay(boolean IsBankPay) {
        this.IsBankPay = IsBankPay;
    }

    public boolean isIsBestpay() {
        return IsBestpay;
    }

    public void setIsBestpay(boolean IsBestpay) {
        this.IsBestpay = IsBestpay;
    }

    public boolean isIsCashPay() {
        return IsCashPay;
    }

    public void setIsCashPay(boolean IsCashPay) {
        this.IsCashPay = IsCashPay;
    }

    public boolean isIsCouponPay() {
        return IsCouponPay;
    }

    public void setIsCouponPay(boolean IsCouponPay) {
        this.IsCouponPay = IsCouponPay;
    }

    /**
     * The accessors for IsOtherPay are isOtherPay and setOtherPay, without the doubled Is that the
     * other flags use.
     */
    public boolean isOtherPay() {
        return IsOtherPay;
    }

    public void setOtherPay(boolean IsOtherPay) {
        this.IsOtherPay = IsOtherPay;
    }

    public boolean isIsPointConsume() {
        return IsPointConsume;
    }

    public void setIsPointConsume(boolean IsPointConsume) {
        this.IsPointConsume = IsPointConsume;
    }

    public boolean isIsUnionpay() {
        return IsUnionpay;
    }

    public void setIsUnionpay(boolean IsUnionpay) {
        this.IsUnionpay = IsUnionpay;
    }

    public boolean isIsValueConflict() {
        return IsValueConflict;
    }

    public void setIsValueConflict(boolean IsValueConflict) {
        this.IsValueConflict = IsValueConflict;
    }

    public boolean isIsValuePay() {
        return IsValuePay;
    }

    public void setIsValuePay(boolean IsValuePay) {
        this.IsValuePay = IsValuePay;
    }

    public boolean isIsWeixinpay() {
        return IsWeixinpay;
    }

    public void setIsWeixinpay(boolean IsWeixinpay) {
        this.IsWeixinpay = IsWeixinpay;
    }

    public String getOtherPayNames() {
        return otherPayNames;
    }

    public void setOtherPayNames(String otherPayNames) {
        this.otherPayNames = otherPayNames;
    }

}
