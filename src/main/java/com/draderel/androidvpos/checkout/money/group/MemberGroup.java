/*
 * Groups the four member-account payments (coupon, points, stored value and mother card) and adds
 * them to the shared list in that order. freshParamter hands one ConsumeParameterBean to every
 * item, so each can recompute its own limits, and marks the group active. The reset methods switch
 * items off in subsets. reset(short) picks the subset by the ALL, COUPON, POINT and VALUE codes,
 * while resetAllExcept picks it by the numeric tags 2, 8 and 16 given to the items at
 * construction. Stored value and mother card share tag 16, so both schemes reset them together.
 */
package com.draderel.androidvpos.checkout.money.group;

import com.draderel.androidvpos.checkout.bean.ConsumeParameterBean;
import com.draderel.androidvpos.checkout.money.item.CouponPayment;
import com.draderel.androidvpos.checkout.money.item.MotherCardPayment;
import com.draderel.androidvpos.checkout.money.item.PointPayment;
import com.draderel.androidvpos.checkout.money.item.ValuePayment;

import java.util.ArrayList;

public class MemberGroup extends BaseGroup {

    public static final short ALL = 0x0000;
    public static final short COUPON = 0x0001;
    public static final short POINT = 0x0002;
    public static final short VALUE = 0x0003;
    private static final String TAG = "Parameters";

    /**
     * Set once freshParamter receives a non-null bean; neither reset method clears it.
     */
    public boolean ison;

    public CouponPayment couponPayment;
    public PointPayment pointPayment;
    public ValuePayment valuePayment;
    public MotherCardPayment motherPayment;

    private double totalamt;


    public MemberGroup(String tag, boolean isCouponOn, boolean isPointOn, boolean isValueOn, boolean isMotherCardPayOn) {
        try {
            // A non-numeric or null tag makes Integer.valueOf throw, so tagvalue falls back to 0;
            // for example "5" gives 5 and "x" gives 0.
            tagvalue = Integer.valueOf(tag);
        } catch (Exception e) {
            tagvalue = 0;
        }
        list = new ArrayList<>(3);
        // The third argument becomes each item's tag, and value and mother card both get 16, which
        // is why they are reset as a pair.
        couponPayment = new CouponPayment("优惠券", false, 2, isCouponOn);
        list.add(couponPayment);

        pointPayment = new PointPayment("积分抵现", false, 8, isPointOn);
        list.add(pointPayment);

        valuePayment = new ValuePayment("储值支付", false, 16, isValueOn);
        list.add(valuePayment);

        motherPayment = new MotherCardPayment("母卡支付", false, 16, isMotherCardPayOn);
        list.add(motherPayment);
    }

    public void freshParamter(ConsumeParameterBean paramter) {
        if (paramter == null) {
            return;
        }
        ison = true;
        if (couponPayment != null) {
            couponPayment.freshParamter(paramter);
        }
        if (pointPayment!=null){
            pointPayment.freshParamter(paramter);
        }
        if (valuePayment != null){
            valuePayment.freshParamter(paramter);
        }
        if (motherPayment!=null){
            motherPayment.freshParamter(paramter);
        }

        String pointMaxMessage = "initMemberInfo: finalPointMax--->"+pointPayment.finalPointMax;
        String valueMaxMessage = "initMemberInfo: finalValueMax--->"+valuePayment.finalValueMax;
    }

    public void reset() {
        if (couponPayment != null){
            couponPayment.reset();
        }
        if (pointPayment!=null){
            pointPayment.reset();
        }
        if (valuePayment != null){
            valuePayment.reset();
        }
        if(motherPayment != null){
            motherPayment.reset();
        }
    }


    public void reset(short tag) {
        String resetMessage = "reset: tag="+tag;

        if (tag == ALL) {
            reset();
        }
        // COUPON resets every item except the coupon itself, so the coupon choice survives while
        // the point, value and mother-card selections are cleared.
        if (tag == COUPON) {
            if (pointPayment != null) {
                pointPayment.reset();
            }
            if (valuePayment != null) {
                valuePayment.reset();
            }

            if(motherPayment != null){
                motherPayment.reset();
            }
        }
        if (tag == POINT) {
            if (pointPayment != null) {
                pointPayment.reset();
            }
        }
        // VALUE clears both stored-value items because they share tag 16.
        if (tag == VALUE) {
            if (valuePayment != null) {
                valuePayment.reset();

            }

            if(motherPayment != null){
                motherPayment.reset();
            }
        }
    }


    /**
     * Resets only the item or items whose tag equals the argument. For tag 8 just the point item
     * goes off, and any tag other than 2, 8 or 16 changes nothing.
     */
    public void resetAllExcept(int tag) {

        String resetMessage = "resetAllExcept: tag="+tag;

        if (tag == 2) {
            if (couponPayment != null) {
                couponPayment.reset();
            }
            return;
        }
        if (tag == 8) {
            if (pointPayment != null) {
                pointPayment.reset();
            }
            return;
        }
        if (tag == 16) {
            if (valuePayment!=null ) {
                valuePayment.reset();
            }

            if(motherPayment != null){
                motherPayment.reset();
            }
            return;
        }
    }

}
