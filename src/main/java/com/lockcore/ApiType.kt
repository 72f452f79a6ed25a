/*
 * Each address is decoded once, when the object is first used, and then kept in a field that Java
 * reads directly.
 */
package com.lockcore

import com.ads.mediation.StringDecoder

/** The lock cards' server addresses; hidden like the app's other strings, so their requests fail. */
object ApiType {
    @JvmField
    val LUNAR_CALENDAR: String = StringDecoder.decode("")

    @JvmField
    val HISTORY_TODAY: String = StringDecoder.decode("")

    @JvmField
    val WEATHER: String = StringDecoder.decode("")
}
