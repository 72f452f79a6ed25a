/*
 * init stores the context and stamps startTime in wall-clock milliseconds. get and getContext
 * return the same field, which is null before init.
 */
package com.ads.mediation;

import android.content.Context;

/** The Application, kept for code that has no context of its own; MyApp fills it when the process starts. */
public final class AppContextHolder {

    /**
     * Stays 0 until init sets it.
     */
    public static long startTime;

    private static Context context;

    private AppContextHolder() {
    }

    public static void init(Context application) {
        context = application;
        startTime = System.currentTimeMillis();
    }

    public static Context get() {
        return context;
    }

    public static Context getContext() {
        return context;
    }
}
