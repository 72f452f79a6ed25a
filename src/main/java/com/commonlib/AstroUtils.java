/*
 * Builds a solar date from the year, month and day and asks the lunar library for its sign,
 * loading the library's messages on every call.
 */
package com.commonlib;

import com.nlf.calendar.I18n;
import com.nlf.calendar.Solar;

/** The zodiac sign of a birthday, from the lunar library (e.g. 白羊 from March 21). */
public final class AstroUtils {

    private AstroUtils() {
    }

    /** @param month 1-12 */
    public static String getSign(int year, int month, int day) {
        I18n.init(); // the library names the signs once its messages are loaded
        return Solar.fromYmd(year, month, day).getXingZuo();
    }
}
