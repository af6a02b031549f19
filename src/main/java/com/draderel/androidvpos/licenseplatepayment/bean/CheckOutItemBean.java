/*
 * Describes one checkout line by its CheckOutItemType and DiscountItemBean, with a coupon count,
 * an add-value flag and a value rule attached later. It extends BaseObservable, so data binding
 * refreshes views when addValue or ruleBean change through their setters.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class CheckOutItemBean extends BaseObservable {
    private CheckOutItemType type;
    private DiscountItemBean discountItem;
    private int couponCount;
    private boolean isAddValue;
    private ValueRuleBean.RuleListBean ruleBean;

    public CheckOutItemBean(CheckOutItemType type, DiscountItemBean discountItem) {
        this.type = type;
        this.discountItem = discountItem;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public DiscountItemBean getDiscountItem() {
        return discountItem;
    }

    @Bindable
    public ValueRuleBean.RuleListBean getRuleBean() {
        return ruleBean;
    }

    public CheckOutItemType getType() {
        return type;
    }

    @Bindable
    public boolean isAddValue() {
        return isAddValue;
    }

    /**
     * Listeners receive the hard-coded id passed below, so it has to stay equal to the generated
     * binding id for addValue, or bound views stop refreshing.
     */
    public void setAddValue(boolean addValue) {
        isAddValue = addValue;
        // data binding id of addValue
        notifyPropertyChanged(1);
    }

    /**
     * Unlike the two notifying setters, this setter and the other plain ones fire no change event.
     */
    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setDiscountItem(DiscountItemBean discountItem) {
        this.discountItem = discountItem;
    }

    public void setRuleBean(ValueRuleBean.RuleListBean ruleBean) {
        this.ruleBean = ruleBean;
        // data binding id of ruleBean
        notifyPropertyChanged(14);
    }

    public void setType(CheckOutItemType type) {
        this.type = type;
    }
}
