/*
 * Stored-value payment for a member order. freshParamter sets valueMoneyMax to either the order's
 * real money or the member's available value, chosen by ArithHelper.strcompareTo, and copies it
 * into finalValueMax. Selection is gated by the stored-value switch, and reset only clears it.
 */
package com.draderel.androidvpos.checkout.money.item;

import com.draderel.androidvpos.checkout.bean.ConsumeParameterBean;
import com.draderel.androidvpos.utils.ArithHelper;

public class ValuePayment extends BasePayment {

    public String AvailableValue;
    public String valueMoneyMax  ;
    public String finalValueMax;

    private boolean isValueOn;


    public ValuePayment(String name, boolean on,int tag, boolean isValueOn) {
        // Type 0, with tag 16 from MemberGroup, which it shares with the mother-card item.
        super(name, 0, on,0,tag);
        this.isValueOn = isValueOn;
    }

    public void freshParamter(ConsumeParameterBean paramter) {

        // When strcompareTo returns true the available value is selected; otherwise realmoney is.
        valueMoneyMax = ArithHelper.strcompareTo(paramter.getRealmoney(),paramter.getAvailableValue())?paramter.getAvailableValue():paramter.getRealmoney();
        AvailableValue = paramter.getAvailableValue();

        finalValueMax = valueMoneyMax;
    }

    /**
     * Delegates to BasePayment.setAmt, whose body is empty.
     */
    public void setAmt(double amt) {
        super.setAmt(amt);
    }

    @Override
    public void reset() {
        //重置储值支付
        on = false;
    }

    @Override
    public void setOn(boolean on) {
        // With stored value disabled, the item stays off.
        if (isValueOn){
            super.setOn(on);
        }else{
            this.on = false;
        }
    }
}
