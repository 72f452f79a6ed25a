/*
 * Turns a day into its lunar date by way of solarOf, which rebuilds the day from its local
 * calendar fields, so the lunar library counts the same day the user sees. getCalendarDate wraps
 * the result so that callers get only the lunar month and day texts.
 */
package com.ads.mediation;

import com.nlf.calendar.I18n;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.Date;

/** The lunar date of a day (through the lunar library), the one conversion behind the tabs' lunar texts. */
public final class LunarHelper {

    private LunarHelper() {
    }

    public static CalendarDate getCalendarDate(CalendarState state) {
        // state.toDate() supplies the day; solarOf keeps only its year, month and day and drops
        // the time.
        return new CalendarDate(solarOf(state.toDate()).getLunar());
    }

    /**
     * The solar day of a date in the device's time zone (the library would read a Date in UTC+8), with the
     * library's names loaded (until a lunar date is made, its weekday and festival names are only keys).
     */
    public static Solar solarOf(Date date) {
        I18n.init();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar counts months from 0 and the library counts them from 1, hence the +1.
        return Solar.fromYmd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static final class CalendarDate {
        public final LunarDate lunar;

        CalendarDate(Lunar lunar) {
            this.lunar = new LunarDate(lunar);
        }
    }

    public static final class LunarDate {
        /** The lunar month, e.g. 正月, 闰二月, 腊月. */
        public final String lunarMonth;
        /** The lunar day, e.g. 初一, 廿九. */
        public final String lunarDay;

        LunarDate(Lunar lunar) {
            // The library's month name comes without the 月 suffix, so it is appended here.
            lunarMonth = lunar.getMonthInChinese() + "月";
            lunarDay = lunar.getDayInChinese();
        }
    }
}
