/*
 * Mother-card payment for a member order. freshParamter formats the available mother-card value
 * and the child value limit with ArithHelper.show and stores whether mother-card pay is allowed.
 * When it is allowed, moneyMax is derived from those two formatted values. Selection is gated by
 * the switch passed at construction, and reset only clears the selection.
 */
package com.draderel.androidvpos.checkout.money.item;

import com.draderel.androidvpos.checkout.bean.ConsumeParameterBean;
import com.draderel.androidvpos.utils.ArithHelper;

public class MotherCardPayment extends BasePayment {

    public String AvailableMotherCardValue;
    /**
     * Stays "0" until a refresh arrives with mother-card pay allowed; a refresh that disallows it
     * keeps the previous value.
     */
    public String moneyMax  = "0";
    public String finalPay  = "0";
    private boolean isValueOn;
    public String ChdValueLimit;
    public boolean IsCanUsedMothCardPay;



    public MotherCardPayment(String name, boolean on,int type, boolean isValueOn) {
        // Type 0, with the tag taken from the type argument, which is 16 in MemberGroup; the gate
        // field receives MemberGroup's isMotherCardPayOn.
        super(name, 0, on,0,type);
        this.isValueOn = isValueOn;
    }

    public void freshParamter(ConsumeParameterBean paramter) {

        String availableMessage = "freshParamter:  AvailableMotherCardValue="+paramter.getAvailableMotherCardValue();
        String limitMessage = "freshParamter:  ChdValueLimit="+paramter.getChdValueLimit();
        String canUseMessage = "freshParamter:  IsCanUsedMothCardPay="+paramter.isCanUsedMothCardPay();

        AvailableMotherCardValue = ArithHelper.show(paramter.getAvailableMotherCardValue());
        ChdValueLimit = ArithHelper.show(paramter.getChdValueLimit());
        IsCanUsedMothCardPay = paramter.isCanUsedMothCardPay();

        if (IsCanUsedMothCardPay){

            // When ArithHelper.strcompareTo returns true, ChdValueLimit is chosen; otherwise the
            // available value is, both being the formatted strings set just above.
            moneyMax = ArithHelper.strcompareTo(AvailableMotherCardValue,ChdValueLimit)?ChdValueLimit:AvailableMotherCardValue;

        }
        String moneyMaxMessage = "freshParamter:  moneyMax="+moneyMax;

    }

    @Override
    public void setAmt(double amt) {
    }

    @Override
    public void reset() {
        // moneyMax and the refreshed values survive a reset.
        on = false;
    }

    @Override
    public void setOn(boolean on) {
        // The gate here is the mother-card switch, stored under the name isValueOn.
        if (isValueOn){
            super.setOn(on);
        }else{
            this.on = false;
        }
    }
}
