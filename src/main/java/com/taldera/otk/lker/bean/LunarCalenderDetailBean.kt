/*
 * Field names are the JSON keys Gson reads. An absent data keeps the empty DataBean, and absent
 * texts stay null.
 */
package com.taldera.otk.lker.bean

/** The almanac server's answer for today (parsed with Gson): lunar and solar date and the day's almanac texts. */
class LunarCalenderDetailBean {
    var code = 0
    var data = DataBean()

    class DataBean {
        var yinli: String? = null
        var yangli: String? = null
        var baiji: String? = null
        var yi: String? = null
        var ji: String? = null
        var wuxing: String? = null
        var chongsha: String? = null
    }
}
