/*
 * Formats a date as the full weekday name in the device's current language, e.g. Monday in
 * English.
 */
package com.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A day of a forecast list as its weekday name. */
public final class DateTools {

    private DateTools() {
    }

    public static String format(Date date) {
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(date);
    }
}
