package com.draderel.androidvpos.main.bean;

/**
 * Totals of /com/Init/GetDefaultStatistic for today, this week and this month: money taken and
 * members added, each with its gap to the day/week/month before.
 */
public class StatisticInfo {
    private String dailymoney;
    private String dailymoneyGap;
    private String dailymember;
    private String dailymemberGap;
    private String weeklymoney;
    private String weeklymoneyGap;
    private String weeklymember;
    private String weeklymemberGap;
    private String monthlymoney;
    private String monthlymoneyGap;
    private String monthlymember;
    private String monthlymemberGap;

    public String getDailymoney() {
        return dailymoney;
    }

    public String getDailymoneyGap() {
        return dailymoneyGap;
    }

    public String getDailymember() {
        return dailymember;
    }

    public String getDailymemberGap() {
        return dailymemberGap;
    }

    public String getWeeklymoney() {
        return weeklymoney;
    }

    public String getWeeklymoneyGap() {
        return weeklymoneyGap;
    }

    public String getWeeklymember() {
        return weeklymember;
    }

    public String getWeeklymemberGap() {
        return weeklymemberGap;
    }

    public String getMonthlymoney() {
        return monthlymoney;
    }

    public String getMonthlymoneyGap() {
        return monthlymoneyGap;
    }

    public String getMonthlymember() {
        return monthlymember;
    }

    public String getMonthlymemberGap() {
        return monthlymemberGap;
    }
}
