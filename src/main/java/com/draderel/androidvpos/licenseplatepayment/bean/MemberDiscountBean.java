/*
 * Plain data holder for a discount and points rule, with a getter and setter per field and no
 * other behaviour. The field names keep the capitalisation of the keys in the sample below. Rates
 * and per-liter values are held as strings, DiscountMode is an int and the two Allow flags are
 * booleans. Unlike the other beans here it implements neither Parcelable nor Serializable, so it
 * cannot be put in a Bundle as it stands.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

public class MemberDiscountBean {

    /**
     * PointDiscountRuleGuid :
     * DiscountMode : 1
     * PointRate : 0
     * PointPerLiter : 0
     * DiscountRate : 0
     * DiscountPerLiter : 0
     * DeductionAmount: 0
     * AllowBargainDiscount : false
     * AllowBargainPoint : false
     */

    private String PointDiscountRuleGuid;
    /**
     * An int, unlike the string-valued rates; the sample shows 1, and no value is checked here.
     */
    private int DiscountMode;
    private String PointRate;
    private String PointPerLiter;
    private String DiscountRate;
    private String DiscountPerLiter;
    /**
     * Held as a string like the rates, so any arithmetic on it needs parsing first.
     */
    private String DeductionAmount;
    private boolean AllowBargainDiscount;
    private boolean AllowBargainPoint;

    public String getDeductionAmount() {
        return DeductionAmount;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the plain
     * assignment reaches the field.
     */
    public void setDeductionAmount(String deductionAmount) {
        DeductionAmount = deductionAmount;
    }

    public int getDiscountMode() {
        return DiscountMode;
    }

    public String getDiscountPerLiter() {
        return DiscountPerLiter;
    }

    public String getDiscountRate() {
        return DiscountRate;
    }

    public String getPointDiscountRuleGuid() {
        return PointDiscountRuleGuid;
    }

    public String getPointPerLiter() {
        return PointPerLiter;
    }

    public String getPointRate() {
        return PointRate;
    }

    public boolean isAllowBargainDiscount() {
        return AllowBargainDiscount;
    }

    public boolean isAllowBargainPoint() {
        return AllowBargainPoint;
    }

    public void setAllowBargainDiscount(boolean allowBargainDiscount) {
        AllowBargainDiscount = allowBargainDiscount;
    }

    public void setAllowBargainPoint(boolean allowBargainPoint) {
        AllowBargainPoint = allowBargainPoint;
    }

    public void setDiscountMode(int discountMode) {
        DiscountMode = discountMode;
    }

    public void setDiscountPerLiter(String discountPerLiter) {
        DiscountPerLiter = discountPerLiter;
    }

    public void setDiscountRate(String discountRate) {
        DiscountRate = discountRate;
    }

    public void setPointDiscountRuleGuid(String pointDiscountRuleGuid) {
        PointDiscountRuleGuid = pointDiscountRuleGuid;
    }

    public void setPointPerLiter(String pointPerLiter) {
        PointPerLiter = pointPerLiter;
    }

    public void setPointRate(String pointRate) {
        PointRate = pointRate;
    }
}
