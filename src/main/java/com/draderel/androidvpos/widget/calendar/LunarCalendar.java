package com.draderel.androidvpos.widget.calendar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Chinese lunar calendar for the years 1900 to 2100, from the usual month table: for each lunar
 * year, bits 15..4 tell whether months 1..12 have 30 days (else 29), the low 4 bits name the leap
 * month (0 for none) and bit 16 tells whether the leap month has 30 days. Lunar new year 1900 was
 * 31 January 1900.
 */
public class LunarCalendar {
    static final int MIN_YEAR = 1900;
    static final int MAX_YEAR = 2100;

    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2, // 1900
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977, // 1910
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970, // 1920
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950, // 1930
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557, // 1940
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0, // 1950
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0, // 1960
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6, // 1970
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570, // 1980
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0, // 1990
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5, // 2000
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930, // 2010
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530, // 2020
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45, // 2030
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0, // 2040
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0, // 2050
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4, // 2060
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0, // 2070
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160, // 2080
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252, // 2090
            0x0d520 // 2100
    };

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /** Leap month of the lunar year (1..12), or 0 when the year has none. */
    public static int leapMonth(int year) {
        return LUNAR_INFO[year - MIN_YEAR] & 0xf;
    }

    /** Days of the leap month, 0 when the year has none. */
    static int leapDays(int year) {
        if (leapMonth(year) == 0) {
            return 0;
        }
        return (LUNAR_INFO[year - MIN_YEAR] & 0x10000) != 0 ? 30 : 29;
    }

    /** Days of the ordinary lunar month (1..12). */
    static int monthDays(int year, int month) {
        return (LUNAR_INFO[year - MIN_YEAR] & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    static int yearDays(int year) {
        int sum = 348;
        for (int bit = 0x8000; bit > 0x8; bit >>= 1) {
            if ((LUNAR_INFO[year - MIN_YEAR] & bit) != 0) {
                sum++;
            }
        }
        return sum + leapDays(year);
    }

    private static long utcDay(int year, int month, int day) {
        GregorianCalendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis() / DAY_MS;
    }

    private static final long BASE_DAY = utcDay(1900, 1, 31);

    /**
     * Solar date of a lunar date; isLeap picks the leap month of that number. Returns an empty
     * array for a date outside 1900-2100 or a month/day that does not exist.
     */
    public static int[] lunarToSolar(int year, int month, int day, boolean isLeap) {
        if (year < MIN_YEAR || year > MAX_YEAR || month < 1 || month > 12 || day < 1) {
            return new int[0];
        }
        int leap = leapMonth(year);
        if (isLeap && leap != month) {
            return new int[0];
        }
        int days = isLeap ? leapDays(year) : monthDays(year, month);
        if (day > days) {
            return new int[0];
        }
        long offset = 0;
        for (int y = MIN_YEAR; y < year; y++) {
            offset += yearDays(y);
        }
        for (int m = 1; m < month; m++) {
            offset += monthDays(year, m);
            if (m == leap) {
                offset += leapDays(year);
            }
        }
        if (isLeap) {
            offset += monthDays(year, month);
        }
        offset += day - 1;
        Calendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis((BASE_DAY + offset) * DAY_MS);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * Lunar date of a solar date (1900-01-31 to the end of lunar 2100) as {year, month, day,
     * 1 if in the leap month else 0}.
     */
    public static int[] solarToLunar(int year, int month, int day) {
        long offset = utcDay(year, month, day) - BASE_DAY;
        if (offset < 0) {
            throw new IllegalArgumentException("date before 1900-01-31: " + year + "-" + month + "-" + day);
        }
        int y = MIN_YEAR;
        while (y <= MAX_YEAR && offset >= yearDays(y)) {
            offset -= yearDays(y);
            y++;
        }
        if (y > MAX_YEAR) {
            throw new IllegalArgumentException("date after lunar 2100: " + year + "-" + month + "-" + day);
        }
        int leap = leapMonth(y);
        for (int m = 1; m <= 12; m++) {
            int days = monthDays(y, m);
            if (offset < days) {
                return new int[]{y, m, (int) offset + 1, 0};
            }
            offset -= days;
            if (m == leap) {
                if (offset < leapDays(y)) {
                    return new int[]{y, m, (int) offset + 1, 1};
                }
                offset -= leapDays(y);
            }
        }
        throw new IllegalStateException("lunar table exhausted");
    }
}
