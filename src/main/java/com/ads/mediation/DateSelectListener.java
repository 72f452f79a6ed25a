/*
 * Callback that receives the calendar, the year and month, the selection state and the date info
 * when a date is picked.
 */
package com.ads.mediation;

import com.necer.calendar.BaseCalendar;

public interface DateSelectListener {

    void onDateSelected(BaseCalendar baseCalendar, int year, int month, CalendarState selectedDate, DateInfo dateInfo);
}
