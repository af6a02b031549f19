package com.draderel.androidvpos.licenseplatepayment.bean;

/**
 * Kind of checkout row, held by CheckOutItemBean as its type.
 */
public enum CheckOutItemType {
    /**
     * 活动
     */
    ACTIVITY,
    /**
     * 折扣
     */
    DISCOUNT,
    /**
     * 优惠券
     */
    COUPON,
    /**
     * 积分抵现
     */
    POINT,
    /**
     * 充值
     */
    VALUE,

    /**
     * 母卡
     */
    MOTHER_CARD
}
