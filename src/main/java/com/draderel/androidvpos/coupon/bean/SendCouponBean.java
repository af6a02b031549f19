/*
 * Holds one coupon's settings: CouponType, EnabledCount and FLAG as ints, with value, cycle,
 * deduction detail, id, limits and title as strings. Compared with CouponBean.InfoBean, it adds
 * DeductDetail and FLAG, keeps CouponType as an int instead of a string, and has no selection
 * flag.
 */
package com.draderel.androidvpos.coupon.bean;

public class SendCouponBean {

    /**
     * Each int field here reads 0 when it was never set.
     */
    private int CouponType;
    private String CouponValue;
    private String Cycle;
    private String DeductDetail;
    private int EnabledCount;
    private int FLAG;
    private String Id;
    private String MaxDeductValue;
    /**
     * MinConsumeType is a string here but an int in UseCouponBean.
     */
    private String MinConsumeType;
    private String MinConsumeValue;
    private String Title;

    public int getCouponType() {
        return CouponType;
    }

    public void setCouponType(int CouponType) {
        // Every setter in this class names its parameter exactly like the field. The this. prefix
        // is what makes each assignment reach the field; dropping it would leave the field
        // unchanged.
        this.CouponType = CouponType;
    }

    public String getCouponValue() {
        return CouponValue;
    }

    public void setCouponValue(String CouponValue) {
        this.CouponValue = CouponValue;
    }

    public String getCycle() {
        return Cycle;
    }

    public void setCycle(String Cycle) {
        this.Cycle = Cycle;
    }

    public String getDeductDetail() {
        return DeductDetail;
    }

    public void setDeductDetail(String DeductDetail) {
        this.DeductDetail = DeductDetail;
    }

    public int getEnabledCount() {
        return EnabledCount;
    }

    public void setEnabledCount(int EnabledCount) {
        this.EnabledCount = EnabledCount;
    }

    public int getFLAG() {
        return FLAG;
    }

    public void setFLAG(int FLAG) {
        this.FLAG = FLAG;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getMaxDeductValue() {
        return MaxDeductValue;
    }

    public void setMaxDeductValue(String MaxDeductValue) {
        this.MaxDeductValue = MaxDeductValue;
    }

    public String getMinConsumeType() {
        return MinConsumeType;
    }

    public void setMinConsumeType(String MinConsumeType) {
        this.MinConsumeType = MinConsumeType;
    }

    public String getMinConsumeValue() {
        return MinConsumeValue;
    }

    public void setMinConsumeValue(String MinConsumeValue) {
        this.MinConsumeValue = MinConsumeValue;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
