package com.taldera.earn.main.bean

import com.util.StringDecoder

data class NetConfig(
    var configName: String = StringDecoder.decode(""),
)
