/*
 * Forwards to AppContextHolder on each call, so both names always give the same context.
 */
package com.common;

import com.ads.mediation.AppContextHolder;

import android.content.Context;

/** The Application's context, under the name the notification service uses (see AppContextHolder). */
public final class ContextHolder {

    private ContextHolder() {
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }
}
