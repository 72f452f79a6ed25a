/*
 * Reads an int from the default shared preferences of the given context.
 */
package com.common;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the app's settings. The app keeps them all in its one SharedPreferences file, so the file name that callers
 * give is not used.
 */
public final class PrefsUtil {

    private PrefsUtil() {
    }

    public static int getInt(Context context, String file, String key) {
        // A key that was never written reads as 0, and the file argument plays no part in the
        // lookup.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }
}
