/*
 * get and put choose the backing helper by the value's runtime type. The getBoolean and putBoolean
 * pair always go to PrefsUtils, so a flag written either way reads back either way.
 */
package com.mediation;

import android.content.Context;

import com.common.PrefsUtils;
import com.common.SharedPrefs;

/**
 * Values in the app's one preferences file: flags through {@link PrefsUtils}, numbers and texts through
 * {@link SharedPrefs}; the default value's type says which is read.
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    public static Object get(Context context, String key, Object defaultValue) {
        // A null default is not a Boolean and goes to SharedPrefs. For example, get(context, key,
        // 0) reads a number and get(context, key, true) reads a flag.
        if (defaultValue instanceof Boolean) {
            return PrefsUtils.get(key, (Boolean) defaultValue);
        }
        return SharedPrefs.get(context, key, defaultValue);
    }

    public static void put(Context context, String key, Object value) {
        if (value instanceof Boolean) {
            PrefsUtils.put(key, (Boolean) value);
        } else {
            SharedPrefs.put(context, key, value);
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return PrefsUtils.get(key, defaultValue);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        PrefsUtils.put(key, value);
    }
}
