/*
 * Holds a city, its province and its city id, read by Gson from the JSON keys city, province and
 * city_id, and shown as list item type 1.
 */
package com.gd.useful.calendar.bean

import com.google.gson.annotations.SerializedName
import com.ads.mediation.StringDecoder

data class HistoryWeInfoBean(
    @SerializedName("city")
    val city: String,
    @SerializedName("province")
    val province: String,
    @SerializedName("city_id")
    val cityId: String,
) : BaseItemBean {
    override fun getItemType(): Int = 1

    /**
     * Joins decoded literal pieces around city, province and cityId, in that order.
     */
    override fun toString(): String {
        return StringDecoder.decode("") + city +
                StringDecoder.decode("") + province + StringDecoder.decode("") +
                cityId + StringDecoder.decode("")
    }
}
