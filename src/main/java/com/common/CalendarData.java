/*
 * A single shared instance. getString reads preferences on each call and gives null for a missing
 * key; getCurrentDay returns the moment of the call.
 */
package com.common;

import java.util.Date;

/** What the notification shows besides the weather: texts kept in the app's preferences, and today. */
public final class CalendarData {

    private static final CalendarData INSTANCE = new CalendarData();

    private CalendarData() {
    }

    public static CalendarData getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return PrefsUtils.prefs().getString(key, null);
    }

    public Date getCurrentDay() {
        return new Date();
    }
}
