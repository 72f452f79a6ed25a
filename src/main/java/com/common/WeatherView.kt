/*
 * Each answer to the presenter's request ends in exactly one of these calls: showWeather with
 * days, or stopRefresh.
 */
package com.common

import com.ads.mediation.BaseCallback
import com.gd.useful.calendar.bean.WeatherListBean

/** The Weather tab, as its presenter sees it. */
interface WeatherView : BaseCallback {

    fun showWeather(dataBean: WeatherListBean.DataBean)

    fun stopRefresh()
}
