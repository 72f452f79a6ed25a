/*
 * Keeps three mutable maps of AdConfig keyed by channel, shared across the process through static
 * fields. show passes a chosen config on to SplashAdLoader, which loads and shows it.
 */
package com.ads.mediation;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import mobi.android.base.SplashListener;

/**
 * The splash-ad configs by channel: configMap for the return from the background, primaryConfigs and
 * fallbackConfigs for the first and the later cold starts. A channel without an entry uses the default ad unit.
 */
public final class AdConfigManager {

    /**
     * The maps are plain HashMaps, so a put for a channel that already has an entry replaces its
     * config.
     */
    public static final Map<String, AdConfig> configMap = new HashMap<>();
    public static final Map<String, AdConfig> primaryConfigs = new HashMap<>();
    public static final Map<String, AdConfig> fallbackConfigs = new HashMap<>();

    private AdConfigManager() {
    }

    /** Shows the splash ad of a config; nothing is loaded ahead, so this loads it first. */
    public static void show(int scene, Activity activity, long delayMillis, AdConfig config, FrameLayout container,
                            SplashListener listener) {
        // Every argument goes through unchanged; scene and delayMillis mean whatever
        // SplashAdLoader makes of them.
        SplashAdLoader.load(scene, activity, delayMillis, config, container, listener);
    }
}
