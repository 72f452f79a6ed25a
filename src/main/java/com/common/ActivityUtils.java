/*
 * Treats a null activity as destroyed, so callers can test a reference that may already be gone;
 * isActivityDead performs the same check.
 */
package com.common;

import android.app.Activity;

/** Whether an activity can still take UI work, e.g. when a late ad callback arrives. */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityDead(Activity activity) {
        return isDestroyed(activity);
    }
}
