package com.ads.mediation

import android.content.Context
import android.widget.Toast

/** Shows the app's toasts, one at a time: a new toast replaces the one on screen. */
object ToastUtils {

    private var current: Toast? = null

    @JvmStatic
    fun show(context: Context, msg: String?) {
        current?.cancel()
        val toast = Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT)
        current = toast
        toast.show()
    }

    @JvmStatic
    fun dismiss() {
        current?.cancel()
        current = null
    }
}
