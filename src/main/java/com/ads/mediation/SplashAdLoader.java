/*
 * Marks the activity through the ad SDK's ComponentHolder, then, after delayMillis, loads the unit
 * named in the config into the container.
 */
package com.ads.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import mobi.android.SplashAd;
import mobi.android.base.ComponentHolder;
import mobi.android.base.SplashListener;

/** Loads the splash ad a slot's config names into a container, after a delay; the listener hears the outcome. */
public final class SplashAdLoader {

    private SplashAdLoader() {
    }

    /** scene: 1 on a cold start, 2 when the app comes back from the background. */
    public static void load(int scene, Activity activity, long delayMillis, AdConfig config, FrameLayout container,
                            SplashListener listener) {
        Logger.log("splash ad, scene " + scene + ", unit " + config.adId);
        ComponentHolder.setNoDisplayActivity(activity);
        // Posting to the main looper makes the SDK load run on the UI thread, whichever thread
        // called load.
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> SplashAd.loadAdMutSyn(container, config.adId, listener), delayMillis);
    }
}
