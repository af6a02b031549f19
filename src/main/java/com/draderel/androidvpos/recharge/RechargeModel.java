/*
 * Contract for the recharge screens' server lookups, keyed by member Guid, goods item type or
 * add-value amount; each method returns nothing and reports its outcome through the given
 * CallbackListener.
 */
package com.draderel.androidvpos.recharge;

import com.draderel.androidvpos.base.CallbackListener;

public interface RechargeModel {
    //根据会员Guid获取充值规则
    void GetValueRuleListByMemberGuid(String memberGuid, CallbackListener callbackListener);
    //根据会员Guid获取快速充值规则
    void GetShortValueRuleListByMemberGuid(String memberGuid, CallbackListener callbackListener);
    //获取可用的优惠活动
    void GetAllAvailableActivities(String memberGuid, CallbackListener callbackListener);
    //根据商品类型Guid和会员Guid获取油卡信息
    void GetOilCardInfoAfterReadCard(String goodsItemTypeGuid, String memberGuid, CallbackListener callbackListener);
    //根据会员Guid获取油卡列表
    void GetOilCardListAfterReadCard(String memberGuid, CallbackListener callbackListener);

    /**
     * Takes the add-value amount as text.
     */
    void GetAddValueDeductStaff(String addValue, CallbackListener callbackListener);
}
