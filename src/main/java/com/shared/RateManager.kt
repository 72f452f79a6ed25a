/*
 * hasRated reads a flag in the app's default shared preferences. The dialog's OK button sets that
 * flag and then tries to open the store page. Cancel closes the dialog and leaves the flag unset.
 */
package com.shared

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.support.v7.app.AlertDialog
import com.ads.mediation.AppContextHolder
import com.gd.useful.calendar.R

/** The "rate this app" entry: its dialog opens the app's store page, after which the app counts as rated. */
object RateManager {

    /**
     * Lets Java callers write RateManager.instance.hasRated().
     */
    @JvmField
    val instance = this

    private const val KEY_RATED = "rate_manager_rated"

    private fun prefs() = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext())

    fun hasRated(): Boolean = prefs().getBoolean(KEY_RATED, false)

    fun showRateDialog(activity: Activity): Dialog = AlertDialog.Builder(activity)
        .setTitle(R.string.me_rate)
        .setPositiveButton(android.R.string.ok) { _, _ ->
            prefs().edit().putBoolean(KEY_RATED, true).apply()
            val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
            // When no app handles the market link, nothing starts, which avoids
            // ActivityNotFoundException; the flag is already set by then.
            if (store.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(store)
            }
        }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
