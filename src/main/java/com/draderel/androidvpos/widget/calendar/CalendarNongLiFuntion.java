package com.draderel.androidvpos.widget.calendar;

import java.util.ArrayList;

/**
 * Labels of the lunar pickers: years as digits, months as names without "月" (正, 二, ... 腊,
 * with the leap month after its month as 闰N), days as 初一 ... 三十.
 */
public class CalendarNongLiFuntion {
    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** Year labels 1900 to 2100 (index = year - 1900). */
    public ArrayList<String> getYear() {
        ArrayList<String> list = new ArrayList<>();
        for (int y = LunarCalendar.MIN_YEAR; y <= LunarCalendar.MAX_YEAR; y++) {
            list.add(String.valueOf(y));
        }
        return list;
    }

    /** Month labels of the lunar year, 13 when it has a leap month. */
    public ArrayList<String> getMonth(int year) {
        year = clampYear(year);
        int leap = LunarCalendar.leapMonth(year);
        ArrayList<String> list = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            list.add(MONTH_NAMES[m - 1]);
            if (m == leap) {
                list.add("闰" + MONTH_NAMES[m - 1]);
            }
        }
        return list;
    }

    /**
     * Day labels of a month of the lunar year; month is the 1-based position in getMonth(year),
     * so the leap month has its own position. Positions outside the year are brought to the
     * nearest month.
     */
    public ArrayList<String> getDayByYearAndMonth(int year, int month) {
        year = clampYear(year);
        int leap = LunarCalendar.leapMonth(year);
        int count = leap == 0 ? 12 : 13;
        int position = Math.max(1, Math.min(month, count));
        int days;
        if (leap != 0 && position == leap + 1) {
            days = LunarCalendar.leapDays(year);
        } else {
            int m = leap != 0 && position > leap ? position - 1 : position;
            days = LunarCalendar.monthDays(year, m);
        }
        ArrayList<String> list = new ArrayList<>();
        for (int d = 1; d <= days; d++) {
            list.add(dayName(d));
        }
        return list;
    }

    /** A lunar date kept as "yyyy-MM-dd" (lunar year, month and day) in words, e.g. "1990年五月初一". */
    public String getLunarDate(String date) {
        String[] ymd = date.trim().split("-");
        int month = Integer.parseInt(ymd[1]);
        int day = Integer.parseInt(ymd[2]);
        return ymd[0] + "年" + MONTH_NAMES[month - 1] + "月" + dayName(day);
    }

    private static String dayName(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_TENS[day / 10] + DIGITS[day % 10 - 1];
    }

    private static int clampYear(int year) {
        return Math.max(LunarCalendar.MIN_YEAR, Math.min(year, LunarCalendar.MAX_YEAR));
    }
}
