/*
 * Both methods return the same process-wide default greenrobot bus; the class has no bus or state
 * of its own.
 */
package com.ads.mediation;

/** The app's one event bus under the names its callers use: both give greenrobot's default bus. */
public final class EventBus {

    private EventBus() {
    }

    public static org.greenrobot.eventbus.EventBus getDefault() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    public static org.greenrobot.eventbus.EventBus getInstance() {
        return getDefault();
    }
}
