/*
 * Declares a single callback that receives an event name and its string key/value dimensions.
 */
package com.ads.mediation

import android.util.Pair

interface EventSink {
    fun report(event: String, dims: Array<Pair<String, String>>)
}
