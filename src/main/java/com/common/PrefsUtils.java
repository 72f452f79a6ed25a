/*
 * Reads and writes boolean flags in the default shared preferences of the context AppContextHolder
 * holds; SharedPrefs uses prefs too.
 */
package com.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ads.mediation.AppContextHolder;

/** Flags in the app's one preferences file. */
public final class PrefsUtils {

    private PrefsUtils() {
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
    }

    public static boolean get(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void put(String key, boolean value) {
        // apply writes to disk in the background, and the new value reads back at once from
        // memory.
        prefs().edit().putBoolean(key, value).apply();
    }
}
