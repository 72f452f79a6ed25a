/*
 * Writes each reported event to the debug log, its dimensions joined as key=value pairs with ", "
 * between them.
 */
package com.ads.mediation

import android.util.Pair

/** The app's event sink: no analytics service is reached here, so each event goes to the log. */
object EventLog : EventSink {
    override fun report(event: String, dims: Array<Pair<String, String>>) {
        Logger.log(event, dims.joinToString { "${it.first}=${it.second}" })
    }
}
