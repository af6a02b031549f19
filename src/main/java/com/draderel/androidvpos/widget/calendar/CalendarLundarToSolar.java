package com.draderel.androidvpos.widget.calendar;

import java.util.Calendar;

/**
 * The lunar date of a solar day: year, month (1..12), day, and whether the day lies in the leap
 * month of that year.
 */
public class CalendarLundarToSolar {
    private final int year;
    private final int month;
    private final int day;
    private final boolean leap;

    public CalendarLundarToSolar(Calendar calendar) {
        int[] lunar = LunarCalendar.solarToLunar(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        year = lunar[0];
        month = lunar[1];
        day = lunar[2];
        leap = lunar[3] == 1;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return day;
    }

    public boolean isLeapForTheMonth() {
        return leap;
    }

    /** Leap month of the lunar year, 0 when it has none. */
    public int leapMonth(int year) {
        return LunarCalendar.leapMonth(year);
    }
}
