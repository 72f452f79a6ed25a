/*
 * Sends debug text to Logger and error text to logcat under the tag Calendar. logError and
 * logFailure only forward to e, and a null message is logged as the word null.
 */
package com.common

import android.util.Log
import com.ads.mediation.Logger

/** Debug and error lines to logcat, the debug ones through the app's Logger. */
object LogUtils {

    @JvmField
    val instance = this

    @JvmStatic
    fun d(msg: String?) = Logger.log(msg)

    @JvmStatic
    fun e(msg: String?) {
        Log.e("Calendar", msg.toString())
    }

    @JvmStatic
    fun logError(msg: String?) = e(msg)

    @JvmStatic
    fun logFailure(msg: String?) = e(msg)
}
