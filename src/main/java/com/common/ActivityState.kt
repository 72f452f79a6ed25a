/*
 * True only while the activity is neither finishing nor destroyed; the activity must not be null.
 */
package com.common

import android.app.Activity

/** Whether a screen is still on its way, i.e. neither finishing nor destroyed. */
object ActivityState {
    fun isActive(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed
}
