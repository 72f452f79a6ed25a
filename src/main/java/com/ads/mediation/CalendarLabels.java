/*
 * Supplies text labels for calendar dates: two static label lists, decoded once when the class
 * loads, and two lookups that map a month and day to a label, or to an empty string when nothing
 * matches. getFestivalLabel works on fixed dates, except for one April day in the range 4 to 6
 * that it derives from the year. getEventLabel checks the first date's month and day, and uses the
 * second date only for one December month comparison.
 */
package com.ads.mediation;

import java.util.Arrays;
import java.util.List;

public class CalendarLabels {

    /**
     * Built through Arrays.asList, so the list has a fixed size: set works, but add or remove
     * throws UnsupportedOperationException. The field itself is public and non-final, so callers
     * may replace the whole list.
     */
    public static List<String> primaryLabels = Arrays.asList(
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl("")
    );

    /**
     * Same construction and rules as primaryLabels, with a shorter entry list.
     */
    public static List<String> secondaryLabels = Arrays.asList(
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl(""),
            StringDecoder.impl("")
    );


    /**
     * Months are compared as 1 to 12, and year matters only for the April 4–6 check. Branches are
     * tested in order and the first match wins; an empty string is returned when none matches.
     */
    public static String getFestivalLabel(int year, int month, int day) {
        String f = "";
        if (month == 1 && day == 1) {
            f = StringDecoder.impl("");
        } else if (month == 2 && day == 14) {
            f = StringDecoder.impl("");
        } else if (month == 3 && day == 8) {
            f = StringDecoder.impl("");
        } else if (month == 3 && day == 12) {
            f = StringDecoder.impl("");
        } else if (month == 3 && day == 15) {
            f = StringDecoder.impl("");
        } else if (month == 4) {
            if (day == 1) {
                f = StringDecoder.impl("");
            } else if (day >= 4 && day <= 6) {
                // the matching day is derived from the year
                if (year <= 1999) {
                    // Counts whole years since 1900. y / 4 is integer division, done before the
                    // double arithmetic, and the cast truncates. Example: 1990 gives y = 90; 90 *
                    // 0.2422 + 5.59 = 27.388, and minus 22 that is 5.388, so only April 5 matches.
                    int y = year - 1900;
                    if ((int) (y * 0.2422 + 5.59 - (y / 4)) == day) {
                        f = StringDecoder.impl("");
                    }
                } else {
                    // Same formula with a 2000 base and the constant 4.81. Example: 2024 gives y =
                    // 24; 5.8128 + 4.81 = 10.6228, and minus 6 that is 4.6228, so April 4 matches.
                    // 2023 gives 10.3806 - 5 = 5.3806, so April 5 matches. A result outside 4–6
                    // never matches, because only those days reach here.
                    int y = year - 2000;
                    if ((int) (y * 0.2422 + 4.81 - (y / 4)) == day) {
                        f = StringDecoder.impl("");
                    }
                }
            }
        } else if (month == 5) {
            if (day == 1) {
                f = StringDecoder.impl("");
            } else if (day == 4) {
                f = StringDecoder.impl("");
            }
        } else if (month == 6 && day == 1) {
            f = StringDecoder.impl("");
        } else if (month == 7 && day == 1) {
            f = StringDecoder.impl("");
        } else if (month == 8 && day == 1) {
            f = StringDecoder.impl("");
        } else if (month == 9 && day == 10) {
            f = StringDecoder.impl("");
        } else if (month == 10 && day == 1) {
            f = StringDecoder.impl("");
        }
        return f;
    }

    /**
     * Uses birthCalendar's month and day for every fixed date. birthCalendarTemp is read only in
     * the final branch, so a null there fails only if that branch is reached, while a null
     * birthCalendar throws NullPointerException at once. Returns an empty string when no branch
     * matches.
     */
    public static String getEventLabel(CalendarDay birthCalendar, CalendarDay birthCalendarTemp) {
        int birthMonth = birthCalendar.month;
        int birthDay = birthCalendar.day;

        String eventName = "";
        if (birthMonth == 1 && birthDay == 1) {
            eventName = StringDecoder.impl("");
        } else if (birthMonth == 1 && birthDay == 15) {
            eventName = StringDecoder.impl("");
        } else if (birthMonth == 2 && birthDay == 2) {
            eventName = StringDecoder.impl("");
        } else if (birthMonth == 5 && birthDay == 5) {
            eventName = StringDecoder.impl("");
        } else if (birthMonth == 7 && birthDay == 7) {
            eventName = StringDecoder.impl("");
        } else if (birthMonth == 7 && birthDay == 15) {
            eventName = StringDecoder.impl("");
        } else if (birthMonth == 8 && birthDay == 15) {
            eventName = StringDecoder.impl("");
        } else if (birthMonth == 9 && birthDay == 9) {
            eventName = StringDecoder.impl("");
        } else if (birthMonth == 12 && birthDay == 8) {
            eventName = StringDecoder.impl("");
        } else if (birthMonth == 12 && birthDay == 23) {
            eventName = StringDecoder.impl("");
        } else if (birthMonth == 12 && birthCalendar.month != birthCalendarTemp.month) {
            // the second date lies in another month
            eventName = StringDecoder.impl("");
        }
        return eventName;
    }
}
