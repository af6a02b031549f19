package com.draderel.androidvpos.statistics.bean;

import java.util.List;

/**
 * 消费统计 (GetConsumeStatisticsExtends): the share of each pay method (bardata), the original sum, and the amounts per date with their totals.
 */
public class ConsumeStatisticsBean {

    private List<BardataBean> bardata;
    private String originalsum;
    private ConsumeBean consume;

    public List<BardataBean> getBardata() {
        return bardata;
    }

    public String getOriginalsum() {
        return originalsum;
    }

    public ConsumeBean getConsume() {
        return consume;
    }

    public static class ConsumeBean {
        private List<GroupbyDateBean> groupbyDate;
        private double originaltotal;
        private double prefertotal;
        private double paidtotal;

        public List<GroupbyDateBean> getGroupbyDate() {
            return groupbyDate;
        }

        public double getOriginaltotal() {
            return originaltotal;
        }

        public double getPrefertotal() {
            return prefertotal;
        }

        public double getPaidtotal() {
            return paidtotal;
        }

    }

}
