package com.draderel.androidvpos.main.bean;

/**
 * Reply of /com/Init/GetDefaultStatistic: the totals and the business they belong to.
 */
public class DefaultStatisticBean {
    private StatisticInfo statisticinfo;
    private BusinessInfo businessinfo;

    public StatisticInfo getStatisticinfo() {
        return statisticinfo;
    }

    public BusinessInfo getBusinessinfo() {
        return businessinfo;
    }
}
