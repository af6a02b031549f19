/*
 * Declares the checkout operations: fetching consume details and parameters, fetching deduct
 * staff, coupon calculation, authorization and password checks, consuming, top-ups, order status
 * and payment completion. No method returns a value; each reports its result asynchronously
 * through a CallbackListener or a CallbackListener2 passed as the last argument. Money amounts
 * such as totalMoney, totalValue and amount are passed as String, while billType is an int.
 */
package com.draderel.androidvpos.checkout;

import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.base.CallbackListener2;
import com.draderel.androidvpos.checkout.bean.AddValueBean;
import com.draderel.androidvpos.checkout.bean.ConsumeInfoBean;
import com.draderel.androidvpos.consume.bean.CartBean;
import com.draderel.androidvpos.consume.bean.ConsumeDetailBean;
import com.draderel.androidvpos.coupon.bean.CouponCalBean;

import java.util.List;
import java.util.Map;

public interface CheckoutModel {

    void GetConsumeDetails_New(List<ConsumeDetailBean> details, String memberGuid, String type, String totalValue, CallbackListener callback);

    /**
     * 消费明细计算
     */
    void GetMemberConsumeParameterInfo(String totalMoney, int billType, String memberGuid, CallbackListener callback);

    /**
     * Same as the overload above, plus the cart items as a CartBean list.
     */
    void GetMemberConsumeParameterInfo(String totalMoney, int billType, String memberGuid, List<CartBean> cartBeanList, CallbackListener callback);

    void GetConsumeFastDeductStaff(String isMember, CallbackListener callback);

    void GetMemberConsumeDeductStaff(String goodsItemGuids, String isMember, CallbackListener callback);

    void GetCalcCouponDiscountMoney(CouponCalBean couponCalBean, CallbackListener callback);

    /**
     * 消费接口
     */
    void CheckAuthCode(String token, String type, CallbackListener callback);


    /**
     * Takes the whole consume request as a single ConsumeInfoBean and reports through
     * CallbackListener2.
     */
    void Consume(ConsumeInfoBean consumeInfoBean, CallbackListener2 callback);

    /**
     * The cart arrives here as a JSON string, whereas BarcodeConsumeWithGoods takes a CartBean
     * list.
     */
    void NewConsuemCheckOut(String cartJson, int billType, String totalMoney, CallbackListener callback);

    void GetOrderStatus(String orderNo, CallbackListener2 callback);

    void BarcodeConsumeWithGoods(String BarCode, List<CartBean> consumeDetailBeanList, CallbackListener2 callbackListener2);

    void AddValue(AddValueBean addValueBean, CallbackListener2 callback);

    void PayCompleted(String orderId, CallbackListener callback);

    /**
     * urlParams is a raw Map, so neither key nor value types are checked at compile time.
     */
    void GetCoupon(Map urlParams, CallbackListener callback);

    void GetDynamicPassword(String memberId,CallbackListener callback);

    /**
     * The member is identified by memberGuid here, while GetDynamicPassword takes memberId.
     */
    void CheckPassword(String memberGuid, String password, CallbackListener callback);

    /**
     * Reports through CallbackListener2, like the other consume and pay calls that take it.
     */
    void AuthCodeConsume(String authCode, String amount, CallbackListener2 callback);

}
