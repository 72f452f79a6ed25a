/*
 * toLunar asks LunarHelper for the full calendar date of a CalendarState, keeps only its lunar
 * part and wraps the month and day texts in LunarInfo and LunarDay. Their fields are final and set
 * once in package-private constructors.
 */
package com.mediation;

import com.ads.mediation.CalendarState;
import com.ads.mediation.LunarHelper;

/** The HuangLi tab's lunar date of a day, from {@link LunarHelper}. */
public final class LunarCalendar {

    private LunarCalendar() {
    }

    public static LunarInfo toLunar(CalendarState state) {
        return new LunarInfo(LunarHelper.getCalendarDate(state).lunar);
    }

    public static final class LunarInfo {
        public final LunarDay lunarDay;

        LunarInfo(LunarHelper.LunarDate date) {
            lunarDay = new LunarDay(date.lunarMonth, date.lunarDay);
        }
    }

    public static final class LunarDay {
        public final String lunarMonth;
        public final String lunarDayName;

        LunarDay(String lunarMonth, String lunarDayName) {
            this.lunarMonth = lunarMonth;
            this.lunarDayName = lunarDayName;
        }
    }
}
