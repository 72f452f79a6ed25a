// Stand-in for the NCalendar library's Miui10Calendar (com.necer.calendar, not served): the month grid of
// BaseCalendar, and the jump to a day given as text.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.ads.mediation.CalendarState;
import com.ads.mediation.DateInfo;

public class Miui10Calendar extends BaseCalendar {

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Jumps to the day a date text names (e.g. 2024-02-10) and reports it; a text that names no day throws. */
    public void jumpDate(String formatDate) {
        CalendarState day = CalendarState.parse(formatDate);
        if (day == null) {
            throw new IllegalArgumentException("not a date: " + formatDate);
        }
        select(day.toDate(), DateInfo.API);
    }
}
