/*
 * Derives the id from the context on each call, so it always equals the package name and is never
 * stored.
 */
package com.common;

import android.content.Context;

/** The id of the app's notification channel: its package name, as on systems without channels. */
public final class NotificationChannels {

    private NotificationChannels() {
    }

    public static String getChannelId(Context context) {
        return context.getPackageName();
    }
}
