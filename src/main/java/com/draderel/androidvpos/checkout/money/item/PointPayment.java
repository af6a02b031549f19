/*
 * Point-redemption payment for a member order. freshParamter copies the point rate, the maximum
 * paid rate, the available points and the two point caps from the bean. It also derives maxAmt
 * from the available points and points per yuan through ArithHelper.strDiv2. condition1 and
 * condition2 are stored flags that callers set together and read back. Selection is gated by the
 * point switch, and reset only clears it.
 */
package com.draderel.androidvpos.checkout.money.item;

import com.draderel.androidvpos.checkout.bean.ConsumeParameterBean;
import com.draderel.androidvpos.utils.ArithHelper;

public class PointPayment extends BasePayment {

    public String finalPointMax;

    /**
     * Declaring a String amt hides BasePayment's double amt inside this class; the inherited field
     * is reached as super.amt.
     */
    private String amt ;
    private boolean isPointOn;

    //积分相关参数
    public String PointPerYuan;//积分数比例
    public String PaidMoneyMaxRate;//最大可用比例
    public String avaliablePoint ;//可用积分
    public String CanPaidPointForMemberPoint;//会员可支持的积分
    public String CanPaidPointForConsumeValue;//消费定义可支持的积分

    public String maxAmt ;//可用现金数
    public String pointMoneyMax;//可用于抵现消费积分

    /**
     * Both start true and change only through setCondition.
     */
    private boolean condition1 = true;
    private boolean condition2 = true;

    public PointPayment(String name, boolean on,int type,boolean isPointOn) {
        // Type 0, with tag 8 when MemberGroup builds it.
        super(name, 0, on,0,type);
        this.isPointOn = isPointOn;
    }


    public void freshParamter(ConsumeParameterBean paramter) {

        String paramterMessage = "freshParamter:  "+paramter.toString();
        PointPerYuan = paramter.getPointPerYuan();
        PaidMoneyMaxRate = paramter.getPaidMoneyMaxRate();
        maxAmt =  ArithHelper.strDiv2(paramter.getAvailablePoint(), paramter.getPointPerYuan(),2);
        avaliablePoint =  paramter.getAvailablePoint();
        CanPaidPointForMemberPoint = paramter.getCanPaidPointForMemberPoint();
        CanPaidPointForConsumeValue = paramter.getCanPaidPointForConsumeValue();

        // freshParamter does not assign pointMoneyMax, so finalPointMax takes whatever value that
        // public field holds at call time, or null if it was never set.
        finalPointMax = pointMoneyMax;
    }


    public void setMaxAmt(double maxAmt) {
    }

    @Override
    public void setOn(boolean on) {
        // With points disabled, the item stays off whatever is requested.
        if (isPointOn){
            super.setOn(on);
        }else{
            this.on = false;
        }
    }

    public boolean isCondition1() {
        return condition1;
    }

    public boolean isCondition2() {
        return condition2;
    }

    public void setCondition(boolean condition1, boolean condition2) {
        this.condition1 = condition1;
        this.condition2 = condition2;
    }

    /**
     * Clears only the selection; the refreshed limits and conditions remain.
     */
    @Override
    public void reset() {
        //重置积分支付
        on = false;
    }
}
