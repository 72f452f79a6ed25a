package com.ads.mediation;

import com.necer.calendar.BaseCalendar;

public interface DateSelectListener {

    void onDateSelected(BaseCalendar baseCalendar, int date, int pageType, CalendarState calendarType, DateInfo dateInfo);
}
