/*
 * Chooses int or string storage by the runtime type of the value. Anything that is not an Integer,
 * such as a Long or a Boolean, is stored as its toString text. The context parameter is not used;
 * the file is always PrefsUtils.prefs().
 */
package com.common;

import android.content.Context;
import android.content.SharedPreferences;

/** Numbers and texts in the app's one preferences file; the default value's type says which is read. */
public final class SharedPrefs {

    private SharedPrefs() {
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = PrefsUtils.prefs();
        // For example, get(ctx, k, 5) reads an int and get(ctx, k, "5") reads a string. Reading a
        // key that was stored as the other type throws ClassCastException.
        if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        }
        return prefs.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = PrefsUtils.prefs().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }
}
