package com.draderel.androidvpos.statistics;

import com.draderel.androidvpos.base.CallbackListener;

import java.util.Map;

/**
 * 统计接口
 */

public interface StatisticsModel {

    /**
     * 获取新的统计条件筛选数据
     *
     * @param map      参数
     * @param callback 回调
     */
    void getCountStatistics_New(Map<String, Object> map, CallbackListener callback);

    /**
     * 统计数据--新-财务统计
     *
     * @param map      请求参数
     * @param callback 回调
     */
    void getFinanceStatistics(Map<String, Object> map, CallbackListener callback);


    /**
     * 统计数据--新-商品统计
     *
     * @param map      请求参数
     * @param callback 回调
     */
    void getGoodsStatistics_New(Map<String, Object> map, CallbackListener callback);

    /**
     * 统计数据--新-消费统计-会员消费
     *
     * @param map
     * @param callback
     */
    void getConsumeStatistics_New(Map<String, Object> map, CallbackListener callback);

    /**
     * 新的会员统计 条件筛选
     *
     * @param map
     * @param callback
     */
    void getMemberStatistics_New(Map<String, Object> map, CallbackListener callback);

    /**
     * 优惠券统计  条件筛选
     *
     * @param map
     * @param callback
     */
    void getCouponStatistics(Map<String, Object> map, CallbackListener callback);

    /**
     * 获取今日累计
     * @param callback
     */
    void getTodayCumulative(CallbackListener callback);

}
