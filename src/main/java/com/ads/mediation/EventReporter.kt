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

    // a lock card shown or clicked; the cards name these reports in three ways
    fun reportShow(tag: String, name: String) = logEvent(tag, "show", name)

    fun reportClick(tag: String, name: String) = logEvent(tag, "click", name)

    fun recordShow(tag: String, name: String) = reportShow(tag, name)

    fun recordClick(tag: String, name: String) = reportClick(tag, name)

    fun logEnter(tag: String, name: String) = reportShow(tag, name)

    fun logClick(tag: String, name: String) = reportClick(tag, name)
}
