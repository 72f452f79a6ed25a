/*
 * Pairs an address with one day's weather data, read from keys address and we_data, as list item
 * type 1.
 */
package com.gd.useful.calendar.bean

import com.google.gson.annotations.SerializedName

class LocalWeatherInfo(
    @SerializedName("address")
    val address: HistoryWeInfoBean,
    @SerializedName("we_data")
    val dataBean: WeatherListBean.DataBean
) : BaseItemBean {
    override fun getItemType(): Int = 1
}
