/*
 * Open for lock cards to extend. resultListener stays null until a host sets it, so any call to it
 * must allow for null.
 */
package com.taldera.otk.lker.ui.view

import android.content.Context
import android.widget.FrameLayout

/** A lock-screen card: it holds its content view and tells its host, through [resultListener], that it was used. */
open class BaseLockActiveView(context: Context) : FrameLayout(context) {

    var resultListener: ResultListener? = null

    interface ResultListener {
        fun onResult()
    }
}
