package com.Eldaza.wheelpicker.util;

import java.util.Calendar;

public class CalendarUtil {

    /**
     * The year that lies the given number of years after the current one.
     */
    public static int getEndYear(int yearsAfter) {
        return Calendar.getInstance().get(Calendar.YEAR) + yearsAfter;
    }

    /**
     * Days of a month (1 to 12) in the given year.
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Clearing drops today's time fields, so only the year and month set here count.
        calendar.clear();
        // Calendar months start at 0, so month 2 is February.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Days of a month with no year given: February counts 29 so every day can be picked.
     */
    public static int getDaysInMonth(int month) {
        // 2000 is a leap year, so month 2 gives 29.
        return getDaysInMonth(2000, month);
    }
}
