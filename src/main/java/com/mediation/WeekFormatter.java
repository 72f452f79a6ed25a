/*
 * weekOf hands the date text unchanged to DayDescHelper.getDayDesc and returns its answer.
 */
package com.mediation;

import com.ads.mediation.DayDescHelper;

/** The HuangLi tab's weekday of a date text, from {@link DayDescHelper}. */
public final class WeekFormatter {

    private WeekFormatter() {
    }

    public static String weekOf(String dateText) {
        return DayDescHelper.getDayDesc(dateText);
    }
}
