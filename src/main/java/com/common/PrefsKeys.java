/*
 * Returns the same fixed text on every call, with nothing stored.
 */
package com.common;

/** The start of the app's own preference keys. */
public final class PrefsKeys {

    private PrefsKeys() {
    }

    public static String prefix() {
        return "calendar_";
    }
}
