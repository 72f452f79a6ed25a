/*
 * The key is decoded once, when the object is first used.
 */
package com.common

import com.ads.mediation.StringDecoder

/** Where the clean screen finds its switch in the stored config: the key is one of the app's hidden strings. */
object ConfigSource {
    val key: String = StringDecoder.decode("")
}
