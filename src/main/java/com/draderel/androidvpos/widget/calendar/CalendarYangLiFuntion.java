package com.draderel.androidvpos.widget.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Labels of the solar (Gregorian) pickers; every label is plain digits.
 */
public class CalendarYangLiFuntion {
    private static final int FIRST_YEAR = 1900;

    /**
     * Year labels: type 0 gives 1900 to this year (past dates, index = year - 1900); any other
     * type gives this year to 2099 (coming dates, index = years from now).
     */
    public ArrayList<String> getYear(int type) {
        int now = Calendar.getInstance().get(Calendar.YEAR);
        return type == 0 ? range(FIRST_YEAR, now) : range(now, 2099);
    }

    /** Year labels 1900 to 2099 (index = year - 1900). */
    public ArrayList<String> getYearOf21Century() {
        return range(FIRST_YEAR, 2099);
    }

    /** Month labels 1 to 12. */
    public ArrayList<String> getMonth() {
        return range(1, 12);
    }

    /** Day labels 1 to the last day of the month (1..12) of that year. */
    public ArrayList<String> getDaysByYearAndMonth(int year, int month) {
        int days;
        if (month == 2) {
            days = new GregorianCalendar().isLeapYear(year) ? 29 : 28;
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            days = 30;
        } else {
            days = 31;
        }
        return range(1, days);
    }

    private static ArrayList<String> range(int from, int to) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }
}
