/*
 * Both methods give the same answer; isOnline is the static form Java callers reach, and it
 * forwards to isAvailable.
 */
package com.common

import android.content.Context
import com.ads.mediation.NetworkUtils

/** Whether the device is online (see NetworkUtils). */
object NetworkChecker {

    fun isAvailable(context: Context): Boolean = NetworkUtils.isNetworkAvailable(context)

    @JvmStatic
    fun isOnline(context: Context): Boolean = isAvailable(context)
}
