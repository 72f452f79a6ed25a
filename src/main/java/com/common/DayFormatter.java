/*
 * Uses the long date style of the default locale, so the form of the text follows the device's
 * language.
 */
package com.common;

import java.text.DateFormat;
import java.util.Date;

/** A day as a date text of the device's language. */
public final class DayFormatter {

    private DayFormatter() {
    }

    public static String format(Date day) {
        return DateFormat.getDateInstance(DateFormat.LONG).format(day);
    }
}
