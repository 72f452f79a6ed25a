/*
 * Sends messages to logcat at debug level, except info, which uses info level; the other names all
 * forward to log or logArgs. A null message is written as the text "null".
 */
package com.ads.mediation

import android.util.Log

/** The app's debug log (logcat). */
object Logger {

    private const val TAG = "Calendar"

    @JvmStatic
    fun log(msg: String?) {
        Log.d(TAG, msg.toString())
    }

    @JvmStatic
    fun log(tag: String?, msg: String?) {
        // A null or empty tag falls back to the shared tag.
        Log.d(if (tag.isNullOrEmpty()) TAG else tag, msg.toString())
    }

    @JvmStatic
    fun logWithTag(tag: String?, msg: String?) = log(tag, msg)

    @JvmStatic
    fun logText(msg: String?) = log(msg)

    @JvmStatic
    fun info(msg: String?) {
        Log.i(TAG, msg.toString())
    }

    @JvmStatic
    fun debug(msg: String?) = log(msg)

    @JvmStatic
    fun log(args: Array<Any?>) = logArgs(args)

    @JvmStatic
    fun logArgs(args: Array<Any?>) {
        Log.d(TAG, args.joinToString(" "))
    }
}
