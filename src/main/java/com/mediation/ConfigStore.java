/*
 * A lazy singleton: the Holder class creates the instance the first time getInstance is called,
 * and the JVM does this once and thread-safely. Values go to and come from the default shared
 * preferences of AppContextHolder's context, and getInt gives 0 for a missing key.
 */
package com.mediation;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ads.mediation.AppContextHolder;

/** The app's stored config values, kept in its one SharedPreferences file. */
public final class ConfigStore {

    public static final class Holder {
        public static final ConfigStore INSTANCE = new ConfigStore();
    }

    private ConfigStore() {
    }

    public static ConfigStore getInstance() {
        return Holder.INSTANCE;
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return prefs().getInt(key, 0);
    }
}
