/*
 * Parses the text with CalendarState and asks LunarHelper for that solar date's weekday in
 * Chinese. Text that doesn't parse, null included, gives an empty string.
 */
package com.ads.mediation;

/** The weekday of the day a date text names, e.g. 星期六; "" when it names none. */
public final class DayDescHelper {

    private DayDescHelper() {
    }

    public static String getDayDesc(String dateText) {
        CalendarState day = CalendarState.parse(dateText);
        return day == null ? "" : "星期" + LunarHelper.solarOf(day.date).getWeekInChinese();
    }
}
