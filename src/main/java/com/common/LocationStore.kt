/*
 * Reads the city from WeatherHistory on every call; nothing is cached here.
 */
package com.common

import com.ads.mediation.WeatherHistory

/** Where the weather is asked for: the city last picked on the city screen, if any. */
object LocationStore {

    fun getProvince(): String? = WeatherHistory.getRecordedCity()
}
