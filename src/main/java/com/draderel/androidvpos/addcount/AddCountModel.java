/*
 * Declares the add-count data requests, each reporting through a CallbackListener: goods
 * categories, a member's count goods (all at once, or paged by category and name), add-count
 * rules, and the staff lists for goods or rule guids.
 */
package com.draderel.androidvpos.addcount;

import com.draderel.androidvpos.base.CallbackListener;

public interface AddCountModel {
    //获取计次商品分类
    void GetGoodsItemTypeList(CallbackListener listener);
    //获取客户计次商品
    void GetGoodsItem(String memberGuid, CallbackListener listener);
    //分页查询客户计次商品
    void GetGoodsItemList(String typeGuid, int pageIndex, String goodsName, String memberGuid, CallbackListener listener);
    //获取计次加推规则列表
    void GetCountAddRuleList(String memberGuid, CallbackListener listener);
    //计次加推授权员工
    void GetAddCountDeductStaff(String goodsGuids, CallbackListener listener);

    //按规则计次加推扣次员工
    void GetCountAddByRuleDeductStaff(String ruleGuids, CallbackListener listener);
}
