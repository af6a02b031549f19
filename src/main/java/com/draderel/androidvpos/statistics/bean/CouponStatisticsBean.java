package com.draderel.androidvpos.statistics.bean;

import java.util.List;

/**
 * 优惠券统计 (GetCouponStatistics): coupons sent and used per date, and per coupon the number sent, used and both.
 */
public class CouponStatisticsBean {

    private List<CouponlistBean> couponlist;
    private List<SendCountBean> sendCount;
    private List<UsedCountBean> usedCount;
    private List<SeCountBean> seCount;

    public List<CouponlistBean> getCouponlist() {
        return couponlist;
    }

    public List<SendCountBean> getSendCount() {
        return sendCount;
    }

    public List<UsedCountBean> getUsedCount() {
        return usedCount;
    }

    public List<SeCountBean> getSeCount() {
        return seCount;
    }

    public static class CouponlistBean {
        private String date;
        private String send;
        private String used;

        public String getDate() {
            return date;
        }

        public String getSend() {
            return send;
        }

        public String getUsed() {
            return used;
        }

    }

    public static class SendCountBean {
        private String name;
        private String count;

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }

    }

    public static class UsedCountBean {
        private String name;
        private String count;

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }

    }

    public static class SeCountBean {
        private String name;
        private String count;

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }

    }

}
