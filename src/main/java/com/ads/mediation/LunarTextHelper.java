/*
 * Builds two texts for a day: the festival names of a date text, and the full lunar date of a
 * Date. Both go through LunarHelper.solarOf, so they agree with the local day.
 */
package com.ads.mediation;

import android.text.TextUtils;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The texts of a day for the Home header and the pickers: its festivals and its full lunar date. */
public final class LunarTextHelper {

    private LunarTextHelper() {
    }

    /** The lunar and solar festivals and the solar term of the day a date text names; "" for none. */
    public static String fromDateText(String dateText) {
        // A date text that CalendarState cannot parse gives null, and the result is then empty.
        CalendarState day = CalendarState.parse(dateText);
        if (day == null) {
            return "";
        }
        Solar solar = LunarHelper.solarOf(day.date);
        Lunar lunar = solar.getLunar();
        // Lunar festivals come first, then solar ones, then the solar term; a day with none of
        // them joins to an empty string.
        List<String> names = new ArrayList<>(lunar.getFestivals());
        names.addAll(solar.getFestivals());
        // getJieQi gives an empty string on a day without a solar term, and that must not become a
        // blank name.
        if (!lunar.getJieQi().isEmpty()) {
            names.add(lunar.getJieQi());
        }
        return TextUtils.join(" ", names);
    }

    /** The full lunar date of a date, e.g. 二〇二四年正月初一; "" for no date. */
    public static CharSequence fromDate(Date date) {
        return date == null ? "" : LunarHelper.solarOf(date).getLunar().toString();
    }
}
