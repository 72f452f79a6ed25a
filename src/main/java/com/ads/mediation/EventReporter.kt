package com.ads.mediation

import android.util.Pair

/** Reports a single key/value event through the shared sink. */
object EventReporter {
    @JvmField
    val instance = this

    fun logEvent(tag: String, key: String, value: String) {
        StoreKeys.DEFAULT.sink().report(tag, arrayOf(Pair(key, value)))
    }

    fun report(event: String, value: Boolean) {
        StoreKeys.DEFAULT.sink().report(event, arrayOf(Pair(event, value.toString())))
    }
}
