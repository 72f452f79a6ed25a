/*
 * Holds a config name, which defaults to the result of StringDecoder.decode.
 */
package com.taldera.earn.main.bean

import com.ads.mediation.StringDecoder

data class NetConfig(
    var configName: String = StringDecoder.decode(""),
)
