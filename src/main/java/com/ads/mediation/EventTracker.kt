/*
 * Keeps one shared set of properties and reports every tracked or named event, together with all
 * the properties put so far, to the current sink. Properties are never removed, so every later
 * event carries them. put and report lock the same instance, so a report never reads the map while
 * it is being written.
 */
package com.ads.mediation

import android.util.Pair

/** Tracks named events, each with the properties put so far, to the app's event sink. */
class EventTracker private constructor() {

    /**
     * LinkedHashMap keeps the properties in the order they were first put; putting a key again
     * replaces its value without moving it.
     */
    private val properties = LinkedHashMap<String, String>()

    @Synchronized
    fun put(key: String, value: String) {
        properties[key] = value
    }

    fun track(event: TrackEvent) = report(event.tag)

    @Synchronized
    private fun report(name: String) {
        sink.report(name, properties.map { Pair(it.key, it.value) }.toTypedArray())
    }

    companion object {
        private val INSTANCE = EventTracker()

        /** Where the events go: the app's sink, unless the SDK is set up with another one. */
        @JvmStatic
        var sink: EventSink = StoreKeys.DEFAULT.sink()

        @JvmStatic
        fun instance(): EventTracker = INSTANCE

        @JvmStatic
        fun onEvent(name: String) = INSTANCE.report(name)
    }
}
