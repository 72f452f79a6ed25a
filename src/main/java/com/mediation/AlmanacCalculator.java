/*
 * Parses the key through CalendarState, and when parse returns null it gives an AlmanacInfo of
 * empty texts. Otherwise it turns the day's solar date into its lunar day and reads that. The
 * context is not used.
 */
package com.mediation;

import android.content.Context;

import com.ads.mediation.CalendarState;
import com.ads.mediation.LunarHelper;

/** The almanac of the day a date key names, from the lunar library: the one almanac source of both tabs. */
public final class AlmanacCalculator {

    private AlmanacCalculator() {
    }

    public static AlmanacInfo calculate(Context context, String dateKey) {
        CalendarState day = CalendarState.parse(dateKey);
        return day == null ? new AlmanacInfo() : new AlmanacInfo(LunarHelper.solarOf(day.date).getLunar());
    }
}
