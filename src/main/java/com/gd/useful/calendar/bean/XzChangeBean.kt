/*
 * Holds one row's name, type and date; its item type is always 1.
 */
package com.gd.useful.calendar.bean

data class XzChangeBean(var name: String, var type: String, var date: String) : BaseItemBean {
    override fun getItemType(): Int {
        return 1
    }
}
