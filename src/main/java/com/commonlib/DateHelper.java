/*
 * Each call makes a new SimpleDateFormat or Calendar, so nothing is shared between calls or
 * threads. The pattern is applied in the default locale.
 */
package com.commonlib;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** A date's text in a pattern, and its year, month (1-12) and day in the device's time zone. */
public final class DateHelper {

    private DateHelper() {
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static int getYear(Date date) {
        return field(date, Calendar.YEAR);
    }

    public static int getMonth(Date date) {
        // Calendar counts months from 0, so January's 0 becomes 1 and December's 11 becomes 12.
        return field(date, Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        return field(date, Calendar.DAY_OF_MONTH);
    }

    private static int field(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }
}
