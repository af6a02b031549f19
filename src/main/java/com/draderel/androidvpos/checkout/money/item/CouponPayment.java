/*
 * Holds coupon availability for a member order. freshParamter copies the total coupon count and
 * the maximum usage rate from the bean. init then sets the usable count and the money cap and
 * decides whether the coupon starts selected. The isCouponOn switch gates every later setOn call.
 */
package com.draderel.androidvpos.checkout.money.item;

import com.draderel.androidvpos.checkout.bean.ConsumeParameterBean;

public class CouponPayment extends BasePayment {

    public int  couponCount   = 0;//优惠券可用数量
    public int  coupontotalCount   = 0;//优惠券总数量
    public String  CouponConsumeMaxRate  = "0.00";
    public String couponMoneyMax = "0.00";
    public String finalCouponMax  = "0.00";
    private boolean isCouponOn;


    public CouponPayment(String name, boolean on, int type,boolean isCouponOn) {
        // Type is fixed at 0, and the constructor's type argument is stored as the tag, which is 2
        // when MemberGroup builds it.
        super(name, 0, on,0,type);
        this.isCouponOn = isCouponOn;
    }

    public void freshParamter(ConsumeParameterBean paramter) {
        coupontotalCount =  paramter.getAvailableCouponCount();
        CouponConsumeMaxRate = paramter.getCouponConsumeMaxRate();
        String paramterMessage = "freshParamter: "+paramter.toString();
    }

    public void init(String couponMoneyMax, int couponCount) {

        this.couponMoneyMax = couponMoneyMax;
        this.couponCount = couponCount;
        // Selected only when coupons are enabled and at least one is usable; a count of 0 leaves
        // it off even when enabled.
        on = isCouponOn && couponCount > 0;
    }

    @Override
    public void reset() {
        // Clears the selection and the final cap but keeps the counts and couponMoneyMax from the
        // last init.
        on = false;
        finalCouponMax = "0.00";
    }

    @Override
    public void setOn(boolean on) {
        // With coupons disabled, any request, including true, leaves the item off.
        if (isCouponOn){
            super.setOn(on);
        }else{
            this.on = false;
        }
    }
}
