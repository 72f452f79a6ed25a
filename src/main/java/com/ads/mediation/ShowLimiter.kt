/*
 * Stores the count together with the day it belongs to, so the first check on a new day reads zero
 * without any reset step. Days are compared as local year, month and day digit texts.
 */
package com.ads.mediation

import android.preference.PreferenceManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Counts the reward ads shown today, so that a screen offers one only up to its daily limit. */
object ShowLimiter {

    private const val KEY_DAY = "show_limiter_day"
    private const val KEY_COUNT = "show_limiter_count"

    private fun prefs() = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext())

    private fun today() = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    private fun shownToday(): Int =
        if (prefs().getString(KEY_DAY, null) == today()) prefs().getInt(KEY_COUNT, 0) else 0

    @JvmStatic
    fun canShow(limit: Int): Boolean = shownToday() < limit

    @JvmStatic
    fun recordShow() {
        // Reads the count before stamping today, so after a stale day the count restarts at one.
        prefs().edit().putString(KEY_DAY, today()).putInt(KEY_COUNT, shownToday() + 1).apply()
    }
}
