package com.draderel.androidvpos.licenseplatepayment.bean;

import java.util.List;

/**
 * One discount slot of the GetGasConsumePayInfo reply (activity, coupon, point, discount or
 * stored value): whether it may be used and is picked, its texts, the amount it takes off, and
 * the slot-specific params.
 */
public class DiscountItemBean {

    private boolean enabled;
    private boolean checked;
    /** 是否与其他优惠互斥 */
    private boolean isMutex;
    /** 当前是否可选 */
    private boolean isAvailable;
    private String title;
    private String subTitle;
    /** 抵扣金额 */
    private String discount;
    /** 互斥说明，不可选时展示 */
    private PayMutexDesc payMutexDesc;
    private ParamsBean params;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isMutex() {
        return isMutex;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDiscount() {
        return discount;
    }

    public PayMutexDesc getPayMutexDesc() {
        return payMutexDesc;
    }

    public ParamsBean getParams() {
        return params;
    }

    /**
     * Slot-specific data; each slot fills only its own part and the rest stays null.
     */
    public static class ParamsBean {
        /** 储值：充值活动 */
        private ValueRuleBean addValue;
        /** 储值：母卡 */
        private DiscountItemBean motherCardInfo;
        /** 优惠券：可用券 */
        private List<CouponListBean> couponList;
        /** 折扣：各项折扣 */
        private List<ConsumeDiscountResListBean> consumeDiscountResList;
        /** 活动：满减项 */
        private List<ConsumeDeductResListBean> consumeDeductResList;

        public ValueRuleBean getAddValue() {
            return addValue;
        }

        public DiscountItemBean getMotherCardInfo() {
            return motherCardInfo;
        }

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public List<ConsumeDiscountResListBean> getConsumeDiscountResList() {
            return consumeDiscountResList;
        }

        public List<ConsumeDeductResListBean> getConsumeDeductResList() {
            return consumeDeductResList;
        }
    }
}
