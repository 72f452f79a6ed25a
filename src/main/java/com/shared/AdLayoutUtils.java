/*
 * dpToPx converts with the screen density. getDefaultMarginDp reads the width from DisplayUtils
 * through the held application context, so it needs no Context argument.
 */
package com.shared;

import android.content.Context;

import com.ads.mediation.AppContextHolder;
import com.ads.mediation.DisplayUtils;

/** Sizes of the native ad slots. */
public final class AdLayoutUtils {

    private AdLayoutUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.625 is 26.25,
        // which becomes 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The width in dp that an ad takes between the screen's edges, before the caller's own margin. */
    public static float getDefaultMarginDp() {
        return DisplayUtils.INSTANCE.widthDp(AppContextHolder.getContext());
    }
}
