/*
 * Two independent throttles follow one pattern. Each keeps the elapsedRealtime of its last
 * accepted call in a static field and rejects calls that come sooner than its interval.
 */
package com.ads.mediation;

import android.os.SystemClock;

/** Guards against double taps: a click counts only when the last counted one is long enough ago. */
public final class ClickUtils {

    private static final long MIN_INTERVAL_MS = 500;

    /** The least time between two counted reward claims: the time a claim's second message waits. */
    private static final long REWARD_INTERVAL_MS = 3000;

    private static long lastClickTime;

    private static long lastRewardTime;

    private ClickUtils() {
    }

    public static boolean isValidClick() {
        long now = SystemClock.elapsedRealtime();
        // A lastClickTime of 0 means no click has been counted yet, so the first call always
        // passes.
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return false;
        }
        // Only accepted calls reset the timer: taps at t, t+300 and t+600 ms pass, fail and pass,
        // since 600 is not less than 500.
        lastClickTime = now;
        return true;
    }

    /**
     * Uses the same throttle and the same timer as isValidClick.
     */
    public static boolean isClickAllowed() {
        return isValidClick();
    }

    /** Whether a reward may be claimed now: true at most once per {@link #REWARD_INTERVAL_MS}. */
    public static boolean isRewardReady() {
        long now = SystemClock.elapsedRealtime();
        // The same rule with a 3,000 ms interval and its own timer, so reward claims and ordinary
        // clicks never block each other.
        if (lastRewardTime != 0 && now - lastRewardTime < REWARD_INTERVAL_MS) {
            return false;
        }
        lastRewardTime = now;
        return true;
    }
}
