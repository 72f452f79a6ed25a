/*
 * Every read goes straight to the default shared preferences through AppContextHolder's context,
 * with nothing cached, so a change shows on the next call. The many getters are aliases: three
 * return the object itself, three read a switch, and three read the compact flag.
 */
package com.lockcore

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.ads.mediation.AppContextHolder

/**
 * The lock cards' settings in the app's one preferences file: switches read by index (0 unless set), and whether
 * the cards show their short form. The cards call these under several names (config, state, permission state).
 */
object LockConfig {

    @JvmField
    val instance = this

    private const val SWITCH = "lock_switch_"
    private const val COMPACT = "lock_compact"

    private fun prefs(): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext())

    @JvmStatic
    fun getInstance() = this

    fun getConfig(): LockConfig? = this

    fun state(): LockConfig? = this

    fun getPermissionState(): LockConfig? = this

    /**
     * For example, index 2 reads the key lock_switch_2 and gives 0 until something stores it.
     */
    fun getIntValue(index: Int): Int = prefs().getInt(SWITCH + index, 0)

    fun getValue(index: Int) = getIntValue(index)

    fun getCode(index: Int) = getIntValue(index)

    @JvmStatic
    fun isCompactMode(): Boolean = prefs().getBoolean(COMPACT, false)

    @JvmStatic
    fun isCompact() = isCompactMode()

    fun isWeatherListHidden() = isCompactMode()
}
