/*
 * A single constant whose sink is always EventLog.
 */
package com.ads.mediation

/** The app's stores; DEFAULT hands out the sink that app events are reported to. */
enum class StoreKeys {
    DEFAULT;

    fun sink(): EventSink = EventLog
}
