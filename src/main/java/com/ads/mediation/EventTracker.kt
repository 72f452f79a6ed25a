package com.ads.mediation

/** App events by name, reported to the app's event sink. */
object EventTracker {
    @JvmStatic
    fun onEvent(event: String) {
        StoreKeys.DEFAULT.sink().report(event, emptyArray())
    }
}
