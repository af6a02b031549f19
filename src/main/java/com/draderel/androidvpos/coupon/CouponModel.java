/*
 * Declares the coupon operations that screens call: listing coupons that can be sent, querying,
 * verification lists and sending. Every method returns void and reports its outcome only through
 * the CallbackListener it is given.
 */
package com.draderel.androidvpos.coupon;

import com.draderel.androidvpos.base.CallbackListener;

import java.util.Map;

public interface CouponModel {
    void GetCanSendCouponSendPaged(int pageIndex,CallbackListener listener);
    
    void GetCouponQueryList(CallbackListener listener);

    void GetCouponSendByMemberGuid(String id,CallbackListener listener);

    void GetCouponSendPaged(String id,CallbackListener listener);

    void GetVerificationList(String id, int pageIndex,CallbackListener listener);

    void GetVerificationList(Map<String, Object> request,CallbackListener listener);
    
    void SendCoupon(Map<String, Object> request,CallbackListener listener);

    void SubSendCoupon(Map<String, Object> request,CallbackListener listener);
    
    
}
