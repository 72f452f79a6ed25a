/*
 * Asks Resources.getIdentifier for a drawable of that name in the app's package, using the context
 * AppContextHolder holds rather than one from the caller.
 */
package com.util;

import android.content.Context;

import com.ads.mediation.AppContextHolder;

/** The app's drawable of a name, or 0 when it has none. */
public final class ImageResolver {

    private ImageResolver() {
    }

    public static int resolve(String name) {
        Context context = AppContextHolder.getContext();
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
