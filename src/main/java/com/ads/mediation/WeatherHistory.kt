/*
 * Keeps the saved cities as one JSON list under a single preference key, so every change is a full
 * read, edit and rewrite of the list. save moves an existing city to the front instead of adding a
 * copy, and drops the oldest entries past MAX. The last picked city is stored apart, under its own
 * key.
 */
package com.ads.mediation

import android.preference.PreferenceManager
import com.gd.useful.calendar.bean.HistoryWeInfoBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The cities the user saved on the city screen (newest first, at most [MAX], one entry per city name) and the
 * city last picked there, kept as JSON in the app's preferences.
 */
object WeatherHistory {

    const val MAX = 10
    private const val KEY_HISTORY = "weather_history"
    private const val KEY_CITY = "weather_city"

    private val gson = Gson()

    private fun prefs() = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext())

    fun getHistory(): ArrayList<HistoryWeInfoBean> {
        val json = prefs().getString(KEY_HISTORY, null) ?: return ArrayList()
        // The TypeToken carries the list's element type, so Gson builds HistoryWeInfoBean objects
        // rather than maps.
        return gson.fromJson(json, object : TypeToken<ArrayList<HistoryWeInfoBean>>() {}.type)
    }

    fun contains(city: String): Boolean = getHistory().any { it.city == city }

    fun save(city: String, province: String, cityId: String) {
        val history = getHistory()
        history.removeAll { it.city == city }
        history.add(0, HistoryWeInfoBean(city, province, cityId))
        // Example: with 10 cities saved, adding a new one makes 11, and the last and oldest entry
        // is removed.
        while (history.size > MAX) {
            history.removeAt(history.size - 1)
        }
        write(history)
    }

    fun remove(city: String) {
        val history = getHistory()
        // Writes only when something was removed, so removing an unknown city changes nothing.
        if (history.removeAll { it.city == city }) {
            write(history)
        }
    }

    /** Keeps the city picked on the city screen: the weather requests ask for it. */
    fun recordCity(city: String) {
        prefs().edit().putString(KEY_CITY, city).apply()
    }

    fun getRecordedCity(): String? = prefs().getString(KEY_CITY, null)

    private fun write(history: ArrayList<HistoryWeInfoBean>) {
        prefs().edit().putString(KEY_HISTORY, gson.toJson(history)).apply()
    }
}
