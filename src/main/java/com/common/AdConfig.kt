/*
 * The id is decoded once, when the object is first used.
 */
package com.common

import com.ads.mediation.StringDecoder

/** The ad position of the clean screen's result; the id is one of the app's hidden strings. */
object AdConfig {
    val posId: String = StringDecoder.decode("")
}
