/*
 * Gson fills fields by name, and absent keys keep these defaults, so data is an empty list and
 * item texts stay null.
 */
package com.taldera.otk.lker.bean

/** The history server's answer (parsed with Gson): what happened on this day in past years. */
class HistoryTodayListBean {
    var code = 0
    var data: List<Item> = emptyList()

    class Item {
        var date: String? = null
        var title: String? = null
    }
}
