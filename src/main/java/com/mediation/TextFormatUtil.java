/*
 * Both overloads hand their argument unchanged to LunarTextHelper; the declared type, String or
 * Date, picks which one runs at compile time.
 */
package com.mediation;

import com.ads.mediation.LunarTextHelper;

import java.util.Date;

/** The HuangLi tab's texts of a day, from {@link LunarTextHelper}. */
public final class TextFormatUtil {

    private TextFormatUtil() {
    }

    /** The festivals of the day a date text names. */
    public static String format(String dateText) {
        return LunarTextHelper.fromDateText(dateText);
    }

    /** The full lunar date of a date. */
    public static CharSequence format(Date date) {
        return LunarTextHelper.fromDate(date);
    }
}
