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

    void GetConsumeDetails_New(List<ConsumeDetailBean> desForUrl, String memberId, String memberTypeId, String shopId, CallbackListener callback);

    /**
     * 消费明细计算
     */
    void GetMemberConsumeParameterInfo(String memberGuid, int businessType, String c_items, CallbackListener callback);

    void GetMemberConsumeParameterInfo(String memberGuid, int businessType, String c_items, List<CartBean> cartBeanList, CallbackListener callback);

    void GetConsumeFastDeductStaff(String query, CallbackListener callback);

    void GetMemberConsumeDeductStaff(String pageIndex, String pageSize, CallbackListener callback);

    void GetCalcCouponDiscountMoney(CouponCalBean couponCalBean, CallbackListener callback);

    /**
     * 消费接口
     */
    void CheckAuthCode(String authCode, String OrderId, CallbackListener callback);


    void Consume(ConsumeInfoBean consumeInfoBean, CallbackListener2 callback);

    void NewConsuemCheckOut(String memberId, int OrderId, String AuthCode, CallbackListener callback);

    void GetOrderStatus(String OrderId, CallbackListener2 FailedCallback);

    void BarcodeConsumeWithGoods(String BarCode, List<CartBean> consumeDetailBeanList, CallbackListener2 callbackListener2);

    void AddValue(AddValueBean addValueBean, CallbackListener2 callback);

    void PayCompleted(String orderId, CallbackListener callback);

    void GetCoupon(Map urlParams, CallbackListener callback);

    void GetDynamicPassword(String memberId,CallbackListener callback);

    void CheckPassword(String memberId, String goodStr, CallbackListener callback);

    void AuthCodeConsume(String authCode, String orderInfo, CallbackListener2 failedCallback);

}
