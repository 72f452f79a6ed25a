// Stand-in for the earn SDK's set-up: the SDK's events go to the given sink from then on.
package com.ads.mediation

import android.content.Context

object SdkInitializer {
    fun initialize(context: Context, sink: EventSink) {
        EventTracker.sink = sink
    }
}
