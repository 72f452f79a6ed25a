/*
 * Ignores the context and the position id. The answer is posted rather than called directly, so it
 * always reaches the listener on the main thread, after load has returned when load itself runs
 * there.
 */
package com.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads the ad of a position. No ad network is part of this program, so every load answers "no fill" through the
 * listener's onError, posted on the main looper.
 */
public final class AdLoader {

    public interface Listener {
        void onError(String message);
    }

    private AdLoader() {
    }

    public static void load(Context context, String posId, Listener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError("no fill"));
    }
}
