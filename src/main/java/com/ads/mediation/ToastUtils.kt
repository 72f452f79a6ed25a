/*
 * Keeps the last toast so that a new one can cancel it first, and applies the most recently set
 * gravity and duration to every toast made afterwards.
 */
package com.ads.mediation

import android.content.Context
import android.widget.Toast

/** Shows the app's toasts, one at a time: a new toast replaces the one on screen. */
object ToastUtils {

    private var current: Toast? = null
    /**
     * Null until setGravity is called, and while it is null the system's default position is used.
     */
    private var gravity: IntArray? = null
    private var duration = Toast.LENGTH_SHORT

    @JvmStatic
    fun show(context: Context, msg: String?) {
        current?.cancel()
        // The toast is made with the application context, so it never holds on to an activity.
        val toast = Toast.makeText(context.applicationContext, msg, duration)
        gravity?.let { toast.setGravity(it[0], it[1], it[2]) }
        current = toast
        toast.show()
    }

    @JvmStatic
    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        this.gravity = intArrayOf(gravity, xOffset, yOffset)
    }

    @JvmStatic
    fun setDuration(duration: Int) {
        this.duration = duration
    }

    @JvmStatic
    fun dismiss() {
        current?.cancel()
        current = null
    }
}
