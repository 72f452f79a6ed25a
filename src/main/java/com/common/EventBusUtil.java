/*
 * Returns the default bus on each call, so subscribers registered under either name share it.
 */
package com.common;

import com.ads.mediation.EventBus;

/** The app's one event bus (greenrobot's default bus), under the name the Weather tab uses. */
public final class EventBusUtil {

    private EventBusUtil() {
    }

    public static org.greenrobot.eventbus.EventBus getInstance() {
        return EventBus.getDefault();
    }
}
